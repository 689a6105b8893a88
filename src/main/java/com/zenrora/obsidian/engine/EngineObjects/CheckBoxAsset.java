/*
 * Checkbox asset that uses the atlas drawables name and name plus "_on" for its off and on boxes.
 * Its text is drawn in a font loaded from fonts/future.fnt. It is added to the stage on
 * construction and forwards position and visibility to the widget.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class CheckBoxAsset extends StageAsset
{
    private CheckBox checkBox;

    public CheckBoxAsset(String name,String value,TextureAtlas atlas,Stage stage)
    {
        this.name=name;
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
        checkBoxStyle.checkboxOff= new Skin(atlas).getDrawable(name);
        // Needs a region such as "sound_on" for name "sound"; Skin.getDrawable throws if it is
        // missing.
        checkBoxStyle.checkboxOn= new Skin(atlas).getDrawable(name+"_on");
        checkBoxStyle.font=new BitmapFont(Gdx.files.internal("fonts/future.fnt"));
        checkBox= new CheckBox(value,checkBoxStyle);
        stage.addActor(checkBox);
    }

    /**
     * Reflects the CheckBox's own checked state, which the widget toggles on each click.
     */
    public boolean isChecked(){ return checkBox.isChecked(); }
    @Override
    public void enable(boolean value)
    {
        checkBox.setVisible(value);
    }
    @Override
    public void setPosition(Vector2 p)
    {
        super.setPosition(p);
        checkBox.setPosition(p.x,p.y);
    }
}
