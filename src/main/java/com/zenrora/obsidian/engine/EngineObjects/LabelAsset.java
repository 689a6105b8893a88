/*
 * Text label asset that renders a font from appfont.ttf at the requested pixel size and adds the
 * label to the stage. The asset's size tracks the label's preferred size. Position, color and
 * visibility are forwarded to the Label.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LabelAsset extends StageAsset
{
    private Label label;

    public LabelAsset(String name, String text, Color color, int size, Vector2 position, Stage stage)
    {
        this.name=name;
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("appfont.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // This size is the font's pixel height, not the asset's Vector2 size.
        fontParameter.size= size;

        BitmapFont appFont=fontGenerator.generateFont(fontParameter);
        // The generated BitmapFont stays usable after the generator is disposed; each label gets
        // its own font.
        fontGenerator.dispose();


        Label.LabelStyle style = new Label.LabelStyle(appFont, color);
        label = new Label(text,style);
        label.setPosition(position.x,position.y);

        setPosition(position);
        setSize(new Vector2(label.getPrefWidth(),label.getPrefHeight()));
        stage.addActor(label);
    }

    public void setText(String text)
    {
        label.setText(text);
        // Size follows the new text, so longer text gives a wider preferred width.
        setSize(new Vector2(label.getPrefWidth(),label.getPrefHeight()));
    }

    public void setColor(Color color){
        // The actor color is multiplied with the style color when the label draws.
        label.setColor(color);
    }

    public String getLabelText()
    {
        return label.getText().toString();
    }

    @Override
    public void setPosition(Vector2 position)
    {
        super.setPosition(position);
        label.setPosition(position.x,position.y);
    }

    @Override
    public void enable(boolean value)
    {
        label.setVisible(value);
    }
}
