package com.zenrora.UpDown;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenrora.obsidian.GdxDesktop;
import com.zenrora.obsidian.Obsidian;
import com.zenrora.obsidian.engine.Screen.StageAssets;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** One real game per test class, so loading runs once; each test gets a fresh Main. */
public final class App {
    static Obsidian game;
    static Main main;
    static StageAssets assets;
    private static final CountDownLatch end = new CountDownLatch(1);
    private static Thread thread;
    private static volatile Throwable failure;

    /** Runs g in a 1920x1080 window on its own thread; returns once startup has run beside it. */
    static void start(Obsidian g, GdxDesktop.Script startup) throws InterruptedException {
        game = g;
        CountDownLatch ready = new CountDownLatch(1);
        thread = new Thread(() -> {
            try {
                GdxDesktop.run(g, 1920, 1080, () -> {
                    startup.run();
                    ready.countDown();
                    end.await();
                });
            } catch (Throwable t) {
                failure = t;
            }
            ready.countDown();
        });
        thread.start();
        ready.await();
    }

    static void stop() throws InterruptedException {
        end.countDown();
        thread.join(30000);
    }

    /** Hands over to a fresh Main as loading does; script runs once it has loaded its stage. */
    static void run(GdxDesktop.Script script) throws Exception {
        if (failure != null) throw new AssertionError("game did not start", failure);
        main = on(() -> {
            game.loadingDone();
            return (Main) Gdx.input.getInputProcessor();
        });
        GdxDesktop.until(() -> get(main, "stageAssets") != null, 400);
        assets = get(main, "stageAssets");
        GdxDesktop.frames(2);
        script.run();
    }

    static <T> T on(Callable<T> call) throws Exception {
        return GdxDesktop.onRender(call);
    }

    static void doOn(Runnable r) throws Exception {
        on(() -> {
            r.run();
            return null;
        });
    }

    /** Presses and releases the widget name through the stage's input, 15 px inside its corner. */
    static void click(String name) throws Exception {
        Vector2 p = on(() -> assets.getPosition(name).cpy());
        touch(p.x + 15, p.y + 15);
    }

    /** Presses and releases at world pixel (x, y); the window is the world, y flipped. */
    static void touch(float x, float y) throws Exception {
        on(() -> Gdx.input.getInputProcessor().touchDown((int) x, 1080 - (int) y, 0, 0));
        GdxDesktop.frames(2);
        on(() -> Gdx.input.getInputProcessor().touchUp((int) x, 1080 - (int) y, 0, 0));
        GdxDesktop.frames(2);
    }

    /** Whether the actor drawn for asset name is visible. */
    static boolean shown(String name) throws IllegalAccessException {
        List<String> names = get(assets, "assetNames");
        Object asset = ((List<?>) get(assets, "assets")).get(names.indexOf(name));
        for (Field f : asset.getClass().getDeclaredFields())
            if (Actor.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                return ((Actor) f.get(asset)).isVisible();
            }
        throw new AssertionError(name + " has no actor");
    }

    /** Reads a field, private or inherited. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String field) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (ReflectiveOperationException e) {
                // look further up
            }
        throw new AssertionError("no field " + field);
    }

    /** Number of busy slots of an enemy type. */
    static int active(Object enemy) {
        int n = 0;
        for (boolean b : (boolean[]) get(enemy, "active")) n += b ? 1 : 0;
        return n;
    }
}
