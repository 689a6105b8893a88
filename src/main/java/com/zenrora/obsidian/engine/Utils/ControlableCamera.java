/*
 * Orthographic camera that starts centred on its viewport and, while dragging, moves its centre to
 * the touch start point plus the drag offset.
 */
package com.zenrora.obsidian.engine.Utils;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class ControlableCamera extends OrthographicCamera {

    private Vector2 startPosition,currentPosition;


    public ControlableCamera(int width, int height){
        super(width, height);
        // Integer division rounds odd sizes down, e.g. width 481 centres at x 240.
        startPosition = new Vector2(width / 2, height / 2);
        // Both fields now hold one Vector2, so dragging also moves startPosition.
        currentPosition = startPosition;
        this.position.set(startPosition, 0);
    }

    public void dragCamera(Vector2 initialTouch, Vector2 deltaTouch){
        currentPosition.set(initialTouch.x + deltaTouch.x,initialTouch.y + deltaTouch.y);
        this.position.set(currentPosition,0);
    }
}
