/*
 * Contract to set a new Stage as the screen and return an InputHandler.
 */
package com.zenrora.obsidian.engine.Utils;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenrora.obsidian.engine.InputHandlers.InputHandler;

public interface NewScreen {
    void setNewScreen(Stage stage);

    InputHandler getInputHandler();
}
