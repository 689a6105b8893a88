/*
 * Checks the engine's input handler, fed through a ScreenStage as the engine would feed it, and
 * the two camera types. The first test needs a GL window because it builds a stage. The camera
 * test runs on the plain JVM with only the native libraries loaded.
 */
package com.zenrora.obsidian.engine.InputHandlers;

import static com.zenrora.obsidian.GdxDesktop.onRender;
import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.zenrora.obsidian.GdxDesktop;
import com.zenrora.obsidian.engine.Screen.ScreenStage;

import org.junit.Test;

/** Input (through a ScreenStage, as the engine hands it events) and cameras. */
public class InputTest {
    static final int W = 400, H = 300;

    /**
     * Each character, backspace and newline included, reaches the stage as one keyTyped call.
     */
    static void type(ScreenStage s, String keys) {
        for (char c : keys.toCharArray()) s.keyTyped(c);
    }

    @Test
    public void inputHandlerKeepsEventsAndTypedText() throws Exception {
        GdxDesktop.run(new ApplicationAdapter() {}, W, H, () -> onRender(() -> {
            InputHandler in = new InputHandler(W, H);
            ScreenStage s = new ScreenStage(in, null, null, null);
            // Screen y is flipped against H = 300, so a touch at 10, 100 is stored as 10, 200.
            s.touchDown(10, 100, 0, 0);
            assertTrue(in.isTouched());
            assertEquals(new Vector2(10, 200), in.getTouchDown());
            assertEquals(new Vector2(10, 200), in.getTouchRect().getPosition(new Vector2()));
            s.touchDragged(30, 80, 0);
            assertEquals(new Vector2(20, 20), in.getTouchDragged());
            assertEquals("a drag moves the camera", new Vector2(195, 145), new Vector2(in.getCamera().position.x, in.getCamera().position.y));
            s.touchUp(30, 80, 0, 0);
            assertFalse(in.isTouched());
            assertEquals(new Vector2(30, 220), in.getTouchUp());
            assertEquals(-1, in.getTouchRect().x, 0);
            s.touchDown(10, 100, 0, 0);
            // The same touch now lands 5 lower on each axis, because the drag moved the camera
            // from 200, 150 to 195, 145.
            assertEquals("camera offset", new Vector2(5, 195), in.getTouchRect().getPosition(new Vector2()));
            s.mouseMoved(7, 50);
            assertEquals(new Vector2(7, 250), in.getMouseMoved());
            s.scrolled(0, 3);
            assertEquals(3, in.getScrolled());
            s.keyDown(Keys.A);
            s.keyUp(Keys.B);
            s.keyTyped('q');
            assertArrayEquals(new int[]{Keys.A, Keys.B, 'q'}, new int[]{in.getKeyDown(), in.getKeyUp(), in.getKeyTyped()});
            // Text of at most 3 characters: extra keys are dropped, backspace works when full and not.
            in.inputString(3);
            assertEquals("Type something..", in.readPreview());
            type(s, "abcd");
            assertEquals("abc", in.readPreview());
            // Traced: two backspaces turn "abc" into "a", x gives "ax", and the newline ends the
            // input.
            type(s, "\b\bx\n");
            assertEquals("ax", in.readPreview());
            assertEquals("ax", in.readString());
            // Digits only.
            in.inputNumbers(4);
            // The letter is skipped and the newline ends the input, so the 3 after it is not
            // added, leaving 123.
            type(s, "1a2\n3");
            assertEquals(123, in.readNumPreview());
            assertEquals("123", in.readNumbers());
            return null;
        }));
    }

    @Test
    public void camerasDragShakeMoveBoundAndSwipe() {
        GdxNativesLoader.load(); // camera maths
        ControlableCamera c = new ControlableCamera(W, H);
        c.act(0);
        assertEquals(xy(200, 150), xy(c.position.x, c.position.y));
        c.dragCamera(new Vector2(40, -20));
        // A drag moves the camera by a quarter of the drag, opposite in sign: 40, -20 gives 200 -
        // 10, 150 + 5; the earlier 20, 20 drag gave -5, -5 the same way.
        assertEquals(xy(190, 155), xy(c.position.x, c.position.y));
        c.act(0);
        assertEquals("bounds default to the start", xy(200, 150), xy(c.position.x, c.position.y));
        c.setBoundaries(xy(0, 0), xy(1000, 1000));
        c.dragCamera(new Vector2(40, -20));
        c.act(0);
        assertEquals(xy(190, 155), xy(c.position.x, c.position.y));
        c.move(xy(250, 155));
        // After 0.1 s the camera has gone from 190 to 210 on its way to 250, and the next five 0.1
        // s steps bring it all the way there.
        c.act(0.1f);
        assertEquals(210, c.position.x, 0);
        for (int i = 0; i < 5; i++) c.act(0.1f);
        assertEquals(xy(250, 155), xy(c.position.x, c.position.y));
        c.act(1); // moving ends after 1 s
        // reStart returns to the start position, while the reset below brings back 190, 155, where
        // the camera stood before move.
        c.reStart();
        assertEquals(xy(200, 150), xy(c.position.x, c.position.y));
        c.reset();
        assertEquals(xy(190, 155), xy(c.position.x, c.position.y));
        c.shake(0.3f, 10);
        boolean movedX = false, movedY = false;
        for (int i = 0; i < 20; i++) {
            c.act(0.01f);
            // Throughout 0.2 s of a 0.3 s shake of strength 10, every position stays within 10 of
            // 190, 155.
            assertTrue(Math.abs(c.position.x - 190) < 10 && Math.abs(c.position.y - 155) < 10);
            movedX |= c.position.x != 190;
            movedY |= c.position.y != 155;
        }
        assertTrue("shakes on both axes", movedX && movedY);
        // This takes the total to 0.4 s, past the end of the shake, so a further act leaves the
        // position unchanged.
        c.act(0.2f);
        Vector2 after = xy(c.position.x, c.position.y);
        c.act(0.1f);
        assertEquals("shake ends", after, xy(c.position.x, c.position.y));
        c.reset();
        assertEquals(xy(190, 155), xy(c.position.x, c.position.y));

        TouchSwipeHandler t = new TouchSwipeHandler(W, H);
        Vector2 still = xy(t.getCamera().position.x, t.getCamera().position.y);
        assertEquals("starts centred", xy(200, 150), still);
        t.touchDown(100, 100, 0, 0);
        assertTrue(t.justTouched);
        t.touchDragged(130, 90, 0);
        // Swipe distance is in raw screen units from the touch-down point: 130 - 100 and 90 - 100,
        // with no y flip.
        assertEquals(xy(30, -10), t.getSwipeDistance());
        assertEquals("no camera control", still, xy(t.getCamera().position.x, t.getCamera().position.y));
        t.cameraControl = true;
        t.touchDragged(150, 80, 0);
        assertEquals(xy(50, -20), t.getSwipeDistance());
        // With cameraControl set, the camera moves to the touch point itself, 150, 80.
        assertEquals("camera follows", xy(150, 80), xy(t.getCamera().position.x, t.getCamera().position.y));
        t.touchUp(150, 80, 0, 0);
        assertFalse(t.justTouched);
        t.touchDown(10, 10, 0, 0);
        assertEquals("a new touch starts a new swipe", xy(0, 0), t.getSwipeDistance());
    }

    static Vector2 xy(float x, float y) { return new Vector2(x, y); }
}
