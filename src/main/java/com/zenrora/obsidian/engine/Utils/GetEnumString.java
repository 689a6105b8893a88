package com.zenrora.obsidian.engine.Utils;

import com.zenrora.obsidian.engine.Enums.AssetType;

public class GetEnumString {

    /**
     * A null type throws NullPointerException at the switch. Any type without a case here, such as
     * Slider, CheckBox or ScrollLayer, returns "unkown" as spelled.
     */
    public static String getAssetType(AssetType type){
        switch (type){
            case Image:
                return "Image";
            case Button:
                return "Button";
            case Label:
                return "Label";
            case Animation:
                return "Animation";
            case Sound:
                return "Sound";
            case ParalaxLayers:
                return "ParalaxLayers";
            case Timer:
                return "Timer";
            default:
                return "unkown";
        }
    }

}
