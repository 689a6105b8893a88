package com.zenrora.UpDown.Enemys;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.Screen.StageAssets;

/**
 * A fixed pool of slots per enemy type. Each slot index owns one named asset body, an on-screen
 * timer, a direction flag and a velocity vector.
 */
public abstract class Enemy
{
    /**
     * The constructor fills assetName (name plus 1..9, e.g. normal1..normal9) and velocity by
     * explicit index 0..8, so changing this count means changing those lines too.
     */
    final protected int slots = 9;
    /** ID of the current spawned enemy*/
    protected int current;
    /** used to determine if the enemy was spawned from the left or right side*/
    protected boolean[] left;
    /** checks if an enemy slot is currently used*/
    protected boolean[] active = new boolean[slots];
    /** assign a name to each enemy slot*/
    protected String[] assetName = new String[slots];
    /** the moving speed of each enemy after it was spawned, this is influencing all enemy slots*/
    protected float speed;
    /** counts the time the enemy is on the screen*/
    protected float[] time;
    /** velocity vector of each enemy slot*/
    protected Vector2[] velocity;

    //CONSTRUCTOR
    public Enemy(String name, float speed)
    {
        //set name for each slot
        assetName[0] = name + "1";
        assetName[1] = name + "2";
        assetName[2] = name + "3";
        assetName[3] = name + "4";
        assetName[4] = name + "5";
        assetName[5] = name + "6";
        assetName[6] = name + "7";
        assetName[7] = name + "8";
        assetName[8] = name + "9";

        this.speed = speed;

        //init arrays
        time = new float[slots];

        velocity = new Vector2[slots];
        velocity[0] = new Vector2();
        velocity[1] = new Vector2();
        velocity[2] = new Vector2();
        velocity[3] = new Vector2();
        velocity[4] = new Vector2();
        velocity[5] = new Vector2();
        velocity[6] = new Vector2();
        velocity[7] = new Vector2();
        velocity[8] = new Vector2();

        left = new boolean[slots];
    }

    //SETTER FOR ENEMY INTERNALS
    public void setSpeed(float speed)
    {
        this.speed = speed;
    }

    //--------------------------------------------------------------------------------
    //GENERAL ENEMY ACTION COMMANDS

    /**
     * this method returns false if there was no more enemy slot available
     * @param assets reference to stage assets
     * @return return true if enemy was spawned successfully
     */
    public boolean spawn(StageAssets assets)
    {
        // Claims the lowest free slot. Returns false when all slots are active, leaving current
        // unchanged.
        for (int i = 0; i < slots; i++)
        {
            if (!active[i])
            {
                active[i] = true;
                assets.enable(assetName[i], true);
                // Subclass spawn overrides position this slot through current, which holds until
                // the next successful spawn.
                current = i;
                time[i] = 0;
                // Overrides set left only for the high-x side, so it must be cleared here for a
                // reused slot.
                left[i] = false;
                return true;
            }
        }
        return false;
    }

    public void update(float delta, StageAssets assets, CollisionDetection collisionDetection)
    {
        for (int i = 0; i < slots; i++)
        {
            //check for each slot if it is in use
            if (active[i])
            {
                //add delta to time if slot is active
                time[i] += delta;
                //check if enemy is hitting screen bottom or top bound
                if (assets.getPosition(assetName[i]).y < 150 || assets.getPosition(assetName[i]).y > 830)
                {
                    //invert y component of the velocity vector
                    velocity[i].set(velocity[i].x, velocity[i].y * -1);

                    // 540 separates top exits from bottom exits. The body is moved 0.5 back inside
                    // before the flipped velocity is applied; otherwise it could still be outside
                    // the band next frame and flip again.
                    if (assets.getPosition(assetName[i]).y > 540)
                    {
                        assets.transformBox2dBody(assetName[i], new Vector2(assets.getBox2dBodyPosition(assetName[i]).x, assets.getBox2dBodyPosition(assetName[i]).y - 0.5f), 0);
                        assets.setBox2dBodyVelocity(assetName[i], new Vector2(velocity[i]));
                    }
                    else
                    {
                        assets.transformBox2dBody(assetName[i], new Vector2(assets.getBox2dBodyPosition(assetName[i]).x, assets.getBox2dBodyPosition(assetName[i]).y + 0.5f), 0);
                        assets.setBox2dBodyVelocity(assetName[i], new Vector2(velocity[i]));
                    }
                }
                //check if enemy is outside the left or right inner screen bounds
                if (assets.getPosition(assetName[i]).x < -100 || assets.getPosition(assetName[i]).x > 2020)
                {
                    // Freeing the slot is what lets spawn reuse it. time and left are reset by the
                    // next spawn.
                    active[i] = false;
                    assets.enable(assetName[i], false);
                }
            }
        }
    }

    /**
     * Parks every body at (-100, -100), stopped, and frees every slot. time, left and velocity are
     * left for spawn and its overrides to set.
     */
    public void reset(StageAssets assets)
    {
        for (int i = 0; i < slots; i++)
        {
            assets.transformBox2dBody(assetName[i], new Vector2(-100, -100), 0);
            assets.setBox2dBodyVelocity(assetName[i], new Vector2(0, 0));
            active[i] = false;
            assets.enable(assetName[i], false);
        }
    }
}
