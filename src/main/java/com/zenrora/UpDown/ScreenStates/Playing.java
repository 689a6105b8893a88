/*
 * Runs the in-game screen. On the first act call after construction, or after a return to the
 * menu, it shows the background and menu button, sets the player's speeds from Parameters and
 * creates a fresh EnemySpawner. Every call checks for a new contact between the player and any
 * enemy kind, or a click on menu. Either one switches back to the menu state, clears enable and
 * resets the spawner, yet the player and spawner still act for that call.
 */
package com.zenrora.UpDown.ScreenStates;

import com.zenrora.UpDown.Enemys.EnemySpawner;
import com.zenrora.UpDown.Main;
import com.zenrora.UpDown.Parameters;
import com.zenrora.UpDown.Player;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Screen.StageAssets;

public class Playing {
    private Player player;
    private boolean enable;
    private EnemySpawner enemySpawner;
    /**
     * String keys passed to the contact checks and to assets.enable.
     */
    private final String PLAYER = "player", BG = "bg1";

    public Playing(){
        player = new Player();
    }

    /**
     * Builds a new EnemySpawner each time and reapplies the player's speeds to the one Player kept
     * since construction, so settings changed in the menu take effect in the next game.
     */
    private void enable(StageAssets assets, Parameters parameters){
        assets.disableAll();
        assets.enable(BG,true);
        assets.enable("menu",true);
        player.setSpeed(parameters.PLAYER_SPEED);
        player.setSlow_speed(parameters.PLAYER_SLOW_SPEED);
        player.enable(assets);
        enemySpawner = new EnemySpawner(parameters);
        enable = true;
    }

    public void act(float delta, StageAssets assets, CollisionDetection collisionDetection, Main main, Parameters parameters){
        if (!enable) enable(assets, parameters);
        // Touching any enemy or pressing the menu button returns to the menu
        if(     collisionDetection.checkBeginContact(PLAYER, "normal")||
                collisionDetection.checkBeginContact(PLAYER, "slow")||
                collisionDetection.checkBeginContact(PLAYER, "bounce")||
                collisionDetection.checkBeginContact(PLAYER, "change")||
                collisionDetection.checkBeginContact(PLAYER, "changebounce")||
                collisionDetection.checkBeginContact(PLAYER, "ascending")||
                collisionDetection.checkBeginContact(PLAYER, "tracking")||
                collisionDetection.checkBeginContact(PLAYER, "explosion")||
                assets.clicked("menu")) {
            main.setScreenState(ScreenState.menu);
            enable = false;
            // The reset comes before player.act and enemySpawner.act below, which still run in
            // this call.
            enemySpawner.reset(assets);
        }
        player.act(assets, collisionDetection);
        enemySpawner.act(delta, assets, collisionDetection, parameters);
    }
}
