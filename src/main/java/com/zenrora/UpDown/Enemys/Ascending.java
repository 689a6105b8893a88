/*
 * Spawns enemies that start at the bottom moving straight up and may later turn to sideways motion
 * at timed checks. spawn claims a slot through Enemy.spawn and places its body. update runs the
 * shared timer and bounds logic first, then every evolveTrigger seconds may redirect the slot and
 * sends velocity[] to the body.
 */
package com.zenrora.UpDown.Enemys;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Screen.StageAssets;
import com.zenrora.obsidian.engine.Utils.RNG;

public class Ascending extends Enemy
{
    /**
     * Seconds a slot must stay on screen between checks; time[i] is set back to 0 at each one.
     */
    public float evolveTrigger;

    //CONSTRUCTOR
    public Ascending(String name, float speed, float evolveTrigger)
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
            // Starts at x 1 or, with left set, at x 17.2, both at y 0, then moves straight up at
            // speed.
            if (RNG.generateBool())
            {
                assets.transformBox2dBody(assetName[current], new Vector2(1f, 0), 0);
            }
            else
            {
                left[current] = true;
                assets.transformBox2dBody(assetName[current], new Vector2(17.2f, 0), 0);
            }
            velocity[current].set(0, speed);
            assets.setBox2dBodyVelocity(assetName[current], velocity[current]);
        }
        return spawned;
    }

    public void evolve(int aktuell)
    {
        // Replaces the upward motion with horizontal motion at the same speed, toward negative x
        // for slots that started at 17.2.
        if (left[aktuell])
        {
            velocity[aktuell].set(-speed, 0);
        }
        else
        {
            velocity[aktuell].set(speed, 0);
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
                time[i] = 0;
                // evolve runs only when the draw is 1, but the body velocity is sent again at
                // every check either way.
                if (RNG.generateInt(5) == 1) evolve(i);
                assets.setBox2dBodyVelocity(assetName[i], velocity[i]);
            }
        }
    }
}
