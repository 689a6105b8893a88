/*
 * Lists the three screen states passed to main.setScreenState.
 */
package com.zenrora.UpDown.ScreenStates;

public enum ScreenState {menu, playing, gameover}
