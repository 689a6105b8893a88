/*
 * Declares an empty public class that holds no state and defines no behaviour.
 */
package com.zenrora.obsidian.engine.Utils.FileHandling;

public class StageVariableHandler
{
}
