/*
 * Spawns horizontally moving enemies from a random side and height and steers them toward the
 * player's height while the screen is touched. spawn places the body after Enemy.spawn claims a
 * slot. update runs Enemy.update for timers, bounces and removal, then sets each slot's body
 * velocity from the touch state every frame.
 */
package com.zenrora.UpDown.Enemys;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Screen.StageAssets;
import com.zenrora.obsidian.engine.Utils.RNG;

public class Tracking extends Enemy
{

    public Tracking(String name, float speed)
    {
        super(name, speed);
    }

    @Override
    public boolean spawn(StageAssets assets)
    {
        boolean spawned = super.spawn(assets);
        if (spawned)
        {
            if (RNG.generateBool())
            {
                assets.transformBox2dBody(assetName[current], new Vector2(0, (RNG.generateInt(680) + 150) / 100f), 0);
                velocity[current].set(speed, 0);
                assets.setBox2dBodyVelocity(assetName[current], velocity[current]);
            }
            else
            {
                left[current] = true;
                assets.transformBox2dBody(assetName[current], new Vector2(19.2f, (RNG.generateInt(680) + 150) / 100f), 0);
                velocity[current].set(-speed, 0);
                assets.setBox2dBodyVelocity(assetName[current], velocity[current]);
            }
        }
        return spawned;
    }

    @Override
    public void update(float delta, StageAssets assets, CollisionDetection collisionDetection)
    {
        super.update(delta, assets, collisionDetection);
        // Runs after super.update, so these velocities replace any bounce flip from this frame.
        // Only the bodies of slots in use change, not velocity[]. Needs a body named player.
        if (Gdx.input.isTouched())
        {
            for (int i = 0; i < slots; i++)
            {
                if (!active[i]) continue;
                float playerYpos = assets.getBox2dBodyPosition("player").y;
                // When the player is above this slot it climbs diagonally; equal heights fall into
                // the else branch and descend.
                if (playerYpos > assets.getBox2dBodyPosition(assetName[i]).y)
                {
                    // The horizontal direction still follows the entry side and both axes use
                    // speed, so speed 3 from the right start gives (-3, 3).
                    if (left[i]) assets.setBox2dBodyVelocity(assetName[i], new Vector2(-speed, speed));
                    else assets.setBox2dBodyVelocity(assetName[i], new Vector2(speed, speed));
                }
                else
                {
                    if (left[i]) assets.setBox2dBodyVelocity(assetName[i], new Vector2(-speed, -speed));
                    else assets.setBox2dBodyVelocity(assetName[i], new Vector2(speed, -speed));
                }
            }
        }
        else
        {
            // Without a touch, bodies go back to flat horizontal motion at speed, dropping any
            // vertical component, bounce flips included.
            for (int i = 0; i < slots; i++)
            {
                if (!active[i]) continue;
                if (left[i]) assets.setBox2dBodyVelocity(assetName[i], new Vector2(-speed, 0));
                else assets.setBox2dBodyVelocity(assetName[i], new Vector2(speed, 0));
            }
        }
    }
}
