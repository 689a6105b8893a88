/*
 * Runs the game stage: on the first act call it loads the "UpDown" assets and builds the Menu,
 * Playing, Gameover and Parameters objects, then on each frame it forwards work to whichever
 * object matches screenState. Menu and Playing get the stage assets, this stage and the one shared
 * Parameters instance.
 */
package com.zenrora.UpDown;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.UpDown.ScreenStates.Gameover;
import com.zenrora.UpDown.ScreenStates.Menu;
import com.zenrora.UpDown.ScreenStates.Playing;
import com.zenrora.UpDown.ScreenStates.ScreenState;
import com.zenrora.obsidian.engine.Box2D.DebugRendererBox2D;
import com.zenrora.obsidian.engine.InputHandlers.InputHandler;
import com.zenrora.obsidian.engine.Screen.ScreenStage;
import com.zenrora.obsidian.engine.Utils.AdHandler;
import com.zenrora.obsidian.engine.Utils.DatabaseHandler;
import com.zenrora.obsidian.engine.Utils.NewScreen;

public class Main extends ScreenStage {

    /**
     * Read on every act call to pick which object runs this frame; setScreenState switches it.
     */
    private ScreenState screenState = ScreenState.menu;
    private DebugRendererBox2D debugRendererBox2D;
    private Menu menu;
    private Playing playing;
    private Gameover gameover;
    private Parameters parameters;

    public Main(InputHandler inputHandler, NewScreen screen, AdHandler adHandler, DatabaseHandler databaseHandler) {
        super(inputHandler, screen, adHandler, databaseHandler, new Vector2(0, 0));
    }

    public void setScreenState(ScreenState screenState) {
        this.screenState = screenState;
    }

    @Override
    protected void load(String file) {
        super.load(file);

        debugRendererBox2D = new DebugRendererBox2D(inputHandler.getCamera(), 100);

        menu = new Menu(stageAssets);
        playing = new Playing();
        gameover = new Gameover();
        parameters = new Parameters();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Loading happens before the switch, so menu and playing are built before they are first
        // used.
        if (!isLoaded) {
            load("UpDown");
        }

        switch (screenState) {
            case menu:
                menu.act(stageAssets, this, parameters);
                break;
            case playing:
                playing.act(delta, stageAssets, collisionDetection, this, parameters);
                break;
            // In the gameover state, act runs only super.act; the Gameover object is never acted
            // on here.
            default:
                break;
        }
    }
}
