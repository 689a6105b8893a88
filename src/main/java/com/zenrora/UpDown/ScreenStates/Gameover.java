/*
 * Declares an empty class, with no fields, constructors or methods.
 */
package com.zenrora.UpDown.ScreenStates;

public class Gameover {
}
