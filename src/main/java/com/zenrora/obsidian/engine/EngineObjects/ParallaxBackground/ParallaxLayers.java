/*
 * Draws tiled background layers that scroll at different rates. The constructor keeps the layers
 * and a fixed scroll speed, then builds its own centred orthographic camera and sprite batch.
 * render moves that camera by speed times delta time, then tiles each layer across the view in
 * array order, so later layers cover earlier ones. updateLayers swaps regions by index.
 */
package com.zenrora.obsidian.engine.EngineObjects.ParallaxBackground;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class ParallaxLayers
{
    private Vector2 speed = new Vector2();
    private ParallaxLayer[] layers;
    private Camera camera;
    private SpriteBatch batch;

    public ParallaxLayers(ParallaxLayer[] pLayers, float viewportWidth, float viewportHeight, Vector2 screenSpeed)
    {
        this.layers = pLayers;
        this.speed.set(screenSpeed);
        camera = new OrthographicCamera(viewportWidth, viewportHeight);
        batch = new SpriteBatch();
    }
    public void render (float deltaTime)
    {
        camera.position.add (speed.x * deltaTime, speed.y *deltaTime, 0);

        for (ParallaxLayer layer: layers)
        {
            // Only the projection is used, not the combined matrix, so the camera's position never
            // shifts the batch; scrolling comes entirely from the start offsets.
            batch.setProjectionMatrix(camera.projection);
            batch.begin();
            // Java's % keeps the dividend's sign: camera x 250, ratio 0.5, width 100 and no
            // padding give -125 % 100 = -25, so tiles land at -25, 75, 175 and so on.
            float xStart = -camera.position.x  * layer.parallaxRatio.x % (layer.region.getRegionWidth() + layer.padding.x);
            if (speed.x < 0) xStart += -(layer.region.getRegionWidth() + layer.padding.x);
            do
            {
                float yStart = -camera.position.y * layer.parallaxRatio.y % (layer.region.getRegionHeight() + layer.padding.y);
                if (speed.y < 0.0f) yStart += -(layer.region.getRegionHeight() + layer.padding.y);
                do
                {
                    batch.draw(layer.region, -camera.viewportWidth / 2 + xStart + layer.startPosition.x, -camera.viewportHeight / 2 + yStart + layer.startPosition.y);
                    yStart += layer.region.getRegionHeight() + layer.padding.y;
                }while (yStart < camera.viewportHeight);
                xStart += layer.region.getRegionWidth() + layer.padding.x;
            }while (xStart < camera.viewportWidth);
            batch.end();
        }
    }
    public void updateLayers(TextureRegion[] textureRegions)
    {
        for (int i = 0; i < layers.length; i++)
        {
            layers[i].updateTextureRegion(textureRegions[i]);
        }
    }
}
