package com.zenrora.obsidian;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs an application on libGDX's LWJGL3 backend (on the display that xvfb-run
 * gives) while a script on its own thread drives it; the application exits when the script ends.
 */
public final class GdxDesktop {
    public interface Script {
        void run() throws Exception;
    }

    private static final Object frameLock = new Object();
    private static long frame;
    private static volatile boolean touched;

    /** Runs listener in a w x h window and script beside it; rethrows what either threw. */
    public static void run(final ApplicationListener listener, int w, int h, final Script script) throws Exception {
        final Throwable[] failure = new Throwable[1];
        touched = false;
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(w, h);
        config.setResizable(false);
        config.setForegroundFPS(60);
        ApplicationListener driven = new ApplicationListener() {
            public void create() {
                listener.create();
                Thread driver = new Thread(() -> {
                    try {
                        script.run();
                    } catch (Throwable t) {
                        failure[0] = t;
                    } finally {
                        Gdx.app.postRunnable(() -> Gdx.app.exit());
                    }
                });
                driver.setDaemon(true);
                driver.start();
            }

            public void render() {
                listener.render();
                synchronized (frameLock) {
                    frame++;
                    frameLock.notifyAll();
                }
            }

            public void resize(int width, int height) { listener.resize(width, height); }
            public void pause() { listener.pause(); }
            public void resume() { listener.resume(); }
            public void dispose() { listener.dispose(); }
        };
        new Lwjgl3Application(driven, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public boolean isTouched() {
                        return touched || super.isTouched();
                    }
                };
            }
        };
        if (failure[0] instanceof Exception) throw (Exception) failure[0];
        if (failure[0] != null) throw (Error) failure[0];
    }

    /** Waits until n more frames have been drawn. */
    public static void frames(int n) throws InterruptedException {
        synchronized (frameLock) {
            long end = frame + n;
            long deadline = System.currentTimeMillis() + 30000 + n * 100L;
            while (frame < end) {
                if (System.currentTimeMillis() > deadline) throw new AssertionError("frames stopped");
                frameLock.wait(100);
            }
        }
    }

    /** Runs call on the render thread, between frames, and returns its result. */
    public static <T> T onRender(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Gdx.app.postRunnable(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    /** Waits, frame by frame, until condition holds on the render thread. */
    public static void until(Callable<Boolean> condition, int maxFrames) throws Exception {
        for (int i = 0; i < maxFrames; i++) {
            if (onRender(condition)) return;
            frames(1);
        }
        throw new AssertionError("not reached in " + maxFrames + " frames");
    }

    /** Makes Gdx.input.isTouched() report a held touch, as a finger or mouse button would. */
    public static void setTouched(boolean value) {
        touched = value;
    }

    /** Clears the frame to black (on the render thread). */
    public static void clear() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /** The 0xRRGGBB colour drawn at window pixel x, y (y up), read back on the render thread. */
    public static int rgb(int x, int y) {
        Pixmap p = Pixmap.createFromFrameBuffer(x, y, 1, 1);
        int c = p.getPixel(0, 0) >>> 8;
        p.dispose();
        return c;
    }
}
