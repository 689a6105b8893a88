package com.zenrora.obsidian.engine.EngineObjects.ParallaxBackground;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * One tiled layer: its region, how fast it follows the camera on each axis, where it starts and
 * the gap between its tiles.
 */
public class ParallaxLayer
{
    public TextureRegion region;
    public Vector2 parallaxRatio;
    public Vector2 startPosition;
    public Vector2 padding;

    public ParallaxLayer(TextureRegion region, Vector2 parallaxRatio, Vector2 padding)
    {
        this.region = region;
        this.parallaxRatio = parallaxRatio;
        this.startPosition = new Vector2();
        this.padding = padding;
    }

    public void updateTextureRegion(TextureRegion region)
    {
        this.region = region;
    }
}
