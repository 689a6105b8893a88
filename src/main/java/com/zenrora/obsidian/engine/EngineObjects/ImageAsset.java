/*
 * Image asset built from one atlas region and added to the stage, with position, visibility,
 * rotation and region replacement forwarded to its scene2d Image. When the inherited BOX2D flag is
 * set, act copies the asset position to the image every frame.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImageAsset extends StageAsset
{
    private Image image;

    public ImageAsset(String name,TextureAtlas atlas,Stage stage)
    {
        this.name=name;
        image= new Image(atlas.findRegion(name));
        image.setOrigin(image.getPrefWidth()/2,image.getPrefHeight()/2); //needed for the rotation

        // The asset size is the region's preferred size.
        size.x=image.getPrefWidth();
        size.y=image.getPrefHeight();

        stage.addActor(image);
    }
    @Override
    public void enable(boolean value)
    {
        image.setVisible(value);
    }

    /**
     * Replaces the image with one built from another region at the same position; size keeps its
     * earlier value.
     */
    public void updateImage(String name,TextureAtlas atlas,Stage stage)
    {
        // Removing before adding keeps one image on the stage. The new Image starts at rotation 0,
        // so an angle set by rotate is lost.
        image.remove();
        image= new Image(atlas.findRegion(name));
        image.setOrigin(image.getPrefWidth()/2,image.getPrefHeight()/2); //needed for the rotation
        image.setPosition(position.x,position.y);
        stage.addActor(image);
    }

    /**
     * Sets an absolute angle in degrees about the center rather than adding to the current one;
     * calling rotate(90) twice leaves 90.
     */
    public void rotate(float angle){
        image.setRotation(angle);
    }
    @Override
    public void setPosition(Vector2 position)
    {
        super.setPosition(position);
        image.setPosition(position.x,position.y);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (BOX2D)
            image.setPosition(position.x,position.y);
    }
}
