/*
 * Tracks a single touch in raw screen coordinates, with y growing downward, and the swipe vector
 * from its start. touchDown records the start and zeroes the swipe. touchDragged recomputes the
 * swipe and, when cameraControl is set, passes both vectors to its own camera's dragCamera.
 * touchUp only clears justTouched.
 */
package com.zenrora.obsidian.engine.InputHandlers;

import com.badlogic.gdx.math.Vector2;

public class TouchSwipeHandler
{
    public boolean justTouched;
    private Vector2 touchLocation;
    private Vector2 swipeDistance;
    public boolean cameraControl;
    private com.zenrora.obsidian.engine.Utils.ControlableCamera camera;
    private int w,h;

    public TouchSwipeHandler(int w, int h)
    {
        this.w = w;
        this.h = h;
        touchLocation = new Vector2();
        swipeDistance = new Vector2();
        camera = new com.zenrora.obsidian.engine.Utils.ControlableCamera(w, h);
        cameraControl = false;
    }
    public Vector2 getTouchLocation()   {   return touchLocation;}
    public Vector2 getSwipeDistance()   {   return swipeDistance;}
    public com.zenrora.obsidian.engine.Utils.ControlableCamera getCamera()    {   return camera; }
    public int getW() {   return w;   }
    public int getH() {   return h;   }
    public boolean touchDown (int screenX, int screenY, int pointer, int button)
    {
        touchLocation.set(screenX, screenY);
        swipeDistance.set(0,0);
        this.justTouched=true;
        return false;
    }
    public boolean touchUp (int x, int y, int pointer, int button)
    {
        justTouched=false;
        return false;
    }
    public boolean touchDragged (int screenX, int screenY, int pointer)
    {
        // The swipe is relative to where the touch began: a start of (100, 200) dragged to (160,
        // 180) gives (60, -20).
        swipeDistance.set(screenX - touchLocation.x, screenY - touchLocation.y);
        if (cameraControl) camera.dragCamera(touchLocation, swipeDistance);
        return false;
    }
}
