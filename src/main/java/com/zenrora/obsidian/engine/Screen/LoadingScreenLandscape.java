/*
 * Loading screen that draws loading/landscape.png; a 1920x1080 game starts on it.
 */
package com.zenrora.obsidian.engine.Screen;

import com.zenrora.obsidian.engine.Engine;

public class LoadingScreenLandscape extends LoadingScreen {
    public LoadingScreenLandscape(Engine engine) {
        super(engine, "loading/landscape.png");
    }
}
