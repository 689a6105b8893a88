/*
 * Holds every asset a stage defines, builds each one from the parsed lines of a stage asset file,
 * and hands per-frame updates to all of them. Assets are found by name through three parallel
 * lists of names, types and objects that share the same index. The remaining methods look up an
 * asset by name and then read or change its position, visibility, label, slider, animation,
 * button, timer or Box2D body state. The texture atlas and sound handler are created with the
 * container and shared by the assets built from it, and dispose frees them.
 */
package com.zenrora.obsidian.engine.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenrora.obsidian.engine.EngineObjects.AnimationAsset;
import com.zenrora.obsidian.engine.EngineObjects.ButtonAsset;
import com.zenrora.obsidian.engine.EngineObjects.CheckBoxAsset;
import com.zenrora.obsidian.engine.EngineObjects.ImageAsset;
import com.zenrora.obsidian.engine.EngineObjects.LabelAsset;
import com.zenrora.obsidian.engine.EngineObjects.SliderAsset;
import com.zenrora.obsidian.engine.EngineObjects.StageAsset;
import com.zenrora.obsidian.engine.EngineObjects.TimerAsset;
import com.zenrora.obsidian.engine.Enums.AssetType;
import com.zenrora.obsidian.engine.Utils.FileHandling.StageAssetsReader;
import com.zenrora.obsidian.engine.Utils.SoundHandler;
import com.zenrora.obsidian.engine.Utils.StageAssetCreator;

import java.util.ArrayList;
import java.util.List;

public class StageAssets {
    /**
     * These three lists are filled together in addAsset, so index i in each one refers to the same
     * entry; getIndex relies on this to map a name to its type and object.
     */
    private ArrayList<String> assetNames;
    private ArrayList<AssetType> types;
    private ArrayList<StageAsset> assets;
    /**
     * Shared by every Sound asset that is created, and also used directly by playSound and
     * getSoundHandler.
     */
    private SoundHandler soundHandler;

    private TextureAtlas atlas;

    public StageAssets(String atlasName){
        assetNames = new ArrayList<String>();
        types = new ArrayList<AssetType>();
        assets = new ArrayList<StageAsset>();
        soundHandler = new SoundHandler();
        // Loaded in the constructor, so it is ready before load passes it to the asset creators.
        atlas = new TextureAtlas(atlasName);
    }

    public void act(float delta) {
        for(StageAsset sa : assets) {
            sa.act(delta);
        }
    }

