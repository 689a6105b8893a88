/*
 * Extends the orthographic camera so it can be dragged, shaken, steered toward a target and kept
 * inside a rectangle. All positions start at the viewport centre. dragCamera moves the camera and
 * records the result in currentPosition, which shake jitters around and reset returns to. act must
 * be called each frame: it applies any shake, steps toward a target set by move, and finally
 * clamps to the bounds from setBoundaries.
 */
package com.zenrora.obsidian.engine.InputHandlers;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Utils.RNG;

public class ControlableCamera extends OrthographicCamera
{
    /**
     * This is the number of units moved per act call while positioning, and it is not scaled by
     * delta time.
     */
    private final int CAMERA_SPEED = 20;
    private Vector2 startPosition;
    private Vector2 minPosition;
    private Vector2 maxPosition;
    private Vector2 movePosition;
    private Vector2 currentPosition;
    private boolean POSITIONING;
    private boolean SHAKE;
    private float shakeTime;
    private float time, posTime;
    private int shakeRadius;

    public ControlableCamera(int w, int h)
    {
        super(w,h);
        startPosition = new Vector2 (w/2, h/2);
        minPosition = new Vector2 (w/2, h/2);
        // min equals max until setBoundaries is called, so act() pins the camera at the start
        // position.
        maxPosition = new Vector2 (w/2, h/2);
        movePosition = new Vector2 ();
        currentPosition = new Vector2 (w/2, h/2);
    }
    public void move(Vector2 position)
    {
        // The vector is kept, not copied, so later changes by the caller move the target.
        movePosition = position;
        POSITIONING = true;
    }
    public void setBoundaries(Vector2 min, Vector2 max)
    {
        minPosition = min;
        maxPosition = max;
    }
    public Vector2 getStartPosition() { return startPosition; }
    public void reStart()
    {
        this.position.set(startPosition, 0);
    }
    public void reset()
    {
        this.position.set(currentPosition, 0);
    }
    public void dragCamera(Vector2 dragged)
    {
        // The drag distance is quartered and subtracted, so dragging (40, -80) moves the camera by
        // (-10, 20).
        currentPosition.set(this.position.x-dragged.x/4, this.position.y-dragged.y/4);
        this.position.set(currentPosition,0);
    }
    public void shake(float time, int radius)
    {
        SHAKE = true;
        this.time = 0f;
        shakeTime = time;
        shakeRadius = radius;
    }
    public void act(float deltaTime)
    {
        if (SHAKE)
        {
            // Offsets are taken from currentPosition each frame, so the jitter does not
            // accumulate; the y offset keeps the x offset set just before it.
            time += deltaTime;
            if (RNG.generateBool()) this.position.set(currentPosition.x + RNG.generateInt(shakeRadius), currentPosition.y, 0); else this.position.set(currentPosition.x + RNG.generateInt(shakeRadius), currentPosition.y, 0);
            if (RNG.generateBool()) this.position.set(this.position.x, currentPosition.y - RNG.generateInt(shakeRadius), 0); else this.position.set(this.position.x, currentPosition.y - RNG.generateInt(shakeRadius), 0);
            if(time > shakeTime) SHAKE = false;
        }
        if (POSITIONING)
        {
            posTime += deltaTime;
            // Steering stops after a bit over one second of act time, whether or not the target
            // was reached; each step is a fixed 20 units per axis.
            if (posTime > 1) { posTime = 0f; POSITIONING = false;}
            if (this.position.x < movePosition.x)   this.position.x += CAMERA_SPEED;
            if (this.position.x > movePosition.x)   this.position.x -= CAMERA_SPEED;
            if (this.position.y < movePosition.y)   this.position.y += CAMERA_SPEED;
            if (this.position.y > movePosition.y)   this.position.y -= CAMERA_SPEED;
        }
        // Clamping runs last, so shake and steering can never leave the bounds.
        if (this.position.x < minPosition.x)    this.position.x = minPosition.x;
        if (this.position.x > maxPosition.x)    this.position.x = maxPosition.x;
        if (this.position.y < minPosition.y)    this.position.y = minPosition.y;
        if (this.position.y > maxPosition.y)    this.position.y = maxPosition.y;
    }
}
