/*
 * Stand-in for the AdMob SDK's full-screen ad. There is no ad service here: loadAd answers from the
 * unit id alone, and show opens the ad and closes it at once, as there is no screen to keep it open.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = AdListener.load(adUnitId, adListener);
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
