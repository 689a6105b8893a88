/*
 * Loads the teststage stage into a ScreenStage, shows it on a real Engine in a 400x300 window, and
 * checks its assets, bodies, logic triggers, collisions and screen handover. run creates the
 * Engine and lets the shared window drive it. Before the script starts, it calls loadingDone and
 * show on the render thread. show fills the fields engine, s and a, which the tests then read.
 * Stage coordinates grow upward while touch calls take screen coordinates, so touches pass H - y.
 */
package com.zenrora.obsidian.engine.Screen;

import static com.zenrora.UpDown.App.get;
import static com.zenrora.obsidian.GdxDesktop.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.*;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.zenrora.obsidian.GdxDesktop;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Box2D.CreateBox2dBody;
import com.zenrora.obsidian.engine.Engine;
import com.zenrora.obsidian.engine.Enums.Box2dBodyType;
import com.zenrora.obsidian.engine.InputHandlers.InputHandler;
import com.zenrora.obsidian.engine.Utils.FileHandling.StageLogicReader;

import org.junit.Test;

import java.util.List;

/** Stages on teststage/ (no teststage.StageLogic), shown by an Engine at the stage's size. */
public class StageTest {
    static final int W = 400, H = 300;
    Engine engine;
    ScreenStage s;
    StageAssets a;

    /** Runs an Engine showing a freshly loaded test stage, then script beside it. */
    void run(Script script) throws Exception {
        engine = new Engine(W, H);
        GdxDesktop.run(engine, W, H, () -> {
            // The stage is loaded and shown on the render thread before the script runs, so every
            // test starts with s and a already set.
            onRender(() -> { engine.loadingDone(); return show(); });
            script.run();
        });
    }

    /**
     * Builds and loads a stage, keeps it in s and its assets in a, and makes it the engine's
     * screen; calling it again, as the last test does, replaces the stage being shown.
     */
    ScreenStage show() {
        s = new ScreenStage(engine.getInputHandler(), engine, null, null);
        s.load("teststage");
        a = s.stageAssets;
        engine.setNewScreen(s);
        return s;
    }

    /** Stage actors in file order: 0 hero, 1 deco, 2 btn, 3 lbl, 4 sl, 5 cb, 6 anim, 7-8 strip. */
    Actor actor(int i) { return s.getActors().get(i); }

    /** A touch and release at stage point x, y (screen y is down). */
    void tap(int x, int y) {
        s.touchDown(x, H - y, 0, 0);
        s.touchUp(x, H - y, 0, 0);
    }

    /**
     * Finds a body by its user data, which holds the region name such as "player"; returns null
     * when none matches.
     */
    static Body body(World w, String name) {
        Array<Body> all = new Array<>();
        w.getBodies(all);
        for (Body b : all) if (name.equals(b.getUserData())) return b;
        return null;
    }

    @Test
    public void stageFileLoadsEveryTypeAndShapesBodies() throws Exception {
        run(() -> onRender(() -> {
            // Actors come back in file order, and the strip adds two Image actors at the end.
            String[] kinds = {"Image", "Image", "ImageButton", "Label", "Slider", "CheckBox", "AnimationActor", "Image", "Image"};
            assertEquals(kinds.length, s.getActors().size);
            for (int i = 0; i < kinds.length; i++) assertEquals(kinds[i], actor(i).getClass().getSimpleName());
            assertEquals(new Vector2(100, 200), a.getPosition("btn"));
            assertEquals(new Vector2(300, 10), a.getPosition("cb"));
            assertEquals(new Vector2(10, 10), a.getPosition("sl"));
            assertEquals(new Vector2(10, 250), a.getPosition("lbl"));
            assertEquals("Hi", a.getLabelText("lbl"));
            assertEquals(Color.RED, ((Label) actor(3)).getStyle().fontColor);
            Slider sl = (Slider) actor(4);
            assertArrayEquals(new float[]{0, 10, 1}, new float[]{sl.getMinValue(), sl.getMaxValue(), sl.getStepSize()}, 0);
            assertEquals("Check", ((CheckBox) actor(5)).getText().toString());
            assertEquals(new Vector2(32, 32), a.getSize("anim"));
            // The timer tm starts disabled, which is why later tests enable it first.
            assertTrue(a.isDisabled("tm"));
            // Image and animation bodies (deco's None makes none), shaped from box2d.json, start at the row.
            assertEquals(2, s.world.getBodyCount());
            // Bodies are named by region ("player", "normal"), not by asset name ("hero", "anim").
            Body hero = body(s.world, "player"), anim = body(s.world, "normal");
            assertEquals(BodyType.DynamicBody, hero.getType());
            assertEquals(BodyType.KinematicBody, anim.getType());
            assertEquals(0.4f, hero.getPosition().x, 1e-5);
            assertEquals(0.6f, hero.getPosition().y, 1e-5);
            assertEquals(1.5f, anim.getPosition().x, 1e-5);
            Fixture f = hero.getFixtureList().first();
            // Traced: with the body at 0.4, 0.6, the box spans x 0.4..0.6 and reaches y 0.8, so
            // 0.59, 0.79 is inside while x 0.61, x 0.39 and y 0.81 are outside.
            assertTrue(f.testPoint(0.59f, 0.79f));
            assertFalse(f.testPoint(0.61f, 0.7f) || f.testPoint(0.39f, 0.7f) || f.testPoint(0.5f, 0.81f));
            assertTrue(anim.getFixtureList().first().testPoint(1.81f, 0.91f));
            return null;
        }));
    }

