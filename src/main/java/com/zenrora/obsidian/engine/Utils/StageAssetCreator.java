/*
 * Builds engine assets from a row of string fields, with one static factory per asset kind; each
 * factory reads the fields it needs by fixed index and passes them to that asset's constructor.
 * Index 0 holds the asset's name, which every factory except createLabel logs. Private read
 * helpers turn text into numbers, booleans, colors, play modes and body types. The text-matching
 * helpers fall back to a default, while the numeric ones throw on malformed input. The image and
 * animation factories also create a Box2D body in the given world when the row names a body type.
 */
package com.zenrora.obsidian.engine.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenrora.obsidian.engine.EngineObjects.AnimationAsset;
import com.zenrora.obsidian.engine.EngineObjects.ButtonAsset;
import com.zenrora.obsidian.engine.EngineObjects.CheckBoxAsset;
import com.zenrora.obsidian.engine.EngineObjects.ImageAsset;
import com.zenrora.obsidian.engine.EngineObjects.LabelAsset;
import com.zenrora.obsidian.engine.EngineObjects.ParalaxLayersAsset;
import com.zenrora.obsidian.engine.EngineObjects.ScrollLayerAsset;
import com.zenrora.obsidian.engine.EngineObjects.SliderAsset;
import com.zenrora.obsidian.engine.EngineObjects.SoundAsset;
import com.zenrora.obsidian.engine.EngineObjects.TimerAsset;
import com.zenrora.obsidian.engine.Enums.AssetType;
import com.zenrora.obsidian.engine.Enums.Box2dBodyType;

import java.util.List;

public class StageAssetCreator {


    /**
     * Index 2 goes to the constructor and is passed again to createBox2dBody, indices 3 and 4 are
     * x and y, and index 5 is the body type, so the list needs at least six entries.
     */
    public static ImageAsset createImage(List<String> data, TextureAtlas atlas, Stage stage, World world){

        ImageAsset image = new ImageAsset(data.get(2),atlas,stage);

        image.setPosition(readVector2(data.get(3),data.get(4)));

        // Any text other than the three recognised body names yields None, so no body is created.
        if (readBodyType(data.get(5)) != Box2dBodyType.None){
            image.createBox2dBody(data.get(2), readBodyType(data.get(5)),world);
        }

        // The long underscore run only separates entries in the log output.
        Gdx.app.log("AssetCreator", String.format("Asset %s had been created.\n___________________________________________________________________________________________________________________________________________________\n",data.get(0)));
        return image;
    }

    public static ButtonAsset createButton(List<String> data, TextureAtlas atlas, Stage stage){

        // Uses the same layout as images for indices 2 to 4 but has no body-type field, so five
        // entries are enough.
        ButtonAsset button = new ButtonAsset(data.get(2),atlas,stage);
        button.setPosition(readVector2(data.get(3),data.get(4)));

        Gdx.app.log("AssetCreator", String.format("Asset %s had been created.\n___________________________________________________________________________________________________________________________________________________\n",data.get(0)));
        return button;
    }

    public static SliderAsset createSlider(List<String> data, TextureAtlas atlas , Stage stage){

        // Indices 5, 6 and 7 are parsed as floats and passed in that order; non-numeric text
        // throws NumberFormatException before any asset is made.
        SliderAsset slider = new SliderAsset(data.get(2),readFloat(data.get(5)),readFloat(data.get(6)),readFloat(data.get(7)),atlas,stage);
        slider.setPosition(readVector2(data.get(3),data.get(4)));

        Gdx.app.log("AssetCreator", String.format("Asset %s had been created.\n___________________________________________________________________________________________________________________________________________________\n",data.get(0)));
        return slider;
    }

    public static CheckBoxAsset createCheckBox(List<String> data, TextureAtlas atlas, Stage stage){

        // Indices 2 and 5 go to the constructor as raw strings, and the position is read from
        // indices 3 and 4.
        CheckBoxAsset checkBox = new CheckBoxAsset(data.get(2),data.get(5),atlas,stage);
        checkBox.setPosition(readVector2(data.get(3),data.get(4)));

        Gdx.app.log("AssetCreator", String.format("Asset %s had been created.\n___________________________________________________________________________________________________________________________________________________\n",data.get(0)));
        return checkBox;
    }

    public static LabelAsset createLabel(List<String> data, Stage stage){
        // Unlike the other assets, labels read their position from indices 2 and 3, an integer
        // from index 4, a color name from index 5 and a string from index 6, so a row in the image
        // layout would be misread here.
        return new LabelAsset(data.get(0),data.get(6),readColor(data.get(5)),readInt(data.get(4)),readVector2(data.get(2),data.get(3)),stage);
    }

