package com.zenrora.obsidian;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: runs the game in a 1920x1080 window, so that screen and world coordinates agree
 * as on the phone. Ads and saved data are the Android start's part and are not wired here.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Up Down");
        config.setWindowedMode(1920, 1080);
        new Lwjgl3Application(new Obsidian(1920, 1080, null, null), config);
    }
}
