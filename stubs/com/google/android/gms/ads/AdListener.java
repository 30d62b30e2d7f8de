/*
 * Stand-in for the AdMob SDK's AdListener: callbacks of the ad stand-ins, each doing nothing unless
 * overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    /**
     * Loads an ad from its unit id alone: a non-empty id loads, an empty one fails, and a missing one
     * throws, as the SDK does when loadAd comes before the unit id is set.
     */
    static boolean load(String adUnitId, AdListener listener) {
        if (adUnitId == null)
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        boolean loaded = !adUnitId.isEmpty();
        if (loaded)
            listener.onAdLoaded();
        else
            listener.onAdFailedToLoad(1); // invalid request
        return loaded;
    }
}
