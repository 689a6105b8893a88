/*
 * Game entry point that shows a loading screen chosen by orientation and later switches to a
 * stage-based screen. The loading screens receive this engine. loadingDone creates the input
 * handler, and setNewScreen shows a given stage inside an ObsidianScreen.
 */
package com.zenrora.obsidian.engine;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenrora.obsidian.engine.InputHandlers.InputHandler;
import com.zenrora.obsidian.engine.Screen.LoadingScreenLandscape;
import com.zenrora.obsidian.engine.Screen.LoadingScreenPortrait;
import com.zenrora.obsidian.engine.Screen.ObsidianScreen;
import com.zenrora.obsidian.engine.Utils.NewScreen;

public class Engine extends Game implements NewScreen{

    private int w,h;
    protected InputHandler inputHandler;

    public Engine(int w,int h){
        this.w=w;
        this.h=h;
    }

    /**
     * Until this runs, getInputHandler returns null.
     */
    public void loadingDone() {
        inputHandler = new InputHandler(w, h);
    }

    @Override
    public void create() {
        // Portrait only when height exceeds width; a square size such as 800x800 gets the
        // landscape screen.
        if (h>w){
            setScreen(new LoadingScreenPortrait(this));
        }
        else
            setScreen(new LoadingScreenLandscape(this));
    }

    @Override
    public void setNewScreen(Stage stage) {
        setScreen(new ObsidianScreen(stage));
    }

    @Override
    public InputHandler getInputHandler() {
        return inputHandler;
    }
}