    @Test
    public void box2dJsonOtherCreateFormCircleAndMissingKey() throws Exception {
        GdxDesktop.run(new ApplicationAdapter() {}, 64, 64, () -> onRender(() -> {
            World w = new World(new Vector2(), true);
            // This form takes size 0.5, then density 2, friction 0.3 and restitution 0.4 for the
            // fixture.
            CreateBox2dBody.create("player", Box2dBodyType.DynamicBody, 0.5f, 2, 0.3f, 0.4f, w, null);
            Array<Body> bs = new Array<>();
            w.getBodies(bs);
            Fixture g = bs.first().getFixtureList().first();
            assertEquals(BodyType.DynamicBody, bs.first().getType());
            assertArrayEquals(new float[]{2, 0.3f, 0.4f}, new float[]{g.getDensity(), g.getFriction(), g.getRestitution()}, 1e-6f);
            // At size 0.5 the player box reaches 0.5 m: 0.49, 0.49 is inside and x 0.51 is out.
            assertTrue(g.testPoint(0.49f, 0.49f) && !g.testPoint(0.51f, 0.2f));
            Shape c = CreateBox2dBody.create("ball", Box2dBodyType.StaticBody, 0.2f, w, null).getFixtureList().first().getShape();
            // The ball shape at size 0.2 gets radius 0.1, centred at 0.1, 0.1.
            assertEquals(0.1f, c.getRadius(), 1e-6);
            assertEquals(new Vector2(0.1f, 0.1f), ((CircleShape) c).getPosition());
            try {
                // A key with no shapes must throw IllegalArgumentException; reaching fail means it
                // did not.
                CreateBox2dBody.create("nokey", Box2dBodyType.StaticBody, 1, w, null);
                fail("no shapes for nokey.png");
            } catch (IllegalArgumentException expected) {
            }
            w.dispose();
            return null;
        }));
    }

