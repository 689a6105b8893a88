/*
 * Holds one pool for each enemy type and drives them all from act. A timer spawns one random
 * enabled enemy every SPAWN_TIME seconds, and then each pool's update moves, bounces and retires
 * its bodies. reset clears all pools. The switch in spawn ties draw values 0 to 7 to list
 * positions, so the order of the adds in the constructor must match the cases and their enable
 * flags.
 */
package com.zenrora.UpDown.Enemys;

import com.badlogic.gdx.Gdx;
import com.zenrora.UpDown.Parameters;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Screen.StageAssets;
import com.zenrora.obsidian.engine.Utils.RNG;

import java.util.ArrayList;
import java.util.List;

public class EnemySpawner
{
    /**
     * Seconds since the last spawn attempt; act sets it back to 0 when it passes SPAWN_TIME.
     */
    private float time;

    private List<Enemy> enemies = new ArrayList<Enemy>();

    public EnemySpawner(Parameters parameters)
    {
        //add all enemy types in order
        enemies.add(new Basic("normal", parameters.NORMALENEMY_SPEED));
        enemies.add(new Basic("slow", parameters.SLOWENEMY_SPEED));
        enemies.add(new Bounce("bounce", parameters.BOUNCEENEMY_SPEED));
        // Change and ChangeBounce re-roll their speed every 0.5 seconds on screen; Ascending and
        // Exploding check once a second.
        enemies.add(new Change("change", parameters.CHANGEENEMY_SPEED, 0.5f));
        enemies.add(new ChangeBounce("changebounce", parameters.CHANGEBOUNCEENEMY_SPEED, 0.5f));
        enemies.add(new Ascending("ascending", parameters.ASCENDINGENEMY_SPEED, 1f));
        enemies.add(new Tracking("tracking", parameters.TRACKINGENEMY_SPEED));
        enemies.add(new Exploding("explode", parameters.EXPLODINGENEMY_SPEED, 1f));
    }

    public void spawn(StageAssets assets, Parameters parameters)
    {
        //check if any enemy is enabled
        if (!parameters.NORMALENEMY_ENABLE && !parameters.SLOWENEMY_ENABLE && !parameters.BOUNCEENEMY_ENABLE &&
                !parameters.CHANGEENEMY_ENABLE && !parameters.CHANGEBOUNCEENEMY_ENABLE && !parameters.ASCENDINGENEMY_ENABLE &&
                !parameters.TRACKINGENEMY_ENABLE && !parameters.EXPLODINGENEMY_ENABLE)
        {
            Gdx.app.log("EnemySpawner", "no enemy selected!");
            return;
        }

        //check if selected enemy is enabled
        boolean enemySpawned = false;
        // Keeps drawing until a spawn succeeds or every type has been drawn as disabled or full;
        // then nothing spawns this time.
        boolean[] tried = new boolean[enemies.size()];
        // Counts distinct types drawn, and repeat draws do not add to it. If only normal is
        // enabled and its 9 slots are full, the loop keeps drawing until all 8 types have come up,
        // then spawns nothing.
        int triedCount = 0;
        while (!enemySpawned && triedCount < tried.length)
        {
            int rnd = RNG.generateInt(8);
            //enemy slots:
            switch (rnd)
            {
                case 0:
                    // A disabled type leaves enemySpawned false, so the loop draws again.
                    if (parameters.NORMALENEMY_ENABLE) enemySpawned = enemies.get(0).spawn(assets);
                    break;
                case 1:
                    if (parameters.SLOWENEMY_ENABLE) enemySpawned = enemies.get(1).spawn(assets);
                    break;
                case 2:
                    if (parameters.BOUNCEENEMY_ENABLE) enemySpawned = enemies.get(2).spawn(assets);
                    break;
                case 3:
                    if (parameters.CHANGEENEMY_ENABLE) enemySpawned = enemies.get(3).spawn(assets);
                    break;
                case 4:
                    if (parameters.CHANGEBOUNCEENEMY_ENABLE) enemySpawned = enemies.get(4).spawn(assets);
                    break;
                case 5:
                    if (parameters.ASCENDINGENEMY_ENABLE) enemySpawned = enemies.get(5).spawn(assets);
                    break;
                case 6:
                    if (parameters.TRACKINGENEMY_ENABLE) enemySpawned = enemies.get(6).spawn(assets);
                    break;
                case 7:
                    if (parameters.EXPLODINGENEMY_ENABLE) enemySpawned = enemies.get(7).spawn(assets);
                    break;
            }
            if (!tried[rnd]) { tried[rnd] = true; triedCount++; }
        }
    }

    public void reset(StageAssets assets)
    {
        for (Enemy e: enemies) e.reset(assets);
    }

    public void act(float delta, StageAssets assets, CollisionDetection collisionDetection, Parameters parameter)
    {
        time += delta;
        if (time > parameter.SPAWN_TIME)
        {
            // Time beyond SPAWN_TIME is dropped. With SPAWN_TIME 1 and frames of 0.4, the attempt
            // comes on the third frame at 1.2 and the timer restarts at 0.
            time = 0;
            spawn(assets, parameter);
        }
        // Every pool updates each frame, disabled types included, so bodies already on screen keep
        // moving.
        for (Enemy e: enemies) e.update(delta, assets, collisionDetection);
    }
}
