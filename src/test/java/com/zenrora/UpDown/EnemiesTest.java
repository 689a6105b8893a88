package com.zenrora.UpDown;

import static com.zenrora.UpDown.App.active;
import static com.zenrora.UpDown.App.shown;
import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenrora.UpDown.Enemys.*;
import com.zenrora.obsidian.GdxDesktop;
import com.zenrora.obsidian.engine.Screen.StageAssets;
import com.zenrora.obsidian.engine.Utils.RNG;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

/** Enemy rules on the game's stage file: spawn sides, movement, slots. */
public class EnemiesTest {
    private static final float DT = 1 / 45f;
    private static StageAssets a;
    private static World world;
    private static final Dice dice = new Dice();

    /** Side from nextBoolean; heights draw 350 (y = 5 m); every other roll draws 1. */
    private static final class Dice extends Random {
        boolean right;

        @Override public boolean nextBoolean() { return right; }

        @Override public int nextInt(int bound) { return bound == 680 ? 350 : 1; }
    }

    /** Loads the game's stage (its atlas needs GL) in a small window, then runs script beside it. */
    private static void withStage(GdxDesktop.Script script) throws Exception {
        GdxDesktop.run(new ApplicationAdapter() {}, 320, 240, () -> {
            GdxDesktop.onRender(() -> {
                world = new World(new Vector2(), true);
                a = new StageAssets("UpDown/images/assets.atlas");
                a.load("UpDown/UpDown.StageAssets", new Stage(), world);
                return null;
            });
            App.assets = a;
            script.run();
        });
    }

    @Test
    public void spawnReturnsWhenTheOnlyEnabledTypeIsFull() throws Exception {
        withStage(() -> {
            Parameters p = new Parameters();
            p.NORMALENEMY_ENABLE = true;
            EnemySpawner spawner = new EnemySpawner(p);
            Thread t = new Thread(() -> {
                for (int i = 0; i < 10; i++) spawner.spawn(a, p);
            });
            t.setDaemon(true);
            t.start();
            t.join(10000);
            assertFalse("spawn hangs with all slots busy", t.isAlive());
            assertEquals(9, active(((List<?>) App.get(spawner, "enemies")).get(0)));
        });
    }

    @Test
    public void eachTypeSpawnsAtItsSideAndMovesAsItsClassSays() throws Exception {
        Field f = RNG.class.getDeclaredField("random");
        f.setAccessible(true);
        Object real = f.get(null);
        f.set(null, dice);
        try {
            withStage(() -> {
                // Each type spawns on the left-moving side first, then again from the low-x side
                // in the same (freed) slot, which must forget the first spawn's side.
                Enemy e = new Basic("normal", 3);
                spawn(e, false, 19.2f, 5, -3, 0);
                step(e, 30);
                check("normal1", 17.2f, 5, -3, 0);
                spawn(e, true, 0, 5, 3, 0);
                step(e, 310);
                assertEquals("gone past the right edge", 0, active(e));
                assertFalse(shown("normal1"));

                e = new Bounce("bounce", 3);
                spawn(e, false, 19.2f, 5, -3, -3);
                spawn(e, true, 0, 5, 3, 3);
                bounce(e, "bounce1", -3);
                bounce(e, "bounce1", 3);
                e.reset(a);
                check("bounce1", -100, -100, 0, 0); // parked and stopped

                e = new Change("change", 3, 0.5f);
                spawn(e, false, 19.2f, 5, -3, 0);
                moves(e, 23, "change1", -6, 0);
                moves(e, 23, "change1", -6, 0); // from the base speed: no compounding
                spawn(e, true, 0, 5, 3, 0);
                moves(e, 23, "change1", 6, 0);

                e = new ChangeBounce("changebounce", 3, 0.5f);
                spawn(e, false, 19.2f, 5, -3, -3);
                moves(e, 23, "changebounce1", -6, -6);
                spawn(e, true, 0, 5, 3, 3);
                moves(e, 23, "changebounce1", 6, 6);

                e = new Ascending("ascending", 3, 1);
                spawn(e, false, 17.2f, 0, 0, 3);
                moves(e, 46, "ascending1", -3, 0);
                spawn(e, true, 1, 0, 0, 3);
                moves(e, 46, "ascending1", 3, 0);
                assertTrue("rose", a.getBox2dBodyPosition("ascending1").y > 1.5f);

                e = new Tracking("tracking", 3);
                spawn(e, false, 19.2f, 5, -3, 0);
                GdxDesktop.setTouched(true);
                a.transformBox2dBody("player", new Vector2(30, 2), 0);
                moves(e, 1, "tracking1", -3, -3);
                spawn(e, true, 0, 5, 3, 0);
                a.transformBox2dBody("player", new Vector2(30, 8), 0);
                moves(e, 1, "tracking1", 3, 3);
                check("tracking2", -100, -100, 0, 0); // a free slot is left alone
                GdxDesktop.setTouched(false);
                moves(e, 1, "tracking1", 3, 0);

                e = new Exploding("explode", 3, 1);
                spawn(e, false, 18.2f, 5, 0, 0);
                spawn(e, true, 0, 5, 0, 0);
                step(e, 46);
                assertTrue(shown("explosion1"));
                check("explosion1", 0, 5, 0, 0);
                check("explode1", 0, 5, 0, 0);
                step(e, 48);
                assertFalse(shown("explosion1") || shown("explode1"));
                check("explosion1", -10, -10, 0, 0);
                assertEquals(0, active(e));
            });
        } finally {
            f.set(null, real);
        }
    }

    /** Frees every slot, spawns from the given side and checks where and how the body starts. */
    private static void spawn(Enemy e, boolean right, float x, float y, float vx, float vy) throws Exception {
        e.reset(a);
        dice.right = right;
        assertTrue(e.spawn(a));
        String name = ((String[]) App.get(e, "assetName"))[0];
        assertTrue(shown(name));
        check(name, x, y, vx, vy);
    }

    /** Steps as a frame of the game does: assets follow bodies, the world steps, the enemy acts. */
    private static void step(Enemy e, int frames) {
        for (int i = 0; i < frames; i++) {
            a.act(DT);
            world.step(DT, 8, 3);
            e.update(DT, a, null);
        }
    }

    /** Steps frames, then checks the body's velocity. */
    private static void moves(Enemy e, int frames, String name, float vx, float vy) {
        step(e, frames);
        assertEquals(name, new Vector2(vx, vy), a.getBox2dBodyVelocity(name));
    }

    /** Steps until the body's vertical velocity turns to vy; it must turn in the half it hit. */
    private static void bounce(Enemy e, String name, float vy) {
        for (int i = 0; i < 200 && Math.signum(a.getBox2dBodyVelocity(name).y) != Math.signum(vy); i++) step(e, 1);
        assertEquals(vy, a.getBox2dBodyVelocity(name).y, 0);
        assertEquals(vy < 0, a.getBox2dBodyPosition(name).y > 5.4f);
    }

    private static void check(String name, float x, float y, float vx, float vy) {
        assertEquals(name, x, a.getBox2dBodyPosition(name).x, 0.01f);
        assertEquals(name, y, a.getBox2dBodyPosition(name).y, 0.01f);
        assertEquals(name, new Vector2(vx, vy), a.getBox2dBodyVelocity(name));
    }
}
