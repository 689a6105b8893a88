/*
 * Spawns horizontally moving enemies from a random side and height, then every evolveTrigger
 * seconds on screen picks a new horizontal speed for them. spawn places the body after Enemy.spawn
 * claims a slot. update lets Enemy.update advance timers and bounces first, then re-rolls the
 * speed for slots past the trigger and sends velocity[] to the body.
 */
package com.zenrora.UpDown.Enemys;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Screen.StageAssets;
import com.zenrora.obsidian.engine.Utils.RNG;

public class Change extends Enemy
{
    public float evolveTrigger;

    public Change(String name, float speed, float evolveTrigger)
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

    private void evolve(int aktuell)
    {
        // The new speed is speed times one more than the draw, so speed 2 and a draw of 1 give 4.
        // Its sign follows left, and y, which Enemy.update may have flipped, is kept.
        float speedUp = speed * (RNG.generateInt(3) + 1);
        if (left[aktuell])
        {
            velocity[aktuell].set(-speedUp, velocity[aktuell].y);
        }
        else
        {
            velocity[aktuell].set(speedUp, velocity[aktuell].y);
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
                // Resetting time restarts the wait, so each slot re-rolls once per evolveTrigger
                // seconds on screen.
                time[i] = 0;
                evolve(i);
                assets.setBox2dBodyVelocity(assetName[i], velocity[i]);
            }
        }
    }
}
