/*
 * Draws Box2D world outlines for debugging, through a matrix built once from the camera and scaled
 * from world units to pixels.
 */
package com.zenrora.obsidian.engine.Box2D;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

public class DebugRendererBox2D
{
    private Box2DDebugRenderer box2DDebugRenderer;
    private Matrix4 debugMatrix;
    public DebugRendererBox2D(OrthographicCamera camera,int PPM)
    {
        box2DDebugRenderer= new Box2DDebugRenderer();
        // camera.combined is copied here, so later camera moves are not reflected. Scaling by PPM
        // turns meters into pixels: with PPM 100, a body at x = 2 is drawn at x 200.
        debugMatrix = new Matrix4(camera.combined);
        debugMatrix.scale(PPM, PPM, 1f);
    }

    public void render(World w)
    {
        box2DDebugRenderer.render(w, debugMatrix);
    }
}
