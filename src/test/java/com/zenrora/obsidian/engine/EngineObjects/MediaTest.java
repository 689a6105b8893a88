/*
 * Draws engine media objects in a bare 200x200 window and checks them by reading single pixels
 * back from the frame buffer, or by inspecting stage actors and handler state. Most checks run
 * wholly inside one onRender call on the render thread. The sound test instead switches between
 * render-thread calls and waiting, so that playback time can pass.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import static com.zenrora.obsidian.GdxDesktop.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenrora.obsidian.GdxDesktop;
import com.zenrora.obsidian.engine.Box2D.CreateBox2dBody;
import com.zenrora.obsidian.engine.Box2D.DebugRendererBox2D;
import com.zenrora.obsidian.engine.EngineObjects.ParallaxBackground.ParallaxLayer;
import com.zenrora.obsidian.engine.EngineObjects.ParallaxBackground.ParallaxLayers;
import com.zenrora.obsidian.engine.Enums.Box2dBodyType;
import com.zenrora.obsidian.engine.Utils.SoundHandler;

import org.junit.Test;

/** Backgrounds, image swaps, the menu asset, sounds and debug drawing, in a 200x200 window (1 unit = 1 pixel). */
public class MediaTest {
    static final int W = 200, H = 200, RED = 0xff0000, BLUE = 0x0000ff;

    /**
     * The empty listener draws nothing itself, so the pixels sampled are those the script drew.
     */
    static void app(Script script) throws Exception {
        GdxDesktop.run(new ApplicationAdapter() {}, W, H, script);
    }

    static TextureAtlas atlas() {
        return new TextureAtlas("teststage/images/assets.atlas");
    }

    @Test
    public void parallaxLayersScrollAtOwnRatesAndStripLoops() throws Exception {
        app(() -> onRender(() -> {
            TextureAtlas at = atlas();
            // sky1 and sky2: 40x40 tiles, clear but for a 4 pixel column at their left (red, blue).
            ParalaxLayersAsset sky = new ParalaxLayersAsset("sky", 2, 100, 0, new Vector2(7, 9),
                    new Vector2[]{new Vector2(1, 0), new Vector2(0.5f, 0)}, at);
            clear();
            sky.act(0);
            // Before any scrolling, the red and blue columns both sit at x 0..3, and blue, from
            // the later layer, is on top.
            assertEquals(BLUE, rgb(1, 50));
            assertEquals(0, rgb(16, 50));
            clear();
            sky.act(0.25f); // 25 units: layer 1 moves 25, layer 2 12.5
            // Traced: layer 1's second tile now starts at 40 - 25 = 15, so x 16 is red; layer 2's
            // second tile starts at 40 - 12.5 = 27.5, so x 29 is blue; x 1 now falls in the clear
            // part.
            assertArrayEquals(new int[]{0, RED, BLUE}, new int[]{rgb(1, 50), rgb(16, 50), rgb(29, 150)});
            // Scrolling left, the tiles start a tile early so the left edge stays covered.
            ParallaxLayers left = new ParallaxLayers(new ParallaxLayer[]{
                    new ParallaxLayer(at.findRegion("player"), new Vector2(1, 0), new Vector2())}, W, H, new Vector2(-100, 0));
            clear();
            left.render(0.3f);
            // After 0.3 s at speed -100, x 5 must still show red from a tile.
            assertEquals(RED, rgb(5, 50));

            for (int speed : new int[]{-5, 5}) {
                Stage st = new Stage();
                ScrollLayerAsset strip = new ScrollLayerAsset("strip", speed, at, st); // 20 wide
                Actor p = st.getActors().get(0), q = st.getActors().get(1);
                assertEquals(20, q.getX(), 0);
                int wraps = 0;
                for (int i = 0; i < 30; i++) {
                    float was = p.getX() + q.getX();
                    strip.act(0);
                    float lo = Math.min(p.getX(), q.getX()), hi = Math.max(p.getX(), q.getX());
                    // A change of more than 10 in the summed positions between two acts is counted
                    // as a wrap, one copy jumping to the other side.
                    if (Math.abs(p.getX() + q.getX() - was) > 10) wraps++;
                    // lo <= 0 keeps the left edge covered, hi <= lo + 20 keeps the copies touching
                    // or overlapping, and hi >= 0 keeps the second copy on screen.
                    assertTrue("strip covered, copies joined, speed " + speed + " act " + i, lo <= 0 && hi <= lo + 20 && hi >= 0);
                }
                assertTrue("each copy came round again", wraps >= 2);
            }
            return null;
        }));
    }