    public void load(String path, Stage stage, World world) {
        // Each inner list is one asset definition, where element 0 is the asset name and element 1
        // is its type text; the remaining elements are read by the creator chosen for that type.
        List<List<String>> defines = StageAssetsReader.readFile(path);
        for(int i = 0; i < defines.size(); i++) {
            Gdx.app.log("StageAssets",
                    String.format("Adding %s to asset list.\n" +
                            "___________________________________________________________________________________________________________________________________________________\n",
                            defines.get(i).get(0)));
            addAsset(defines.get(i), stage, world);
        }
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    private void addAsset(List<String> values, Stage stage, World world) {
        // The name and type are recorded before the object is built, at the same index the new
        // asset will take.
        assetNames.add(values.get(0)); //Adding the name of the listed asset
        AssetType type = StageAssetCreator.readAssetType(values.get(1));
        types.add(type);

        // Each case appends exactly one object, and it passes only what that kind of asset needs,
        // such as the atlas, the stage, the world or the sound handler.
        switch (type) {
            case Image:
                assets.add(StageAssetCreator.createImage(values, atlas, stage, world));
                break;
            case Button:
                assets.add(StageAssetCreator.createButton(values, atlas, stage));
                break;
            case Label:
                assets.add(StageAssetCreator.createLabel(values, stage));
                break;
            case Slider:
                assets.add(StageAssetCreator.createSlider(values, atlas, stage));
                break;
            case CheckBox:
                assets.add(StageAssetCreator.createCheckBox(values, atlas, stage));
                break;
            case Animation:
                assets.add(StageAssetCreator.createAnimation(values, atlas, stage, world));
                break;
            case Sound:
                assets.add(StageAssetCreator.createSound(values, soundHandler));
                break;
            case ParalaxLayers:
                assets.add(StageAssetCreator.createParalaxLayers(values, atlas));
                break;
            case ScrollLayer:
                assets.add(StageAssetCreator.createScrollLayer(values, atlas, stage));
                break;
            case Timer:
                assets.add(StageAssetCreator.createTimer(values));
                break;
        }
    }

    /**
     * A linear scan that returns the first match, so when two assets share a name the one loaded
     * earlier always wins. It returns -1 for an unknown name, and the callers pass that straight
     * to ArrayList.get, which throws IndexOutOfBoundsException.
     */
    private int getIndex(String name) {
        int index = 0;
        for (String m : assetNames) {
            if (name.equals(m)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    //SETTING/GETTING

    public void setPosition(String assetName, Vector2 position) {
        // Like every accessor below, this requires assetName to be a loaded asset.
        assets.get(getIndex(assetName)).setPosition(position);
    }

    public Vector2 getPosition(String assetName) {
        return assets.get(getIndex(assetName)).getPosition();
    }

    public Vector2 getSize(String assetName) {
        return assets.get(getIndex(assetName)).getSize();
    }

    public void enable(String assetName, boolean flag) {
        assets.get(getIndex(assetName)).enable(flag);
    }

    public void disableAll() {
        for(StageAsset sa : assets) {
            sa.enable(false);
        }
    }

    public void freeze(String assetName, boolean flag) {
        assets.get(getIndex(assetName)).freeze(flag);
    }

    /**
     * The cast requires the named asset to be a LabelAsset, or it throws ClassCastException; the
     * other typed accessors below carry the same requirement for their own asset types.
     */
    public void setLabelText(String assetName, String text) {
        ((LabelAsset)assets.get(getIndex(assetName))).setText(text);
    }

    public void setLabelColor(String assetName, Color color) {
        ((LabelAsset)assets.get(getIndex(assetName))).setColor(color);
    }

    public String getLabelText(String assetName) {
        return ((LabelAsset)assets.get(getIndex(assetName))).getLabelText();
    }

    /**
     * Centers against Gdx.graphics width in pixels, not the viewport's units. With a width of 800
     * and an asset 100 wide, x = 400 - 50 = 350 and y is unchanged; the integer halving turns a
     * width of 801 into 400.
     */
    public void centerAssetX(String assetName) {
        assets.get(getIndex(assetName)).setPosition(new Vector2(
                Gdx.graphics.getWidth()/2 - assets.get(getIndex(assetName)).getSize().x/2,
                assets.get(getIndex(assetName)).getPosition().y));
    }

    public void centerAssetY(String assetName) {
        assets.get(getIndex(assetName)).setPosition(new Vector2(
                assets.get(getIndex(assetName)).getPosition().x,
                Gdx.graphics.getHeight()/2 - assets.get(getIndex(assetName)).getSize().y/2));
    }

    public void centerAsset(String assetName) {
        centerAssetX(assetName);
        centerAssetY(assetName);
    }

    public void setRotation(String assetName, float angle) {
        // The stored type picks the call, and assets of any other type are left unrotated without
        // an error.
        switch(types.get(getIndex(assetName))) {
            case Image:
                ((ImageAsset)assets.get(getIndex(assetName))).rotate(angle);
                break;
            case Animation:
                ((AnimationAsset)assets.get(getIndex(assetName))).setAngle(angle);
                break;
        }
    }

    public void checkButton(String assetName, boolean c) {
        ((ButtonAsset)assets.get(getIndex(assetName))).setChecked(c);
    }

    public void setSliderValue(String assetName, float value) {
        ((SliderAsset)assets.get(getIndex(assetName))).setSliderValue(value);
    }

    public float getSliderValue(String assetName) {
        return ((SliderAsset)assets.get(getIndex(assetName))).getValue();
    }

    public void setSliderRange(String assetName, float min, float max) {
        ((SliderAsset)assets.get(getIndex(assetName))).setRange(min, max);
    }

    public void setAnimationSpeed(String assetName, float speed) {
        ((AnimationAsset)assets.get(getIndex(assetName))).setSpeed(speed);
    }

    public boolean isAnimationFinished(String assetName) {
       return ((AnimationAsset)assets.get(getIndex(assetName))).isAnimationFinished();
    }

    public void resetStateTime(String assetName) {
        ((AnimationAsset)assets.get(getIndex(assetName))).resetStateTime();
    }

    public boolean clicked(String assetName){
        // Reading the flag clears it, so a single touch returns true only once and later calls
        // return false until the asset sets touched again.
        if(assets.get(getIndex(assetName)).touched) {
            assets.get(getIndex(assetName)).touched = false;
            return true;
        }
        return false;
    }

    public boolean isChecked(String assetName) {
        return ((CheckBoxAsset)assets.get(getIndex(assetName))).isChecked();
    }

    public boolean istoggle(String assetName) {
        return ((ButtonAsset)assets.get(getIndex(assetName))).toggle;
    }

    public boolean containsRect(String assetName, Rectangle r) {
        // Builds the asset's bounds from its current position and size, and returns true only when
        // r lies wholly inside them.
        Rectangle rect = new Rectangle(getPosition(assetName).x, getPosition(assetName).y,
                getSize(assetName).x, getSize(assetName).y);
        return rect.contains(r);
    }

    public void transformBox2dBody(String assetName, Vector2 position, float angle){
        assets.get(getIndex(assetName)).setBodyPosition(position, angle);
    }

    public Vector2 getBox2dBodyPosition(String assetName) {
        return assets.get(getIndex(assetName)).getBodyPosition();
    }

    public void setBox2dBodyVelocity(String assetName, Vector2 velocity) {
        assets.get(getIndex(assetName)).setBodyVelocity(velocity);
    }

    public Vector2 getBox2dBodyVelocity(String assetName) {
        return assets.get(getIndex(assetName)).getBodyVelocity();
    }

    public void applyImpulse(String assetName, Vector2 force) {
        assets.get(getIndex(assetName)).applyImpulse(force);
    }

    public void setBox2dBodyOffset(String assetName, Vector2 offset) {
        assets.get(getIndex(assetName)).setBodyOffset(offset);
    }

    public void playSound(String name, boolean play) {
        // A false value stops the named sound instead of playing it.
        if(play) {
            soundHandler.play(name);
        } else {
            soundHandler.stop(name);
        }
    }

    public SoundHandler getSoundHandler() {
        return soundHandler;
    }

    public boolean isTimerDone(String assetName) {
        // A done timer reports true once: the call clears isDone and sets isDisabled, so later
        // calls return false until the timer's flags are reset elsewhere.
        if(((TimerAsset)assets.get(getIndex(assetName))).isDisabled == false &&
                ((TimerAsset)assets.get(getIndex(assetName))).isDone) {
            ((TimerAsset)assets.get(getIndex(assetName))).isDone = false;
            ((TimerAsset)assets.get(getIndex(assetName))).isDisabled = true;
            return true;
        }
        return false;
    }

    public boolean isDisabled(String name) {
        return ((TimerAsset)assets.get(getIndex(name))).isDisabled;
    }

    /**
     * Frees the atlas and the sounds.
     */
    public void dispose() {
        atlas.dispose();
        soundHandler.dispose();
    }
}
