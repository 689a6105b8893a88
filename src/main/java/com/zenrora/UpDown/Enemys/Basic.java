/*
 * Spawns enemies that cross the screen horizontally at constant speed from a random side and
 * height. Once Enemy.spawn claims a slot, the body is placed and given its velocity. All later
 * movement and removal is left to Enemy.update.
 */
package com.zenrora.UpDown.Enemys;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Screen.StageAssets;
import com.zenrora.obsidian.engine.Utils.RNG;

public class Basic extends Enemy
{
    public Basic(String name, float speed)
    {
        super(name, speed);
    }

    @Override
    public boolean spawn(StageAssets assets)
    {
        boolean spawned = super.spawn(assets);
        if (spawned)
        {
            // Enters at x 0 moving right, or at 19.2 moving left with left set, at a height
            // from 1.5 to 8.29: a draw of 179 gives 329 / 100 = 3.29.
            if (RNG.generateBool())
            {
                assets.transformBox2dBody(assetName[current], new Vector2(0, (RNG.generateInt(680) + 150) / 100f), 0);
                // velocity[] holds the same vector that goes to the body, so Enemy.update can flip
                // its y at the top and bottom bounds.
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
}
