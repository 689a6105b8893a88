package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Two copies of one region sit side by side and shift each act call, so the strip loops.
 */
public class ScrollLayerAsset extends StageAsset {
    private Image image;
    private Image copyImage;
    private int speed;
    public ScrollLayerAsset(String name, int scrollSpeed, TextureAtlas atlas, Stage stage) {
        this.name = name;

        image = new Image(atlas.findRegion(name));
        copyImage = new Image(atlas.findRegion(name));
        // The copy starts where the first image ends; an 800 pixel wide region puts it at x = 800.
        copyImage.setPosition(image.getPrefWidth(), 0);
        stage.addActor(image);
        stage.addActor(copyImage);
        speed = scrollSpeed;

    }

    @Override
    public void enable(boolean value) {
        image.setVisible(value);
        copyImage.setVisible(value);
    }
    @Override
    public void act(float delta) {
        // MOVE IMAGES
        image.setPosition(image.getX() + speed, 0);
        // speed is pixels per act call and is not scaled by delta.
        copyImage.setPosition(copyImage.getX() + speed, 0);

        // CHECK FOR DIRECTION
        if (speed < 0) {
            // LEFT
            if (image.getX() + image.getPrefWidth() < 0) {
                // An image fully past the left edge moves in after the other.
                image.setPosition(copyImage.getX() + copyImage.getPrefWidth(),0);
            }
            if (copyImage.getX() + copyImage.getPrefWidth() < 0) {
                copyImage.setPosition(image.getX() + image.getPrefWidth(),0);
            }
        } else {
            // With zero or positive speed, an image past one width to the right moves in behind
            // the other.
            if (image.getX() > image.getPrefWidth()) {
                image.setPosition(copyImage.getX() - image.getPrefWidth(),0);
            }
            if (copyImage.getX() > copyImage.getPrefWidth()) {
                copyImage.setPosition(image.getX() - copyImage.getPrefWidth(),0);
            }
        }
    }
}
