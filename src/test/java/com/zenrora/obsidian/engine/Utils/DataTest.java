/*
 * Exercises engine data helpers: typed stage variables, the variables and asset file readers, the
 * asset list writer, asset type name round trips and random number bounds. File work runs inside
 * an empty 64 by 64 desktop app started by app, with onRender running the work and returning its
 * result for the assertion.
 */
package com.zenrora.obsidian.engine.Utils;

import static com.zenrora.obsidian.GdxDesktop.onRender;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.GdxDesktop;
import com.zenrora.obsidian.engine.Enums.AssetType;
import com.zenrora.obsidian.engine.Enums.VariableType;
import com.zenrora.obsidian.engine.Screen.StageVariables;
import com.zenrora.obsidian.engine.Utils.FileHandling.StageAssetsReader;
import com.zenrora.obsidian.engine.Utils.FileHandling.StageAssetsWriter;
import com.zenrora.obsidian.engine.Utils.FileHandling.StageVariablesReader;

import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/** Typed variables, the asset list writer, asset type names and RNG. */
public class DataTest {
    /**
     * Starts an empty libGDX app and runs script against it, so Gdx.files is set up for the file
     * readers and writer.
     */
    static void app(GdxDesktop.Script script) throws Exception {
        GdxDesktop.run(new ApplicationAdapter() {}, 64, 64, script);
    }

    @Test
    public void typedVariablesAndVariableFile() throws Exception {
        StageVariables v = new StageVariables();
        v.add(VariableType.BOOL, "b", true);
        v.add(VariableType.BYTE, "y", (byte) 7);
        v.add(VariableType.INT, "i", 5);
        v.add(VariableType.FLOAT, "f", 1.5f);
        v.add(VariableType.STRING, "s", "text");
        v.add(VariableType.VECTOR2, "v", new Vector2(1, 2));
        // set replaces a stored value; the two-float form on the next line turns the vector into
        // (3, 4).
        v.set("i", 6);
        v.set("v", 3, 4);
        assertTrue(v.getBool("b"));
        assertEquals(7, v.getByte("y"));
        assertEquals(6, v.getInt("i"));
        assertEquals(1.5f, v.getFloat("f"), 0);
        assertEquals("text", v.getString("s"));
        assertEquals(new Vector2(3, 4), v.getVector("v"));
        assertNull(v.get("none"));
        // Storing an int in the FLOAT variable must throw ClassCastException; fail runs only if
        // set accepts it.
        try {
            v.set("f", 2);
            fail("an int for a FLOAT");
        } catch (ClassCastException expected) {
        }
        // One variable a line, CR dropped.
        app(() -> assertEquals(asList(asList("INT", "score", "5"), asList("STRING", "name", "Bob")),
                onRender(() -> StageVariablesReader.readFile("teststage/vars.txt"))));
    }

    @Test
    public void writtenAssetListReadsBack() throws Exception {
        app(() -> onRender(() -> {
            // The nanoTime suffix gives each run its own file, so runs cannot read each other's
            // leftovers.
            String name = "obsidian-writer-test-" + System.nanoTime() + ".StageAssets";
            FileHandle file = Gdx.files.external(name);
            try {
                StageAssetsWriter w = new StageAssetsWriter(name);
                List<String> timer = asList("tm", "Timer", "2"), button = asList("btn", "Button", "btn", "1", "2");
                w.addAsset(timer);
                w.addAsset(button);
                w.writeFile();
                // The writer takes a name for an external file, but the reader takes a path, so
                // the file's absolute path is made relative to the working directory.
                String internal = Paths.get("").toAbsolutePath().relativize(file.file().toPath()).toString();
                assertEquals(asList(timer, button), StageAssetsReader.readFile(internal));
            } finally {
                // Deletes the file even when an assertion fails.
                file.delete();
            }
            // The lambda must return a value for onRender; none is checked here.
            return null;
        }));
    }

    @Test
    public void assetTypeNamesAndRngBounds() {
        for (AssetType t : AssetType.values()) {
            // Each type except Unknown must go to its name and back to itself.
            if (t != AssetType.Unknown) assertEquals(t, StageAssetCreator.readAssetType(GetEnumString.getAssetType(t)));
        }
        // Slots 0 to 2 record each result of generateInt(3), and slots 3 and 4 record true and
        // false from generateBool; with 2000 draws, all five slots are all but sure to be set.
        boolean[] seen = new boolean[5];
        for (int i = 0; i < 2000; i++) {
            int n = RNG.generateInt(3);
            float f = RNG.generateFloat();
            assertTrue(n >= 0 && n < 3 && f >= 0 && f < 1);
            seen[n] = true;
            seen[RNG.generateBool() ? 3 : 4] = true;
        }
        assertArrayEquals(new boolean[]{true, true, true, true, true}, seen);
    }
}