    @Test
    public void stageAssetCalls() throws Exception {
        run(() -> onRender(() -> {
            a.disableAll();
            for (Actor x : s.getActors()) assertFalse(x.isVisible());
            a.enable("btn", true);
            a.enable("cb", true);
            assertTrue(actor(2).isVisible() && !actor(3).isVisible());
            a.setPosition("btn", new Vector2(10, 20));
            assertEquals(new Vector2(10, 20), new Vector2(actor(2).getX(), actor(2).getY()));
            assertEquals(new Vector2(30, 20), a.getSize("btn"));
            a.centerAsset("btn");
            // Centring traced: with btn at 30x20, x = (400 - 30) / 2 = 185 and y = (300 - 20) / 2
            // = 140.
            assertEquals(new Vector2(185, 140), a.getPosition("btn"));
            assertEquals(185, actor(2).getX(), 0);
            a.setRotation("deco", 45);
            assertEquals(45, actor(1).getRotation(), 0);
            float width = a.getSize("lbl").x;
            a.setLabelText("lbl", "Hello there");
            assertEquals("Hello there", a.getLabelText("lbl"));
            // Longer text makes the label wider, so the reported size follows the text.
            assertTrue(a.getSize("lbl").x > width);
            a.setLabelColor("lbl", Color.GREEN);
            assertEquals(Color.GREEN, actor(3).getColor());
            a.setSliderValue("sl", 12);
            // Values outside the range are clamped: 12 becomes the maximum 10, and -3 becomes 0.
            assertEquals(10, a.getSliderValue("sl"), 0);
            a.setSliderValue("sl", -3);
            assertEquals(0, a.getSliderValue("sl"), 0);
            a.setSliderRange("sl", 0, 20);
            a.setSliderValue("sl", 12);
            assertEquals(12, a.getSliderValue("sl"), 0);
            assertFalse(a.isChecked("cb"));
            tap(305, 15);
            assertTrue(a.isChecked("cb"));
            // Button: clicked once per press, toggled per release, checked on call, "_c" look when down.
            s.touchDown(190, H - 145, 0, 0);
            assertTrue(a.clicked("btn"));
            assertFalse(a.clicked("btn"));
            s.touchUp(190, H - 145, 0, 0);
            assertTrue(a.istoggle("btn"));
            Button b = (Button) actor(2);
            // A release toggles the asset's own state but leaves the Button unchecked; checkButton
            // is what sets that.
            assertFalse(b.isChecked());
            a.checkButton("btn", true);
            assertTrue(b.isChecked());
            assertSame(a.getAtlas().findRegion("btn_c"), ((TextureRegionDrawable) b.getStyle().down).getRegion());
            // Animation: two frames of 0.1 s, NORMAL play mode.
            a.resetStateTime("anim");
            // 0.25 s is more than the two 0.1 s frames, so the NORMAL animation has finished.
            s.act(0.25f);
            assertTrue(a.isAnimationFinished("anim"));
            a.resetStateTime("anim");
            assertFalse(a.isAnimationFinished("anim"));
            a.setAnimationSpeed("anim", 1);
            // After setAnimationSpeed with 1, the same 0.25 s no longer finishes the animation.
            s.act(0.25f);
            assertFalse(a.isAnimationFinished("anim"));
            // Timer of 0.3 s: done once.
            a.enable("tm", true);
            a.act(0.2f);
            assertFalse(a.isTimerDone("tm"));
            a.act(0.2f);
            // 0.4 s passes the 0.3 s timer; at 0.6 s it reads false again because done is reported
            // once.
            assertTrue(a.isTimerDone("tm"));
            a.act(0.2f);
            assertFalse(a.isTimerDone("tm"));
            assertTrue(a.containsRect("btn", new Rectangle(190, 145, 5, 5)));
            // The second rectangle starts at x 180, left of btn's edge at 185, so it is not
            // contained.
            assertFalse(a.containsRect("btn", new Rectangle(180, 145, 10, 5)));
            // Body (meters, 100 pixels each); a zero-density dynamic body has mass 1.
            a.transformBox2dBody("hero", new Vector2(1, 1), 0);
            assertEquals(new Vector2(1, 1), a.getBox2dBodyPosition("hero"));
            assertEquals(new Vector2(100, 100), a.getPosition("hero"));
            a.setBox2dBodyVelocity("hero", new Vector2(2, 0));
            a.applyImpulse("hero", new Vector2(0, 3));
            // A velocity of 2, 0 plus an impulse of 0, 3 on mass 1 adds 3 to y, giving 2, 3.
            assertEquals(new Vector2(2, 3), a.getBox2dBodyVelocity("hero"));
            a.setBox2dBodyOffset("hero", new Vector2(5, 5));
            a.act(0);
            // The 5, 5 pixel offset is applied on the next act, moving the actor to 105, 105.
            assertEquals(new Vector2(105, 105), a.getPosition("hero"));
            assertEquals(105, actor(0).getX(), 0);
            a.playSound("beep", true);
            assertFalse(a.getSoundHandler().noSoundsPlaying());
            a.playSound("beep", false);
            assertTrue(a.getSoundHandler().noSoundsPlaying());
            return null;
        }));
    }

