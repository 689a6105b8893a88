/*
 * Creates a horizontal scene2d slider whose track and knob come from atlas regions named after the
 * asset, adds it to the stage, and keeps its on-screen position in step with the inherited
 * position.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

public class SliderAsset extends StageAsset {
    private Slider slider;
    public SliderAsset(final String name, float minRange, float maxRange, float step,
                       TextureAtlas atlas, Stage stage  ) {
        this.name = name;
        Slider.SliderStyle style = new Slider.SliderStyle();
        // An asset named "volume" needs regions "volume_back" and "volume_knob".
        style.background = new Skin(atlas).getDrawable(name +"_back");
        style.knob = new Skin(atlas).getDrawable(name+"_knob");
        slider = new Slider(minRange, maxRange, step, false, style);
        // Width is fixed at 500 whatever the drawables' sizes.
        slider.setWidth(500);
        stage.addActor(slider);
    }

    public void setRange(float min, float max){
        slider.setRange(min, max);
    }

    public void setSliderValue(float v){
        // Out-of-range values are pinned to the nearest bound first: with range 0 to 1, 1.5 sets 1
        // and -0.2 sets 0.
        if (v > slider.getMaxValue())
            slider.setValue(slider.getMaxValue());
        else if (v < slider.getMinValue())
            slider.setValue(slider.getMinValue());
        else
            slider.setValue(v);
    }

    public float getValue(){
        return slider.getValue();
    }

    @Override
    public void enable(boolean value) {
        slider.setVisible(value);
    }

    @Override
    public void setPosition(Vector2 position) {
        super.setPosition(position);
        slider.setPosition(position.x, position.y);
    }
}
