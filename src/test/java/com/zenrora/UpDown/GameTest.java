/*
 * Plays the real Obsidian game through the App harness. start runs one game in a 1920x1080 window,
 * waits for the splash to hand over to an ObsidianScreen, and snapshots the orientation and the
 * handover count. Each other test calls App.run, which hands over to a fresh Main, then drives it
 * with clicks, world-pixel touches and slider values. Results are read through StageAssets and by
 * reflection on Main's fields. Sprites sit at 100 px per body metre, so the world is 19.2 by 10.8
 * m.
 */
package com.zenrora.UpDown;

import static com.zenrora.UpDown.App.assets;
import static com.zenrora.UpDown.App.get;
import static com.zenrora.UpDown.App.on;
import static com.zenrora.UpDown.App.shown;
import static com.zenrora.obsidian.GdxDesktop.frames;
import static com.zenrora.obsidian.GdxDesktop.setTouched;
import static com.zenrora.obsidian.GdxDesktop.until;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationLogger;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenrora.UpDown.Enemys.Exploding;
import com.zenrora.obsidian.Obsidian;
import com.zenrora.obsidian.engine.Screen.LoadingScreenLandscape;
import com.zenrora.obsidian.engine.Screen.LoadingScreenPortrait;
import com.zenrora.obsidian.engine.Screen.ObsidianScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;
import java.util.Vector;

/** The game's jobs, played on the real Obsidian under the desktop harness. */
public class GameTest {
    /**
     * SLIDERS[i] sets the Parameters field SPEEDS[i]. The first ten are speed sliders labelled
     * speedlabel1 to speedlabel10, and index 10 is the spawn time.
     */
    private static final String[] SLIDERS = ("playerspeedslider playerslowslider normalspeedslider slowspeedslider"
            + " bouncespeedslider changespeedslider changebouncespeedslider ascendingspeedslider trackingspeedslider"
            + " explodespeedslider spawntimeslider").split(" ");
    private static final String[] SPEEDS = ("PLAYER_SPEED PLAYER_SLOW_SPEED NORMALENEMY_SPEED SLOWENEMY_SPEED"
            + " BOUNCEENEMY_SPEED CHANGEENEMY_SPEED CHANGEBOUNCEENEMY_SPEED ASCENDINGENEMY_SPEED TRACKINGENEMY_SPEED"
            + " EXPLODINGENEMY_SPEED SPAWN_TIME").split(" ");
    /**
     * Enemy type names, in the same order as ENABLES and the spawner's enemies list; each one
     * names a checkbox (name + "checkbox") and assets name1 to name9.
     */
    private static final String[] BOXES = ("normal slow bounce change changebounce ascending tracking explode").split(" ");
    private static final String[] ENABLES = ("NORMALENEMY_ENABLE SLOWENEMY_ENABLE BOUNCEENEMY_ENABLE CHANGEENEMY_ENABLE"
            + " CHANGEBOUNCEENEMY_ENABLE ASCENDINGENEMY_ENABLE TRACKINGENEMY_ENABLE EXPLODINGENEMY_ENABLE").split(" ");

    /**
     * Both are set once by start, so the loadingDone calls made later by App.run cannot change
     * handovers.
     */
    private static boolean landscape;
    private static int handovers;

