/*
 * Serves as an Engine subclass that stores the ad and database handlers and, once asset loading
 * finishes, hands them with the input handler to a new Main screen.
 */
package com.zenrora.obsidian;

import com.zenrora.UpDown.Main;
import com.zenrora.obsidian.engine.Engine;
import com.zenrora.obsidian.engine.Utils.AdHandler;
import com.zenrora.obsidian.engine.Utils.DatabaseHandler;

public class Obsidian extends Engine {

	private AdHandler adHandler;
	private DatabaseHandler databaseHandler;

	public Obsidian(int width, int height, AdHandler adHandler, DatabaseHandler databaseHandler) {
		super(width, height);
		this.adHandler = adHandler;
		this.databaseHandler = databaseHandler;
	}

	@Override
	public void loadingDone() {
		// Runs the engine's own loading step before the screen is set.
		super.loadingDone();
		setNewScreen(new Main(inputHandler, this, adHandler, databaseHandler));
	}
}
