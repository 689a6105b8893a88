/*
 * Scene2d actor that plays a TextureRegion animation at a position it holds itself. act advances
 * an accumulated state time, picks the key frame, and mirrors the position into the actor's x, y
 * and height. draw renders that frame, rotated about its center when an angle is set. The position
 * Vector2 is kept by reference, so changing that vector moves the actor.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimationActor extends Actor
{
    private Animation<TextureRegion> animation;
    public boolean isTouched;
    private TextureRegion currentRegion;
    private Vector2 position;
    private float angle;
    private Vector2 size; //TODO if needed
    /**
     * Accumulated state time in seconds; resetStateTime sets it back to 0 so the animation replays
     * from the first frame.
     */
    float time = 0.0f;


    public AnimationActor(Animation<TextureRegion> a,Vector2 position) {

        animation = a;
        // Frame at time 0, so draw has a region even before the first act.
        currentRegion = animation.getKeyFrame(0.0F);
        this.position=position;
        angle=0;
    }

    public Vector2 getPosition() {
        return position;
    }

    public void setPosition(Vector2 position) {
        this.position = position;
    }

    public void setSize(Vector2 size) {
        this.size = size;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setFrameDuration(float duration)
    {
        animation.setFrameDuration(duration);
    }

    public boolean isAnimationFinished()
    {
        // True once time passes frame count times frame duration; with 4 frames at 0.1 s, that is
        // after 0.4 s.
        return animation.isAnimationFinished(time);
    }

    public void resetStateTime(){ time=0f; }

    public void act(float delta)
    {
        super.act(delta);
        time += delta;
        // The false argument asks for non-looping playback, so the last frame holds once time
        // passes the end.
        currentRegion= animation.getKeyFrame(time, false);
        setX(position.x);
        setY(position.y);
        // Only the height comes from the frame; the actor's width is not changed here.
        setHeight(currentRegion.getRegionHeight());
    }

    /**
     * The angle is in degrees. A 64x32 frame rotates about (32,16), measured from its lower-left
     * corner at the position.
     */
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // With a non-zero angle, draw rotated around the region's center
        if (angle != 0)
            batch.draw(
                    currentRegion,
                    position.x, //position X
                    position.y, // position y
                    currentRegion.getRegionWidth() / 2.0f,//orgin x
                    currentRegion.getRegionHeight() / 2.0f,//orgin y (position +-orgin is the center
                    currentRegion.getRegionWidth(),
                    currentRegion.getRegionHeight(),
                    1,//scaleX
                    1,//scaleY
                    angle);

        else
            batch.draw(currentRegion, position.x, position.y);

    }

}
