package com.zenrora.obsidian.Ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One AdMob interstitial, loaded when made and loaded again each time it is closed.
 */
public class Interstitial {
    private InterstitialAd interstitialAd;

    public Interstitial(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        //YOUR AD UNIT ID REPLACE THIS
        interstitialAd.setAdUnitId("ad_unit_id");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                load();
            }
        });
        load();
    }

    private void load() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Ads are shown on the UI thread; nothing shows while none is loaded.
     */
    public void showAd(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) interstitialAd.show();
            }
        });
    }
}
