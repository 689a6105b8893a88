/*
 * Draws a splash texture every frame and sums the frame deltas; when the sum passes SHOW_TIME it
 * calls engine.loadingDone, and the done flag limits that to one call. Subclasses only pick the
 * image file. Hiding the screen disposes both the texture and the batch.
 */
package com.zenrora.obsidian.engine.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenrora.obsidian.engine.Engine;

/**
 * Shows a splash image over the whole window for a moment, then hands over to the engine once.
 */
public class LoadingScreen extends ScreenAdapter {
    private static final float SHOW_TIME = 1f;
    private Engine engine;
    private Texture splash;
    private SpriteBatch batch;
    private float time;
    private boolean done;

    protected LoadingScreen(Engine engine, String splashFile) {
        this.engine = engine;
        splash = new Texture(Gdx.files.internal(splashFile));
        batch = new SpriteBatch();
        OrthographicCamera camera = new OrthographicCamera();
        // The camera spans the image's own pixel size, so the splash is stretched to fill whatever
        // window it is drawn in.
        camera.setToOrtho(false, splash.getWidth(), splash.getHeight());
        batch.setProjectionMatrix(camera.combined);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        batch.draw(splash, 0, 0);
        batch.end();
        time += delta;
        // Without done, every frame after the first second would call loadingDone again for as
        // long as this screen keeps rendering.
        if (time > SHOW_TIME && !done) {
            done = true;
            engine.loadingDone();
        }
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        splash.dispose();
        batch.dispose();
    }
}
