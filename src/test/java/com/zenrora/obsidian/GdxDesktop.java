package com.zenrora.obsidian;

import com.badlogic.gdx.ApplicationAdapter;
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
 * Test helper: runs applications on libGDX's LWJGL3 backend (on the display that xvfb-run gives)
 * while a script drives each. One backend serves the whole JVM, since GLFW fails to start again
 * after a few restarts; each run hands it another application.
 */
public final class GdxDesktop {
    public interface Script {
        void run() throws Exception;
    }

    private static final Object frameLock = new Object();
    private static long frame;
    private static volatile boolean touched;
    private static volatile ApplicationListener current;
    private static volatile Throwable renderFailure;
    private static Thread backend;

    /** Runs listener in a w x h window while script runs; rethrows what either threw. */
    public static void run(final ApplicationListener listener, final int w, final int h, Script script) throws Exception {
        start(w, h);
        touched = false;
        renderFailure = null;
        onRender(() -> Gdx.graphics.setWindowedMode(w, h));
        until(() -> Gdx.graphics.getWidth() == w && Gdx.graphics.getHeight() == h, 100);
        onRender(() -> {
            listener.create();
            listener.resize(w, h);
            current = listener;
            return null;
        });
        try {
            script.run();
        } finally {
            current = null;
            onRender(() -> {
                listener.pause();
                listener.dispose();
                Gdx.input.setInputProcessor(null);
                return null;
            });
        }
        if (renderFailure instanceof Exception) throw (Exception) renderFailure;
        if (renderFailure != null) throw (Error) renderFailure;
    }

    private static void start(int w, int h) throws InterruptedException {
        if (backend != null) return;
        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(w, h);
        config.setForegroundFPS(60);
        final ApplicationListener host = new ApplicationAdapter() {
            @Override
            public void render() {
                ApplicationListener listener = current;
                if (listener != null) {
                    try {
                        listener.render();
                    } catch (Throwable t) {
                        renderFailure = t;
                        current = null;
                    }
                }
                synchronized (frameLock) {
                    frame++;
                    frameLock.notifyAll();
                }
            }
        };
        backend = new Thread(() -> new Lwjgl3Application(host, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public boolean isTouched() {
                        return touched || super.isTouched();
                    }
                };
            }
        });
        backend.setDaemon(true);
        backend.start();
        frames(1);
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