    public static AnimationAsset createAnimation(List<String> data,TextureAtlas atlas, Stage stage, World world){

        // Index 5 is a float, index 6 a play-mode name, indices 3 and 4 the position and index 7
        // the body type; the position goes straight to the constructor rather than through
        // setPosition.
        AnimationAsset animation = new AnimationAsset(readFloat(data.get(5)),data.get(2),readPlaymode(data.get(6)),readVector2(data.get(3),data.get(4)),atlas,stage);

        if (readBodyType(data.get(7)) != Box2dBodyType.None){
            animation.createBox2dBody(data.get(2), readBodyType(data.get(7)),world);
        }

        Gdx.app.log("AssetCreator", String.format("Asset %s had been created.\n___________________________________________________________________________________________________________________________________________________\n",data.get(0)));
        return animation;
    }

    public static SoundAsset createSound(List<String> data,SoundHandler soundHandler){
        // The name at index 0 is both the handler's lookup key and the file name; index 3 turns on
        // looping only when it reads "true" in any letter case.
        soundHandler.addSound(data.get(0),readFloat(data.get(2)),readBool(data.get(3)));
        Gdx.app.log("AssetCreator", String.format("Asset %s had been created.\n___________________________________________________________________________________________________________________________________________________\n",data.get(0)));
        return new SoundAsset(data.get(0),soundHandler);
    }

    public static ParalaxLayersAsset createParalaxLayers(List<String> data,TextureAtlas atlas){

        // Index 2 gives the layer count n, and the loop then reads 2n values, so the row needs at
        // least 7 + 2n entries; an n of 0 gives an empty array.
        int layerAmount = readInt(data.get(2));

        Vector2[] layerPositions = new Vector2[layerAmount];

        // layer positions are stored as x,y pairs starting at index 7
        for (int i = 0; i < layerAmount*2; i+=2){
            // Each step reads one x,y pair: with n = 3, i takes the values 0, 2 and 4, reading
            // indices 7–8, 9–10 and 11–12 into slots 0, 1 and 2.
            layerPositions[i/2] = new Vector2(readVector2(data.get(i+7),data.get(i+8)));
        }
        Gdx.app.log("AssetCreator", String.format("Asset %s had been created.\n___________________________________________________________________________________________________________________________________________________\n",data.get(0)));
        // Indices 3 and 4 are floats and indices 5 and 6 form a vector; they are parsed only after
        // every layer pair has been read.
        return new ParalaxLayersAsset(data.get(0),layerAmount,readFloat(data.get(3)),readFloat(data.get(4)),readVector2(data.get(5),data.get(6)),layerPositions,atlas);
    }

    public static ScrollLayerAsset createScrollLayer(List<String> data, TextureAtlas atlas, Stage stage){
        Gdx.app.log("AssetCreator", String.format("Asset %s had been created.\n___________________________________________________________________________________________________________________________________________________\n",data.get(0)));
        // Besides the name, only index 2 is read; non-integer text such as "2.0" throws
        // NumberFormatException.
        return new ScrollLayerAsset(data.get(0),readInt(data.get(2)),atlas,stage);
    }

    public  static TimerAsset createTimer(List<String> data){
        Gdx.app.log("AssetCreator", String.format("Asset %s had been created.\n___________________________________________________________________________________________________________________________________________________\n",data.get(0)));
        return new TimerAsset(data.get(0),readFloat(data.get(2)));
    }



    /**
     * Matching is exact and case-sensitive, so "image" or any other unlisted text gives Unknown,
     * and a null input throws NullPointerException.
     */
    public static AssetType readAssetType(String input){

        if(input.equals("Image")){
            return AssetType.Image;
        }else if(input.equals("Button")){
            return AssetType.Button;
        } else if(input.equals("Label")){
            return AssetType.Label;
        }else if(input.equals("Slider")){
            return AssetType.Slider;
        }else if(input.equals("CheckBox")){
            return AssetType.CheckBox;
        }else if(input.equals("Animation")){
            return AssetType.Animation;
        }else if(input.equals("Sound")){
            return AssetType.Sound;
        }else if(input.equals("ParalaxLayers")){
            return AssetType.ParalaxLayers;
        }else if(input.equals("ScrollLayer")){
            return AssetType.ScrollLayer;
        }else if(input.equals("Timer")){
            return AssetType.Timer;
        }

        return AssetType.Unknown;
    }

