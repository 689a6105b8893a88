/*
 * Spawns enemies that enter from a random side at a random height moving diagonally at speed on
 * both axes, so Enemy.update reflects them off the top and bottom bounds until they leave at a
 * side.
 */
package com.zenrora.UpDown.Enemys;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Screen.StageAssets;
import com.zenrora.obsidian.engine.Utils.RNG;

public class Bounce extends Enemy
{
    public Bounce(String name, float speed)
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
                // The left start climbs while moving right and the right start at 19.2 falls while
                // moving left; a copy of velocity[] goes to the body.
                velocity[current].set(speed, speed);
                assets.setBox2dBodyVelocity(assetName[current], new Vector2(velocity[current]));
            }
            else
            {
                left[current] = true;
                assets.transformBox2dBody(assetName[current], new Vector2(19.2f, (RNG.generateInt(680) + 150) / 100f), 0);
                velocity[current].set(-speed, -speed);
                assets.setBox2dBodyVelocity(assetName[current], new Vector2(velocity[current]));
            }
        }
        return spawned;
    }
}
