/*
 * Records the latest keyboard, touch, mouse and scroll events so they can be polled, and owns the
 * ControlableCamera and AndroidKeyboard it forwards to. Its event methods have the shape of libGDX
 * input callbacks and each returns false. Touch and mouse y values are flipped to a bottom-left
 * origin, and dragging moves the camera. The keyboard methods delegate to the AndroidKeyboard.
 */
package com.zenrora.obsidian.engine.InputHandlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class InputHandler
{
    private AndroidKeyboard androidKeyboard;
    private int keyDown;
    private int keyUp;
    private char keyTyped;
    private boolean touched;
    private Vector2 touchDown;
    private Vector2 touchUp;
    private Vector2 touchDragged;
    private Vector2 mouseMoved;
    private int scrolled;
    /**
     * While touched this is a 1x1 rectangle at the touch point in world terms; otherwise it is
     * parked at (-1, -1).
     */
    private Rectangle touchRect;
    private ControlableCamera camera;
    private int w,h;
    private final int SWIPE = 200;

    public ControlableCamera getCamera()    {   return camera;  }

    public InputHandler(int w, int h)
    {
        super();
        this.w = w;
        this.h = h;
        camera = new ControlableCamera(w, h);
        touchRect = new Rectangle(-1,-1,1,1);
        touchDown = new Vector2();
        touchUp = new Vector2();
        touchDragged = new Vector2();
        mouseMoved = new Vector2();
        androidKeyboard = new AndroidKeyboard();
    }

    public boolean isTouched()  {    return touched; }
    public int getW()           {   return w;   }
    public int getH()           {   return h;   }
    public Rectangle getTouchRect() {   return touchRect;   }
    public Vector2 getTouchDown()   {   return touchDown;   }
    public Vector2 getTouchUp()     {   return touchUp;   }
    public Vector2 getTouchDragged()    {   return touchDragged;}
    public Vector2 getMouseMoved()  {   return mouseMoved;  }
    public int getScrolled()    {   return scrolled;}
    public int getKeyDown()     {   return keyDown;}
    public int getKeyUp()       {   return keyUp;}
    public char getKeyTyped()   {   return keyTyped;}

    public void inputString(int inputStrLength)
    {
        this.androidKeyboard.inputString(inputStrLength);
    }

    public void inputNumbers(int inputStrLength)
    {
        this.androidKeyboard.inputNumbers(inputStrLength);
    }

    public String readPreview()
    {
        return this.androidKeyboard.readPreview();
    }

    public int readNumPreview()
    {
        return this.androidKeyboard.readNumPreview();
    }

    public String readString()
    {
        return this.androidKeyboard.readString();
    }

    public String readNumbers()
    {
        return this.androidKeyboard.readNumbers();
    }

    public boolean keyDown(int keycode)                                     {   keyDown = keycode;      return false;}
    public boolean keyUp(int keycode)                                       {   keyUp = keycode;        return false;}
    /**
     * Every typed character also reaches the keyboard buffer, which ignores it unless a read mode
     * is active.
     */
    public boolean keyTyped(char character)                                 {   keyTyped = character;   androidKeyboard.keyTyped(character);  return false;}
    public boolean touchDown (int screenX, int screenY, int pointer, int button) {
        touched = true;
        touchDown.x = screenX;
        // Screen y grows downward, so subtracting from the window height gives a bottom-up y: a
        // touch at 100 on an 800-high screen becomes 700.
        touchDown.y = Gdx.graphics.getHeight() - screenY;
        // Adding the camera's offset from its start turns the screen point into world space: with
        // the camera 100 right of start, a touch at x 50 gives 150.
        touchRect.x = touchDown.x+(camera.position.x - camera.getStartPosition().x);
        touchRect.y = touchDown.y + (camera.position.y - camera.getStartPosition().y);
        return false;
    }
    public boolean touchUp (int screenX, int screenY, int pointer, int button) {
        touched = false;
        touchUp.x = screenX;
        touchUp.y = Gdx.graphics.getHeight() - screenY;
        touchRect.x = -1;
        touchRect.y = -1;
        return false;
    }
    public boolean touchDragged (int screenX, int screenY, int pointer) {
        // The distance is measured from the touch-down point, not from the previous drag event,
        // and is passed to the camera on every drag.
        touchDragged.x = screenX - touchDown.x;
        touchDragged.y = Gdx.graphics.getHeight() - screenY - touchDown.y;
        camera.dragCamera(touchDragged);
        return false;
    }
    public boolean mouseMoved (int screenX, int screenY) {
        mouseMoved.x = screenX;
        mouseMoved.y = Gdx.graphics.getHeight() - screenY;
        return false;
    }
    public boolean scrolled (int amount)                                    {   scrolled = amount;   return false; }
}
