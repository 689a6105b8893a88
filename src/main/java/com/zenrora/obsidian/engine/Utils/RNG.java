/*
 * Static helpers that all draw from one shared Random: a coin flip, an int from 0 to i-1, and a
 * float in [0, 1).
 */
package com.zenrora.obsidian.engine.Utils;

import java.util.Random;

public class RNG {
    static Random random = new Random();

    public static boolean generateBool(){
        return random.nextBoolean();
    }

    public static int generateInt(int i){
        // i must be positive, or Random throws IllegalArgumentException.
        return random.nextInt(i);
    }

    public static float generateFloat(){
        return random.nextFloat();
    }


}
