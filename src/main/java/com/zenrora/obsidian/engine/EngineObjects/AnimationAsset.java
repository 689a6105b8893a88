/*
 * Wraps an AnimationActor in the engine's StageAsset model. It builds the animation from the atlas
 * regions with the asset's name, adds the actor to the stage, and forwards position, angle, speed
 * and visibility to it. When the inherited BOX2D flag is set, act hands the current position to
 * the actor every frame. updateAnimation swaps in a new actor that keeps the same position and
 * size.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class AnimationAsset extends StageAsset
{
    private AnimationActor  animationActor;

    public AnimationAsset(float frameDuration,String name, Animation.PlayMode playmode, Vector2 position,TextureAtlas atlas,Stage stage)
    {
        this.name=name;

        // findRegions collects every indexed region saved under this name as the frames.
        animationActor = new AnimationActor(new Animation<TextureRegion>(frameDuration,atlas.findRegions(name),playmode),position);
        setPosition(position);
        // Size is the first region's original size, before whitespace was trimmed during packing.
        size.x = atlas.findRegion(name).originalWidth;
        size.y = atlas.findRegion(name).originalHeight;

        animationActor.setSize(size);
        stage.addActor(animationActor);
    }

    public boolean isAnimationFinished()
    {
        return animationActor.isAnimationFinished();
    }

    public void resetStateTime()
    {
        animationActor.resetStateTime();
    }

    /**
     * Removes the current actor from the stage and adds a new one that starts at state time 0 and
     * reuses the current size and position.
     */
    public void updateAnimation(float frameDuration, String name, Animation.PlayMode playmode,TextureAtlas atlas,Stage stage)
    {
        // The old actor is removed first so the stage does not draw both.
        animationActor.remove();
        animationActor = new AnimationActor(new Animation<TextureRegion>(frameDuration,atlas.findRegions(name),playmode),position);
        animationActor.setSize(size);
        stage.addActor(animationActor);
    }

    public void setAngle(float angle) { animationActor.setAngle(angle); }

    @Override
    public void setPosition(Vector2 position)
    {
        super.setPosition(position);
        animationActor.setPosition(position);
    }

    @Override
    public void enable(boolean value)
    {
        animationActor.setVisible(value);
    }

    public void setSpeed(float duration)
    {
        // Changes the seconds per frame while the accumulated time stays the same, so the frame
        // can jump: at time 0.5, going from 0.1 to 0.05 moves from frame 5 to frame 10.
        animationActor.setFrameDuration(duration);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (BOX2D)
            animationActor.setPosition(position);
    }
}
