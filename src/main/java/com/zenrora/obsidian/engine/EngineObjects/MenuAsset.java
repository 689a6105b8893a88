/*
 * Builds a menu on a scene2d Stage from one atlas: a background image, text labels each in its own
 * generated font size and colour, and image buttons with normal and pressed looks. All actors are
 * added during construction, the image first so labels and buttons draw over it. Click listeners
 * keep the touched array current, and enable shows or hides every actor together.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MenuAsset extends StageAsset {
    private Image image;
    private Label[] labels;
    private Button[] buttons;
    /**
     * One flag per button, in buttonNames order, true while that button is held down; inside this
     * class it hides the inherited single touched field.
     */
    public boolean[] touched;


    public MenuAsset(String name, String image, Vector2 position,
                     String[] labelNames, Color[] labelColors, int[] labelSizes, Vector2[] labelPositions,
                     String[] buttonNames, Vector2[] buttonPositions,
                     TextureAtlas atlas, Stage stage){
        this.name = name;
        this.image = new Image(atlas.findRegion(image));
        this.image.setPosition(position.x, position.y);
        stage.addActor(this.image);
        // labelColors, labelSizes and labelPositions are read at the same index as labelNames, so
        // each needs at least as many entries.
        labels = new Label[labelNames.length];
        for (int i = 0; i < labelNames.length; i++){

            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("appfont.ttf"));
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = labelSizes[i];
            BitmapFont font = generator.generateFont(parameter);
            // The generator is needed only to produce this font; the BitmapFont it returned keeps
            // working after the generator is disposed.
            generator.dispose();

            labels[i] = new Label(labelNames[i], new Label.LabelStyle(font, labelColors[i]));
            labels[i].setPosition(labelPositions[i].x, labelPositions[i].y);
            stage.addActor(labels[i]);
        }
        buttons = new Button[buttonNames.length];
        touched = new boolean[buttonNames.length];
        for (int i = 0; i < buttonNames.length; i++){
            // each button keeps a reference to its style, so every button needs its own
            final ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
            style.up = new Skin(atlas).getDrawable(buttonNames[i]);
            // A button named "play" needs atlas regions "play" for up and "play_c" for both down
            // and checked.
            style.down = new Skin(atlas).getDrawable(buttonNames[i]+"_c");
            style.checked = new Skin(atlas).getDrawable(buttonNames[i]+"_c");
            buttons[i] = new ImageButton(style);

            buttons[i].setPosition(buttonPositions[i].x, buttonPositions[i].y);


            // Anonymous classes can only capture final locals, so the loop index is copied for the
            // listener.
            final int I = i;
            buttons[i].addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    touched[I] = true;
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    touched[I] = false;
                }
            });

            stage.addActor(buttons[i]);
        }



    }

    /**
     * Does nothing: neither the stored position nor any actor moves, so actors stay where the
     * constructor placed them.
     */
    @Override
    public void setPosition(Vector2 position) {

    }

    @Override
    public void enable(boolean value) {
        image.setVisible(value);
        for (int i = 0; i <  labels.length; i++){
            labels[i].setVisible(value);
        }
        for (int i = 0; i <  buttons.length; i++){
            buttons[i].setVisible(value);
        }

    }
}
