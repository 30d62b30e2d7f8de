/*
 * Stand-in for the AdMob SDK's banner view. There is no ad service here: loadAd answers from the unit
 * id alone, and the view shows nothing. pause, resume and destroy have nothing to act on.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        // Nothing is drawn, so the size is not kept.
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

    /**
     * The request is ignored, whereas the SDK sends it to fetch the ad.
     */
    public void loadAd(AdRequest request) {
        AdListener.load(adUnitId, adListener);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
