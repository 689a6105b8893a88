/*
 * Turns an AssetType into the same text that readAssetType in StageAssetCreator accepts, so each
 * of the ten named types written out here reads back as itself. Unknown comes back as a string
 * that readAssetType does not match, so it stays Unknown.
 */
package com.zenrora.obsidian.engine.Utils;

import com.zenrora.obsidian.engine.Enums.AssetType;

public class GetEnumString {

    /**
     * A null type throws NullPointerException at the switch. Unknown returns "unkown" as spelled.
     */
    public static String getAssetType(AssetType type){
        switch (type){
            case Image:
                return "Image";
            case Button:
                return "Button";
            case Label:
                return "Label";
            case Slider:
                return "Slider";
            case CheckBox:
                return "CheckBox";
            case ScrollLayer:
                return "ScrollLayer";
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