    @BeforeClass
    public static void start() throws Exception {
        // A one-element array, so that the anonymous subclass can count into it.
        final int[] done = {0};
        final Obsidian game = new Obsidian(1920, 1080, null, null) {
            @Override
            public void loadingDone() {
                done[0]++;
                super.loadingDone();
            }
        };
        // The script runs beside the game and checks the first screen at once. Thirty more frames
        // after the handover let any second loadingDone call be counted.
        App.start(game, () -> {
            landscape = on(() -> game.getScreen() instanceof LoadingScreenLandscape);
            until(() -> game.getScreen() instanceof ObsidianScreen, 200);
            frames(30);
            handovers = done[0];
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        App.stop();
    }

    @Test
    public void loadingPicksOrientationAndHandsOverOnce() throws Exception {
        assertTrue(landscape);
        assertEquals(1, handovers);
        // A second game, 1080 wide by 1920 tall, is created by hand on the render thread and must
        // start on the portrait splash.
        assertTrue(on(() -> {
            Obsidian tall = new Obsidian(1080, 1920, null, null);
            tall.create();
            return tall.getScreen() instanceof LoadingScreenPortrait;
        }));
        // Main must be the stage held by the shown ObsidianScreen, and it must take the input.
        assertTrue(on(() -> Gdx.input.getInputProcessor() instanceof Main
                && get(App.game.getScreen(), "stage") == Gdx.input.getInputProcessor()));
    }

    @Test
    public void menuShowsSettingsAtStartingValues() throws Exception {
        App.run(() -> {
            for (String w : SLIDERS) assertTrue(w, shown(w));
            for (String w : ("player playerslow " + String.join(" ", BOXES)).split(" ")) assertTrue(w, shown(w + "checkbox"));
            assertTrue(shown("spawntimelabel") && shown("play"));
            for (String w : "bg1 player playerslow menu normal1 explode1 explosion1".split(" ")) assertFalse(w, shown(w));
            // The starting values of the ten speed sliders, in SLIDERS order. Each label shows its
            // value as a whole number after two spaces.
            float[] start = {9, 1, 3, 1, 3, 3, 3, 3, 3, 3};
            for (int i = 0; i < 10; i++) {
                assertEquals(SLIDERS[i], start[i], assets.getSliderValue(SLIDERS[i]), 0);
                assertTrue(shown("speedlabel" + (i + 1)));
                assertEquals(String.format("  %d", (int) start[i]), assets.getLabelText("speedlabel" + (i + 1)));
            }
            assertEquals(2, assets.getSliderValue("spawntimeslider"), 0);
            assertEquals("  Spawn time: 2.0", assets.getLabelText("spawntimelabel"));
            // Drag the knobs: track 500 px, knob 24 px, so value = min + range * (x - 12) / 476.
            App.touch(310 + 12 + 476 * 3 / 9f, 920);
            // The press above sits 3/9 of the way along the player speed track and gives 4. This
            // one sits 3/4.5, or two thirds, along the spawn time track and gives 3.5.
            App.touch(310 + 12 + 476 * 3 / 4.5f, 270);
            assertEquals(4, assets.getSliderValue("playerspeedslider"), 0);
            assertEquals("  4", assets.getLabelText("speedlabel1"));
            assertEquals("  Spawn time: 3.5", assets.getLabelText("spawntimelabel"));
        });
    }

    @Test
    public void playCopiesSettingsAndStartsGame() throws Exception {
        App.run(() -> {
            App.doOn(() -> {
                for (int i = 0; i < 10; i++) assets.setSliderValue(SLIDERS[i], 10 - i);
                assets.setSliderValue("spawntimeslider", 4.5f);
            });
            // Clicks normal, bounce, changebounce and tracking, the even indices. The test expects
            // the boxes to start unchecked, so exactly the even ENABLES end true.
            for (int i = 0; i < 8; i += 2) App.click(BOXES[i] + "checkbox");
            App.click("play");
            Parameters p = get(App.main, "parameters");
            for (int i = 0; i < 10; i++) assertEquals(SPEEDS[i], 10 - i, (Float) get(p, SPEEDS[i]), 0);
            assertEquals(4.5f, p.SPAWN_TIME, 0);
            for (int i = 0; i < 8; i++) assertEquals(ENABLES[i], i % 2 == 0, get(p, ENABLES[i]));
            assertEquals("playing", state());
            assertTrue(shown("bg1") && shown("menu") && shown("player"));
            assertFalse(shown("play") || shown("playerspeedslider") || shown("normalcheckbox") || shown("playerslow"));
            assertEquals(new Vector2(0, 10), body("player", true));
            float y = body("player", false).y;
            frames(5);
            assertTrue(body("player", false).y > y);
        });
    }

    @Test
    public void touchSlowsPlayerWhoBouncesOffBothEdges() throws Exception {
        App.run(() -> {
            App.doOn(() -> assets.setSliderValue("playerslowslider", 5));
            App.click("play");
            assertEquals(9, vy(), 0);
            hold(true, 5);
            // The slow sprite follows the body at 100 px per metre, to within 1 px.
            assertEquals(0, on(() -> assets.getBox2dBodyPosition("player").y * 100 - assets.getPosition("playerslow").y), 1);
            bounce(-5); // slow, top
            hold(false, -9);
            // After the top bounce the player falls at 9. Waiting until it is below 3 m puts it in
            // the lower half, so the slow bounce comes at the bottom.
            until(() -> assets.getBox2dBodyPosition("player").y < 3, 200);
            hold(true, -5);
            bounce(5); // slow, bottom
            hold(false, 9);
            bounce(-9); // top
            bounce(9); // bottom
        });
    }

    @Test
    public void enemiesSpawnEverySpawnTimeFromEnabledTypes() throws Exception {
        App.run(() -> {
            List<String> log = new Vector<>();
            // Lines are collected in a synchronized Vector because the game logs on its own thread
            // while the test reads on another.
            Gdx.app.setApplicationLogger(new Lwjgl3ApplicationLogger() {
                @Override
                public void log(String tag, String message) {
                    log.add(tag + ": " + message);
                }
            });
            App.doOn(() -> {
                assets.setSliderValue("spawntimeslider", 0.5f);
                assets.setSliderValue("normalspeedslider", 2);
                assets.setSliderValue("slowspeedslider", 3);
            });
            App.click("play");
            // With no type enabled, 70 frames of play must log that nothing was chosen and must
            // spawn nothing.
            frames(70);
            assertTrue(log.contains("EnemySpawner: no enemy selected!"));
            assertEquals(0, active());
            App.click("menu");
            App.click("normalcheckbox");
            App.click("slowcheckbox");
            // Probe acting before Main each frame: the spawner's clock is the sum of the deltas of
            // the frames that played; a spawn must come on the first frame that takes it past 0.5.
            List<float[]> spawns = new Vector<>();
            // last is the previous frame's delta, the one Main's act used in the frame whose count
            // the probe now sees. Each change in count is stored as [spawned, clock before, clock
            // after] and restarts the clock.
            Actor probe = new Actor() {
                float clock, last;
                int count;

                @Override
                public void act(float delta) {
                    // Time counts only while the playing state is enabled, so time spent in the
                    // menu is left out.
                    if (Boolean.TRUE.equals(get(get(App.main, "playing"), "enable"))) {
                        float before = clock;
                        clock += last;
                        int n = active();
                        if (n != count) spawns.add(new float[] {n - count, before, clock});
                        if (n != count) clock = 0;
                        count = n;
                    }
                    last = delta;
                }
            };
            App.doOn(() -> App.main.addActor(probe));
            App.click("play");
            until(() -> spawns.size() >= 3, 200);
            for (float[] s : spawns) {
                assertEquals(1, s[0], 0);
                assertTrue(s[1] <= 0.5f && s[2] > 0.5f);
            }
            List<?> enemies = enemies();
            // Three recorded spawns mean three busy slots across the normal and slow types.
            assertEquals(3, App.active(enemies.get(0)) + App.active(enemies.get(1)));
            for (int type = 0; type < 2; type++)
                for (int i = 1; i <= 9; i++) {
                    String name = BOXES[type] + i;
                    if (!shown(name)) continue;
                    Vector2 v = body(name, true);
                    // Normal (index 0) moves across at its slider value of 2 and slow at 3. An
                    // enemy right of the middle (9.6 of 19.2 m) must be heading left.
                    assertEquals(name, type == 0 ? 2 : 3, Math.abs(v.x), 0);
                    assertEquals(0, v.y, 0);
                    assertEquals(body(name, false).x > 9.6f, v.x < 0);
                }
        });
    }

    @Test
    public void enemyExplosionOrMenuReturnsToMenuAndNextGameStartsAfresh() throws Exception {
        App.run(() -> {
            App.doOn(() -> assets.setSliderValue("spawntimeslider", 0.5f));
            App.click("normalcheckbox");
            App.click("play");
            until(() -> active() >= 2, 200);
            // Putting normal2 on the player's position must end the game and return to the menu.
            App.doOn(() -> assets.transformBox2dBody("normal2", assets.getBox2dBodyPosition("player"), 0));
            cleared();
            App.click("normalcheckbox");
            App.click("explodecheckbox");
            App.click("play");
            until(() -> active() >= 1, 200);
            on(() -> {
                // Index 7 is the exploding type. explode1 is placed at x 0, level with the player,
                // and evolve is called directly. The game must then return to the menu with the
                // explosion parked at (-10, -10).
                Exploding explode = (Exploding) enemies().get(7);
                assets.transformBox2dBody("explode1", new Vector2(0, assets.getBox2dBodyPosition("player").y), 0);
                explode.evolve(0, assets);
                return null;
            });
            cleared();
            assertEquals(new Vector2(-10, -10), body("explosion1", false));
            App.click("play");
            Object spawner = get(get(App.main, "playing"), "enemySpawner");
            until(() -> active() >= 1, 200);
            App.click("menu");
            cleared();
            // Back at the menu, the widgets keep the last game's settings.
            assertEquals(0.5f, assets.getSliderValue("spawntimeslider"), 0);
            assertTrue(assets.isChecked("explodecheckbox") && !assets.isChecked("normalcheckbox"));
            App.doOn(() -> assets.setSliderValue("playerspeedslider", 5));
            App.click("play");
            // The next game must have a new spawner with no busy slot, and a player restarted near
            // (9.1, 4.9) moving up at the new speed of 5.
            assertNotSame(spawner, get(get(App.main, "playing"), "enemySpawner"));
            assertEquals(0, active());
            assertEquals(new Vector2(0, 5), body("player", true));
            assertTrue(body("player", false).dst(9.1f, 4.9f) < 1);
        });
    }

    /** Waits for the menu and checks that no enemy or explosion is left busy or shown. */
    private static void cleared() throws Exception {
        until(() -> state().equals("menu") && shown("play"), 100);
        assertEquals(0, active());
        for (String b : BOXES) for (int i = 1; i <= 9; i++) assertFalse(b + i, shown(b + i));
        for (int i = 1; i <= 9; i++) assertFalse(shown("explosion" + i));
        // Parked enemies sit near (-100, -100); a distance of up to 2 m is allowed.
        assertTrue(body("normal1", false).dst(-100, -100) < 2);
        assertFalse(shown("bg1") || shown("player"));
    }

    /** Holds or lets go; the player shows the sprite for it and moves at vy. */
    private static void hold(boolean held, float vy) throws Exception {
        setTouched(held);
        // Two frames let the game apply the touch to the velocity and swap the sprite.
        frames(2);
        assertEquals(vy, vy(), 0);
        assertEquals(held, shown("playerslow"));
        assertEquals(!held, shown("player"));
    }

    /** Waits for the player to turn to vy, in the half it bounced from. */
    private static void bounce(float vy) throws Exception {
        until(() -> Math.signum(assets.getBox2dBodyVelocity("player").y) == Math.signum(vy), 200);
        assertEquals(vy, vy(), 0);
        // 5.4 m is half of the 10.8 m world height, so a downward turn must happen in the upper
        // half.
        assertEquals(vy < 0, body("player", false).y > 5.4f);
    }

    private static float vy() throws Exception {
        return body("player", true).y;
    }

    private static Vector2 body(String name, boolean velocity) throws Exception {
        // The vector is copied on the render thread, so the test keeps its value from that moment.
        return on(() -> (velocity ? assets.getBox2dBodyVelocity(name) : assets.getBox2dBodyPosition(name)).cpy());
    }

    private static String state() {
        return get(App.main, "screenState").toString();
    }

    private static List<?> enemies() {
        // Follows Main's playing state to its enemySpawner, then to that spawner's list of enemy
        // types.
        return get(get(get(App.main, "playing"), "enemySpawner"), "enemies");
    }

    private static int active() {
        int n = 0;
        for (Object e : enemies()) n += App.active(e);
        return n;
    }
}
