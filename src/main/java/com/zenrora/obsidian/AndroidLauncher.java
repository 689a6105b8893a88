/*
 * Serves as the Android entry point that starts the engine at 1920 by 1080, and as both the ad
 * handler and the database handler the engine calls back into. onCreate initializes the engine,
 * then the mobile ads SDK, an interstitial and the project database. showAd, updateData and
 * getData just forward to those objects, so they depend on onCreate having run.
 */
package com.zenrora.obsidian;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.zenrora.UpDown.Firebase.Data;
import com.zenrora.newproject.ProjectDatabase;
import com.zenrora.obsidian.Ads.Interstitial;
import com.zenrora.obsidian.engine.Utils.AdHandler;
import com.zenrora.obsidian.engine.Utils.DatabaseHandler;

public class AndroidLauncher extends AndroidApplication implements AdHandler, DatabaseHandler {
	private Interstitial interstitial;
	private ProjectDatabase database;


	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Passes this activity twice, once as AdHandler and once as DatabaseHandler.
		initialize(new Obsidian(1920, 1080, this, this), config);

		//YOUR APP ID REPLACE THIS
		MobileAds.initialize(this, "app_id");
		interstitial = new Interstitial(this);

		database = new ProjectDatabase();
	}

	@Override
	public void showAd() {
		interstitial.showAd(this);
	}

	@Override
	public void updateData(Data data) {
		database.updateData(data);
	}

	@Override
	public Data getData() {
		return database.getData();
	}
}