    public static Vector2 readVector2(String x,String y){
        // Float.valueOf accepts forms such as "12", "-3.5" or "1e2" and throws
        // NumberFormatException on other text.
        return new Vector2(Float.valueOf(x),Float.valueOf(y));
    }

    private static int readInt(String input){

        // Only whole decimal numbers parse, so "4" works but "4.0" throws NumberFormatException.
        return Integer.valueOf(input);
    }

    private static float readFloat(String input){
        return Float.valueOf(input);
    }

    private static boolean readBool(String input){
        // Boolean.valueOf never throws: "true" in any case gives true, and every other input, null
        // included, gives false.
        return Boolean.valueOf(input);
    }

    private static Box2dBodyType readBodyType(String input){

        // Matching is case-sensitive, so unrecognised text maps to None, which the image and
        // animation factories treat as meaning no body.
        if(input.equals("StaticBody")){
            return Box2dBodyType.StaticBody;
        } else if(input.equals("KinematicBody")){
            return Box2dBodyType.KinematicBody;
        }
        else if(input.equals("DynamicBody")){
            return Box2dBodyType.DynamicBody;
        }else {
            return Box2dBodyType.None;
        }

    }

    private static Color readColor(String input){
        // The names match libGDX's upper-case Color constants, and each branch returns the
        // library's static instance itself; any unmatched text, including "BLACK" itself, falls
        // through to BLACK.
        if(input.equals("BLUE")){
            return Color.BLUE;
        }else if(input.equals("BROWN")){
            return Color.BROWN;
        }else if(input.equals("CHARTREUSE")){
            return Color.CHARTREUSE;
        }else if(input.equals("CORAL")){
            return Color.CORAL;
        } else if(input.equals("CYAN")){
            return Color.CYAN;
        }else if(input.equals("DARK_GRAY")){
            return Color.DARK_GRAY;
        } else if(input.equals("FIREBRICK")){
            return Color.FIREBRICK;
        }else if(input.equals("FOREST")){
            return Color.FOREST;
        } else if(input.equals("GOLD")){
            return Color.GOLD;
        }else if(input.equals("GOLDENROD")){
            return Color.GOLDENROD;
        } else if(input.equals("GRAY")){
            return Color.GRAY;
        }else if(input.equals("GREEN")){
            return Color.GREEN;
        } else if(input.equals("LIGHT_GRAY")){
            return Color.LIGHT_GRAY;
        }else if(input.equals("LIME")){
            return Color.LIME;
        } else if(input.equals("MAGENTA")){
            return Color.MAGENTA;
        }else if(input.equals("MAROON")){
            return Color.MAROON;
        } else if(input.equals("NAVY")){
            return Color.NAVY;
        }else if(input.equals("OLIVE")){
            return Color.OLIVE;
        } else if(input.equals("ORANGE")){
            return Color.ORANGE;
        }else if(input.equals("PINK")){
            return Color.PINK;
        }  else if(input.equals("PURPLE")){
            return Color.PURPLE;
        } else if(input.equals("RED")){
            return Color.RED;
        }else if(input.equals("ROYAL")){
            return Color.ROYAL;
        } else if(input.equals("SALMON")){
            return Color.SALMON;
        }else if(input.equals("SCARLET")){
            return Color.SCARLET;
        } else if(input.equals("SKY")){
            return Color.SKY;
        }else if(input.equals("SLATE")){
            return Color.SLATE;
        }  else if(input.equals("TAN")){
            return Color.TAN;
        } else if(input.equals("TEAL")){
            return Color.TEAL;
        }else if(input.equals("VIOLET")){
            return Color.VIOLET;
        } else if(input.equals("WHITE")){
            return Color.WHITE;
        }else if(input.equals("YELLOW")){
            return Color.YELLOW;
        } else {
            return Color.BLACK;
        }


    }

    private static Animation.PlayMode readPlaymode(String input){

        // Only five mode names are matched, so "LOOP" and every unknown string fall through to
        // LOOP.
        if(input.equals("LOOP_PINGPONG")){
            return Animation.PlayMode.LOOP_PINGPONG;
        }else if(input.equals("LOOP_RANDOM")){
            return Animation.PlayMode.LOOP_RANDOM;
        }else if(input.equals("LOOP_REVERSED")){
            return Animation.PlayMode.LOOP_REVERSED;
        }else if(input.equals("NORMAL")){
            return Animation.PlayMode.NORMAL;
        }else if(input.equals("REVERSED")){
            return Animation.PlayMode.REVERSED;
        }else {
            return Animation.PlayMode.LOOP;
        }

    }
}
