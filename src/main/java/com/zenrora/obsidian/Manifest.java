/*
 * Holds a single permission-name constant inside a nested permission class.
 */
package com.zenrora.obsidian;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.example.updown.permission.C2D_MESSAGE";
	}
}