    @Test
    public void stageLogicTriggersReact() throws Exception {
        run(() -> onRender(() -> {
            StageLogicReader r = new StageLogicReader("teststage/logic.txt"); // ends "@\n"
            InputHandler in = engine.getInputHandler();
            a.setPosition("btn", new Vector2(100, 100));
            // The first act runs the init triggers, which enable t1 and t2.
            r.act(a, in);
            assertFalse(a.isDisabled("t1") || a.isDisabled("t2"));
            a.enable("t1", false);
            a.enable("t2", false);
            r.act(a, in);
            assertTrue("init runs once", a.isDisabled("t1") && a.isDisabled("t2"));
            // A touch inside btn, now at 100, 100, fires the clicked trigger, leaving t1 on and t2
            // off.
            s.touchDown(110, H - 110, 0, 0);
            r.act(a, in);
            assertTrue("btn clicked", !a.isDisabled("t1") && a.isDisabled("t2"));
            s.touchUp(110, H - 110, 0, 0);
            // This touch goes to the input handler directly, not through the stage.
            in.touchDown(5, H - 5, 0, 0);
            r.act(a, in);
            assertFalse("deco touched", a.isDisabled("t2"));
            in.touchUp(5, H - 5, 0, 0);
            a.enable("tm", true);
            // 0.5 s passes tm's 0.3 s, and its trigger disables t1 and t2.
            a.act(0.5f);
            r.act(a, in);
            assertTrue("tm triggered", a.isDisabled("t1") && a.isDisabled("t2"));
            a.enable("t1", true);
            a.act(0.5f);
            r.act(a, in);
            // A second 0.5 s does not fire tm again, so t1 stays enabled.
            assertFalse("tm triggers once", a.isDisabled("t1"));
            // Position triggers: x above 300 disables t1, x below 5 enables it, and y equal to 77
            // enables both.
            a.setPosition("btn", new Vector2(400, 100));
            r.act(a, in);
            assertTrue("x > 300", a.isDisabled("t1"));
            a.setPosition("btn", new Vector2(2, 100));
            r.act(a, in);
            assertFalse("x < 5", a.isDisabled("t1"));
            a.enable("t1", false);
            a.setPosition("btn", new Vector2(100, 77));
            r.act(a, in);
            assertFalse("y = 77", a.isDisabled("t1") || a.isDisabled("t2"));
            a.enable("t1", false);
            // With a logic file that is not there, act does nothing.
            new StageLogicReader("teststage/none.StageLogic").act(a, in);
            assertTrue("no file, no actions", a.isDisabled("t1"));
            return null;
        }));
    }

    @Test
    public void collisionsReportLastPairByName() throws Exception {
        run(() -> onRender(() -> {
            CollisionDetection cd = s.collisionDetection;
            assertFalse(cd.checkBeginContact("player", "normal"));
            a.transformBox2dBody("hero", new Vector2(1.6f, 0.7f), 0);
            // Setting a velocity wakes the body, and two steps of 1/45 s then let Box2D report its
            // overlap with the anim body.
            a.setBox2dBodyVelocity("hero", new Vector2(0, 0.01f));
            s.world.step(1 / 45f, 8, 3);
            s.world.step(1 / 45f, 8, 3);
            assertTrue(cd.checkBeginContact("player", "normal") && cd.checkBeginContact("normal", "player"));
            // A match needs both names, so player with player fails, and no end has been reported
            // yet.
            assertFalse(cd.checkBeginContact("player", "player") || cd.checkEndContact("player", "normal"));
            a.transformBox2dBody("hero", new Vector2(3, 2), 0);
            a.setBox2dBodyVelocity("hero", new Vector2(0, 0.01f));
            s.world.step(1 / 45f, 8, 3);
            s.world.step(1 / 45f, 8, 3);
            // Moving hero to 3, 2 ends the contact; begin then reads false, as only the last event
            // is kept.
            assertTrue(cd.checkEndContact("normal", "player") && cd.checkEndContact("player", "normal"));
            assertFalse(cd.checkBeginContact("player", "normal"));
            return null;
        }));
    }

    @Test
    public void engineShowsAnyStageAndGivesItInput() throws Exception {
        run(() -> {
            assertTrue(onRender(() -> engine.getScreen() instanceof ObsidianScreen && Gdx.input.getInputProcessor() == s));
            onRender(() -> { a.enable("tm", true); return null; });
            // Waits up to 200 frames, which gives the rendered frames time to pass the 0.3 s
            // timer.
            until(() -> a.isTimerDone("tm"), 200);
            assertEquals("hero drawn", 0xff0000, (int) onRender(() -> { engine.render(); return rgb(50, 70); }));
            ScreenStage first = s;
            // get reads the handler's "sound" list, and its first entry is kept to check later
            // that it was freed.
            Object beep = onRender(() -> { a.playSound("beep", true); return ((List<?>) get(a.getSoundHandler(), "sound")).get(0); });
            onRender(this::show);
            assertTrue(onRender(() -> s != first && Gdx.input.getInputProcessor() == s));
            // Showing a new stage freed the old stage's sound, whose "buffers" field is now null.
            assertNull("the replaced stage's sound is freed", get(beep, "buffers"));
            // Building and disposing another stage must not take the input processor away from s:
            // the touch below still has to reach it.
            onRender(() -> { new ScreenStage(engine.getInputHandler(), engine, null, null).dispose(); return null; });
            // Screen y 300 - 210 is stage y 210, inside btn at 100, 200.
            onRender(() -> Gdx.input.getInputProcessor().touchDown(110, H - 210, 0, 0));
            assertTrue(onRender(() -> a.clicked("btn")));
        });
    }
}
