package com.zenrora.UpDown;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.zenrora.obsidian.GdxDesktop;
import com.zenrora.obsidian.Obsidian;
import com.zenrora.obsidian.engine.Screen.LoadingScreenLandscape;
import com.zenrora.obsidian.engine.Screen.ObsidianScreen;

import org.junit.Test;

public class LoadingTest {
    @Test
    public void landscapeLoadingHandsOverToMain() throws Exception {
        final Obsidian game = new Obsidian(1920, 1080, null, null);
        GdxDesktop.run(game, 1920, 1080, () -> {
            assertTrue(GdxDesktop.onRender(() -> game.getScreen() instanceof LoadingScreenLandscape));
            GdxDesktop.until(() -> game.getScreen() instanceof ObsidianScreen, 200);
            assertTrue(GdxDesktop.onRender(() -> Gdx.input.getInputProcessor() instanceof Main));
        });
    }
}
