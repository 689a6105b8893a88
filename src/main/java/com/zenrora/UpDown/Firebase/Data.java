/*
 * Declares an empty class that ProjectDatabase reads database snapshots into.
 */
package com.zenrora.UpDown.Firebase;

public class Data {
}
