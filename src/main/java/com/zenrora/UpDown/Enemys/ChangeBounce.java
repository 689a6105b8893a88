/*
 * Spawns enemies that move diagonally from a random side and height, then every evolveTrigger
 * seconds on screen scale both axes to a new random speed while keeping their direction. spawn
 * places the body after Enemy.spawn claims a slot. update runs Enemy.update first, so any bounce
 * flip of y is already in velocity[] when evolve reads its sign, and then sends the result to the
 * body.
 */
package com.zenrora.UpDown.Enemys;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Screen.StageAssets;
import com.zenrora.obsidian.engine.Utils.RNG;

public class ChangeBounce extends Enemy
{
    public float evolveTrigger;

    public ChangeBounce(String name, float speed, float evolveTrigger)
    {
        super(name, speed);
        this.evolveTrigger = evolveTrigger;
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
                velocity[current].set(speed, speed);
                assets.setBox2dBodyVelocity(assetName[current], velocity[current]);
            }
            else
            {
                left[current] = true;
                assets.transformBox2dBody(assetName[current], new Vector2(19.2f, (RNG.generateInt(680) + 150) / 100f), 0);
                velocity[current].set(-speed, -speed);
                assets.setBox2dBodyVelocity(assetName[current], velocity[current]);
            }
        }
        return spawned;
    }

    public void evolve(int aktuell)
    {
        // The x sign comes from left and the y sign from the current y, with 0 treated as
        // downward. Speed 2, a draw of 2 and a left slot with y -2 give (-6, -6).
        float speedUp = speed * (RNG.generateInt(3) + 1);
        if (left[aktuell])
        {
            if (velocity[aktuell].y > 0) velocity[aktuell].set(-speedUp, speedUp);
            else velocity[aktuell].set(-speedUp, -speedUp);
        }
        else
        {
            if (velocity[aktuell].y > 0) velocity[aktuell].set(speedUp, speedUp);
            else velocity[aktuell].set(speedUp, -speedUp);
        }
    }

    @Override
    public void update(float delta, StageAssets assets, CollisionDetection collisionDetection)
    {
        super.update(delta, assets, collisionDetection);
        for (int i = 0; i < slots; i++)
        {
            if (time[i] > evolveTrigger)
            {
                // Only slots past the trigger change; the others keep the body velocity from spawn
                // or from their last bounce.
                time[i] = 0;
                evolve(i);
                assets.setBox2dBodyVelocity(assetName[i], velocity[i]);
            }
        }
    }
}
