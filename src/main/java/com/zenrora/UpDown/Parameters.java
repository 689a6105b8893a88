/*
 * Holds mutable public tuning values: the spawn time, an on/off flag and a speed for each enemy
 * kind, and the player's normal and slow speeds. Until assigned, they hold Java defaults (0 and
 * false).
 */
package com.zenrora.UpDown;

public class Parameters {

    public float SPAWN_TIME;
    public boolean NORMALENEMY_ENABLE;
    public float NORMALENEMY_SPEED;
    public boolean BOUNCEENEMY_ENABLE;
    public float BOUNCEENEMY_SPEED;
    public boolean CHANGEENEMY_ENABLE;
    public float CHANGEENEMY_SPEED;
    public boolean CHANGEBOUNCEENEMY_ENABLE;
    public float CHANGEBOUNCEENEMY_SPEED;
    public boolean ASCENDINGENEMY_ENABLE;
    public float ASCENDINGENEMY_SPEED;
    public boolean SLOWENEMY_ENABLE;
    public float SLOWENEMY_SPEED;
    public boolean EXPLODINGENEMY_ENABLE;
    public float EXPLODINGENEMY_SPEED;
    public boolean TRACKINGENEMY_ENABLE;
    public float TRACKINGENEMY_SPEED;
    public float PLAYER_SPEED;
    public float PLAYER_SLOW_SPEED;
}
