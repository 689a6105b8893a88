/*
 * Moves the player body up and down at a fixed x. A touch swaps in the slow sprite and lowers the
 * speed, keeping the direction; releasing restores both. On contact with the background, the body
 * is sent back toward the screen middle. enable places the body, and act is then called once per
 * frame.
 */
package com.zenrora.UpDown;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Screen.StageAssets;

public class Player {

    /**
     * True while the slow sprite is shown, so the swap and speed change run once per touch, not
     * every frame.
     */
    private boolean SLOW;

    private final String BG = "bg1";
    private final String PLAYER = "player";
    private final String PLAYER_SLOW = "playerslow";

    /**
     * These defaults hold unless the setters are called, and a new value only takes effect at the
     * next enable, swap or bounce.
     */
    private float speed = 5f;
    private float slow_speed = 2f;

    public Player() {

    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSlow_speed(float slow_speed) {
        this.slow_speed = slow_speed;
    }

    public void enable(StageAssets assets) {
        assets.enable(PLAYER, true);
        // Every transform in this class keeps x at 9.1, so the player only moves vertically.
        assets.transformBox2dBody(PLAYER, new Vector2(9.1f, 4.9f), 0);
        assets.setBox2dBodyVelocity(PLAYER, new Vector2(0, speed));
    }

    public void act(StageAssets assets, CollisionDetection collisionDetection) {
        if (Gdx.input.isTouched()) {
            if (!SLOW) {
                assets.enable(PLAYER, false);
                assets.enable(PLAYER_SLOW, true);
                // The direction comes from the sign of y; zero counts as downward, so a velocity
                // of 5 becomes 2, while 0 or -5 becomes -2.
                if (assets.getBox2dBodyVelocity(PLAYER).y > 0) {
                    assets.setBox2dBodyVelocity(PLAYER, new Vector2(0, slow_speed));
                } else {
                    assets.setBox2dBodyVelocity(PLAYER, new Vector2(0, -slow_speed));
                }
                SLOW = true;
            }
            // Box2D body position is in meters; sprite position is in pixels (100 per meter)
            assets.setPosition(PLAYER_SLOW, new Vector2(assets.getBox2dBodyPosition(PLAYER).x * 100f, assets.getBox2dBodyPosition(PLAYER).y * 100f));
        } else if (SLOW) {
            // On release, the full speed returns in the current direction, for example -2 becomes
            // -5.
            SLOW = false;
            assets.enable(PLAYER, true);
            assets.enable(PLAYER_SLOW, false);
            if (assets.getBox2dBodyVelocity(PLAYER).y > 0) {
                assets.setBox2dBodyVelocity(PLAYER, new Vector2(0, speed));
            } else {
                assets.setBox2dBodyVelocity(PLAYER, new Vector2(0, -speed));
            }
        }

        // On hitting the background edge, bounce back toward the middle of the screen
        if (collisionDetection.checkBeginContact(BG, PLAYER)) {
            if (SLOW) {
                // The sprite's y in pixels picks the half of the screen. For example, a body at
                // 9.0 m has a sprite at 900 px, which is above 540, so the body is moved to 8.9 m
                // and sent downward. The 0.1 m nudge moves it off the edge before the direction
                // reverses.
                if (assets.getPosition(PLAYER).y > 540f) {
                    assets.transformBox2dBody(PLAYER, new Vector2(9.1f, assets.getBox2dBodyPosition(PLAYER).y - 0.1f), 0);
                    assets.setBox2dBodyVelocity(PLAYER, new Vector2(0, -slow_speed));
                } else {
                    assets.transformBox2dBody(PLAYER, new Vector2(9.1f, assets.getBox2dBodyPosition(PLAYER).y + 0.1f), 0);
                    assets.setBox2dBodyVelocity(PLAYER, new Vector2(0, slow_speed));
                }
            } else {
                // This branch handles the same bounce at full speed when no touch is held.
                if (assets.getPosition(PLAYER).y > 540f) {
                    assets.transformBox2dBody(PLAYER, new Vector2(9.1f, assets.getBox2dBodyPosition(PLAYER).y - 0.1f), 0);
                    assets.setBox2dBodyVelocity(PLAYER, new Vector2(0, -speed));
                } else {
                    assets.transformBox2dBody(PLAYER, new Vector2(9.1f, assets.getBox2dBodyPosition(PLAYER).y + 0.1f), 0);
                    assets.setBox2dBodyVelocity(PLAYER, new Vector2(0, speed));
                }
            }
        }
    }
}
