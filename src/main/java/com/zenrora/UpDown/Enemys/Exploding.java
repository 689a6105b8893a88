/*
 * Spawns enemies that sit still at a random height on the left or right edge. At timed checks they
 * may set off an explosion body for their slot, which is cleared at the next check. spawn claims a
 * slot and places the body. update runs Enemy.update for timers, then every evolveTrigger seconds
 * either removes a slot that has already exploded or may trigger evolve. reset also parks and
 * disables the explosion bodies.
 */
package com.zenrora.UpDown.Enemys;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Screen.StageAssets;
import com.zenrora.obsidian.engine.Utils.RNG;

public class Exploding extends Enemy
{
    public float evolveTrigger;
    /**
     * Per slot, true from an explosion until spawn reuses the slot.
     */
    private boolean[] evolved;

    public Exploding(String name, float speed, float evolveTrigger)
    {
        super(name, speed);
        this.evolveTrigger = evolveTrigger;
        this.evolved = new boolean[slots];
    }

    @Override
    public boolean spawn(StageAssets assets)
    {
        boolean spawned = super.spawn(assets);
        if (spawned)
        {
            evolved[current] = false;

            // Placed at x 0 or 18.2 with zero velocity.
            if (RNG.generateBool()) assets.transformBox2dBody(assetName[current], new Vector2(0, (RNG.generateInt(680) + 150) / 100f), 0);
            else
            {
                left[current] = true;
                assets.transformBox2dBody(assetName[current], new Vector2(18.2f, (RNG.generateInt(680) + 150) / 100f), 0);
            }
            velocity[current].set(0, 0);
            assets.setBox2dBodyVelocity(assetName[current], velocity[current]);
        }
        return spawned;
    }

    public void evolve(int aktuell, StageAssets assets)
    {
        assets.setBox2dBodyVelocity(assetName[aktuell], new Vector2(0, 0));
        // Explosion bodies are named explosion1 to explosion9 to match the slot and are placed at
        // x 0 at the enemy's height.
        assets.transformBox2dBody(String.format("explosion%d", aktuell + 1), new Vector2(0, assets.getBox2dBodyPosition(assetName[aktuell]).y), 0);
        assets.enable(String.format("explosion%d", aktuell + 1), true);
        evolved[aktuell] = true;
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
                if (evolved[i])
                {
                    assets.enable(assetName[i], false);
                    assets.enable(String.format("explosion%d", i + 1), false);
                    assets.transformBox2dBody(assetName[i], new Vector2(-10, -100), 0);
                    assets.transformBox2dBody(String.format("explosion%d", i + 1), new Vector2(-10, -10), 0);
                    break;
                }
                // evolve fires only when the draw is 1; otherwise the slot waits another
                // evolveTrigger seconds.
                if (RNG.generateInt(3) == 1) evolve(i, assets);
            }
        }
    }

    @Override
    public void reset(StageAssets assets)
    {
        super.reset(assets);
        for (int i = 0; i < slots; i++)
        {
            assets.enable(String.format("explosion%d", i + 1), false);
            assets.transformBox2dBody(String.format("explosion%d", i + 1), new Vector2(-10, -10), 0);
        }
    }
}
