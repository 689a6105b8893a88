/*
 * Loads numbered atlas regions as parallax layers, combines them into one ParallaxLayers scrolling
 * at the given speed, and draws it on every act call after the base class update.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.EngineObjects.ParallaxBackground.ParallaxLayer;
import com.zenrora.obsidian.engine.EngineObjects.ParallaxBackground.ParallaxLayers;

public class ParalaxLayersAsset extends StageAsset {
    private ParallaxLayers parallaxLayers;

    public ParalaxLayersAsset(String name, int numberOfLayers, float scrollSpeedx, float scrollSpeedy,
                              Vector2 coordinate, Vector2[] layerOffset,
                              TextureAtlas atlas) {
        this.name = name;
        ParallaxLayer[] layers = new ParallaxLayer[numberOfLayers];
        // Region names append a 1-based index to the asset name: "sky" with three layers reads
        // "sky1", "sky2" and "sky3"; layerOffset needs one entry per layer.
        for (int i = 0; i < numberOfLayers; i ++){
            layers[i] = new ParallaxLayer(atlas.findRegion(String.format("%s%d", name, i+1)),
                                          layerOffset[i], new Vector2(0, 0));
        }
        // The layers fill the screen and scroll at the given speed; the coordinate is the asset's
        // position.
        parallaxLayers = new ParallaxLayers(layers, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new Vector2(scrollSpeedx, scrollSpeedy));
        setPosition(coordinate);

    }

    /**
     * Has no effect: the layers keep rendering whenever act runs.
     */
    @Override
    public void enable(boolean value) {

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        parallaxLayers.render(delta);
    }
}
