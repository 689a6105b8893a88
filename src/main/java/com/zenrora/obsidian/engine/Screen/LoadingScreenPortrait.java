/*
 * Loading screen that draws the portrait splash; a 1080x1920 game starts on it.
 */
package com.zenrora.obsidian.engine.Screen;

import com.zenrora.obsidian.engine.Engine;

public class LoadingScreenPortrait extends LoadingScreen {
    public LoadingScreenPortrait(Engine engine) {
        super(engine, "loading/portrait.png");
    }
}