    @Test
    public void swappedImageAndAnimationReplaceTheOld() throws Exception {
        app(() -> onRender(() -> {
            Stage st = new Stage();
            ImageAsset im = new ImageAsset("player", atlas(), st);
            im.setPosition(new Vector2(30, 40));
            // Swapping in a new region keeps the image's earlier position of 30, 40.
            im.updateImage("btn", atlas(), st);
            AnimationAsset an = new AnimationAsset(0.1f, "normal", Animation.PlayMode.NORMAL, new Vector2(), atlas(), st);
            an.updateAnimation(0.1f, "normal", Animation.PlayMode.NORMAL, atlas(), st);
            // Two actors remain, so each update removed the actor it replaced instead of adding
            // another.
            assertEquals(2, st.getActors().size);
            assertEquals(new Vector2(30, 40), new Vector2(st.getActors().get(0).getX(), st.getActors().get(0).getY()));
            return null;
        }));
    }

    @Test
    public void menuAssetButtonsHeld() throws Exception {
        app(() -> onRender(() -> {
            Stage st = new Stage();
            MenuAsset m = new MenuAsset("menu", "player", new Vector2(0, 0),
                    new String[]{"Title"}, new Color[]{Color.WHITE}, new int[]{20}, new Vector2[]{new Vector2(10, 150)},
                    new String[]{"btn", "btn"}, new Vector2[]{new Vector2(10, 10), new Vector2(60, 10)}, atlas(), st);
            assertTrue("background first", st.getActors().get(0) instanceof Image);
            Label title = null;
            for (Actor x : st.getActors()) if (x instanceof Label) title = (Label) x;
            assertEquals("Title", title.getText().toString());
            assertEquals(150, title.getY(), 0);
            // Screen y grows downward, so H - 15 is stage y 15; x 70 falls in the second button,
            // placed at 60, 10.
            st.touchDown(70, H - 15, 0, 0);
            assertArrayEquals(new boolean[]{false, true}, m.touched);
            st.touchUp(70, H - 15, 0, 0);
            // Releasing clears the held flag, so touched reports the buttons held right now, not
            // those ever pressed.
            assertArrayEquals(new boolean[]{false, false}, m.touched);
            st.touchDown(15, H - 15, 0, 0);
            assertArrayEquals(new boolean[]{true, false}, m.touched);
            m.enable(false);
            for (Actor x : st.getActors()) assertFalse(x.isVisible());
            return null;
        }));
    }

    @Test
    public void soundHandlerPlaysLoopsAndStops() throws Exception {
        app(() -> {
            SoundHandler h = onRender(() -> {
                SoundHandler x = new SoundHandler();
                x.addSound("beep", 0.5f, false); // 0.5 s
                x.addSound("boop", 0.2f, true);
                return x;
            });
            assertTrue(onRender(h::noSoundsPlaying));
            // Stopping boop at once leaves only beep playing, so the next check sees beep alone.
            onRender(() -> { h.play("beep"); h.play("boop"); h.stop("boop"); return null; });
            assertFalse("beep plays", onRender(h::noSoundsPlaying));
            // Allows up to 200 frames, about 3.3 s at 60 frames a second, for the 0.5 s beep to
            // end.
            until(h::noSoundsPlaying, 200);
            onRender(() -> { h.play("boop"); return null; });
            // One second is five times boop's 0.2 s length, so boop can only still be playing if
            // it loops.
            Thread.sleep(1000);
            assertFalse("boop loops", onRender(h::noSoundsPlaying));
            onRender(() -> { h.stopAll(); return null; });
            assertTrue(onRender(h::noSoundsPlaying));
        });
    }

    @Test
    public void debugRendererDrawsBodies() throws Exception {
        app(() -> onRender(() -> {
            World w = new World(new Vector2(), true);
            CreateBox2dBody.create("player", Box2dBodyType.StaticBody, 1, w, null).setTransform(0.5f, 0.5f, 0);
            OrthographicCamera cam = new OrthographicCamera();
            cam.setToOrtho(false, W, H);
            DebugRendererBox2D d = new DebugRendererBox2D(cam, 100); // the 1 m box: 50..150 pixels
            clear();
            d.render(w);
            int edge = 0;
            // Five columns around x 50 are ORed together, so the outline passes if it lands within
            // two pixels either side of 50.
            for (int x = 48; x < 53; x++) edge |= rgb(x, 100);
            assertNotEquals("left edge drawn", 0, edge);
            // The centre stays black, so the body is drawn as an outline, not filled.
            assertEquals("inside clear", 0, rgb(100, 100));
            w.dispose();
            return null;
        }));
    }
}
