/*
 * Declares an empty class in the screen package with no fields or methods.
 */
package com.zenrora.obsidian.engine.Screen;

public class StageLogic {
}
