/*
 * Static holder for one AdMob banner and one interstitial that the whole app shares. init must run
 * first with the Activity, because it builds both ad objects and their listeners. CreateAds then
 * sets their unit ids and sends the first load requests. The show methods either position and
 * reveal the banner, or show the interstitial if one is loaded and otherwise start a load; they
 * fall back to the backup ids when CreateAds has supplied none. Shows made through
 * showFullPageAdsPercent and showInterstialTime are counted and stop at 10 for the life of the
 * process. A closed interstitial immediately requests the next one.
 */
package yomi.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Ads {
    private static Activity activity;
    /**
     * Seeded with the current time; it drives the chance check in showFullPageAdsPercent.
     */
    public static Random random = new Random(System.currentTimeMillis());
    private static AdView view = null;
    private static InterstitialAd interstitial = null;
    /**
     * Counts interstitials shown through the two capped paths; it is never reset, so once it
     * reaches 10 those paths show nothing more.
     */
    private static int fullpage_counting = 0;
    /**
     * Records the outcome of the banner listener's last load; checkLoadBannerAds reads it.
     */
    private static boolean isBannerLoaded = false;

    /**
     * Empty until CreateAds runs; while these are empty, the show paths use the backup ids.
     */
    private static String defaultBanner = "";
    private static String defaultInter = "";

    private static String backupBanner  = "YOUR_BACKUP_BANNER_AD_UNIT_ID";
    private static String backupInter   = "YOUR_BACKUP_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Set once a banner load has been requested, so that showAdsPosition requests a load only the
     * first time.
     */
    private static boolean bannerRequestSended = false;

    public static AdView init(Activity newActivity) {
        activity = newActivity;

        /* Create view banner ads */
        view = new AdView(activity);
        view.setAdSize(AdSize.SMART_BANNER);
        // Starts hidden; only showAdsPosition makes it visible.
        view.setVisibility(View.INVISIBLE);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isBannerLoaded = true;
                Log.d("ads.debug", "Banner Ads onAdLoaded");
            }

            @Override
            public void onAdClosed() {
                Log.d("ads.debug", "Banner Ads onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                isBannerLoaded = false;
                Log.d("ads.debug", "Banner Ads onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                Log.d("ads.debug", "Banner onAdOpened");
                // Opening the banner is reported to native code as a click event.
                logViewedContentEvent("Admob Banner Ads Clicked");
            }
        });

        /* Create intersitial ads */
        interstitial = new InterstitialAd(activity);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                // Loads the next interstitial as soon as one is dismissed, so a later show call
                // usually finds one ready.
                interstitial.loadAd(createAdRequest());
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                Log.d("ads.debug", "InterstitialAd onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("ads.debug", "InterstitialAd onAdLeftApplication");
                logViewedContentEvent("Admob Interstitial Ads Clicked");
            }
        });

        // The caller should add this view to a RelativeLayout, because showAdsPosition gives it
        // RelativeLayout params.
        return Ads.view;
    }

    public static void showFullPageAdsPercent() {
        if (fullpage_counting >= 10)
            return;

        // nextInt(100) returns 0 to 99, and <= 50 passes for 51 of those values; for example, a
        // roll of 50 shows an ad and 51 does not.
        if (random.nextInt(100) <= 50 && interstitial != null) {
            if (interstitial.isLoaded()) {
                // Counted here because showInterstital does not count.
                fullpage_counting++;
                showInterstital();
            }
        }
    }

    public static void showInterstialTime() {
        // Shows whenever an ad is loaded and the cap is not reached; otherwise it only requests a
        // load, so a later call may show it.
        if (interstitial != null && interstitial.isLoaded() && fullpage_counting < 10) {
            fullpage_counting++;
            interstitial.show();
        } else {
            // Before CreateAds the interstitial has no unit id, and loading it would throw.
            if (interstitial.getAdUnitId() == null)
                interstitial.setAdUnitId(defaultInter.isEmpty() ? backupInter : defaultInter);
            interstitial.loadAd(createAdRequest());
        }
    }

    /**
     * Shows without touching the counter or the cap. If nothing is loaded and no interstitial unit
     * id is set yet, it fills in the ids, using defaults when present and backups otherwise, and
     * may also start the banner load.
     */
    public static void showInterstital() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            if (interstitial.getAdUnitId() == null) {
                if (defaultInter != "")
                    interstitial.setAdUnitId(defaultInter);
                else
                    interstitial.setAdUnitId(backupInter);

                // The banner is set up here only when it also lacks an id, and it starts loading
                // at once even though it stays hidden.
                if (view.getAdUnitId() == null) {
                    if (defaultBanner != "")
                        view.setAdUnitId(defaultBanner);
                    else
                        view.setAdUnitId(backupBanner);

                    view.loadAd(createAdRequest());
                }
            }

            interstitial.loadAd(createAdRequest());
        }
    }

    public static boolean checkLoadBannerAds() {
        return isBannerLoaded;
    }

    public static boolean checkLoadInterstitial() {
        return interstitial.isLoaded();
    }

    public static void showAdsTopLeft() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP);
    }

    public static void showAdsTopRight() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP);
    }

    public static void showAdsBottomLeft() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public static void showAdsBottomRight() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public static void showAdsTopCenter() {
        showAdsPosition(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP);
    }

    public static void showAdsBottomCenter() {
        showAdsPosition(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public static void showAdsCenterRight() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
    }

    public static void hideAds() {
        // Only hides the banner; its position and load state stay as they were.
        if (view != null)
            view.setVisibility(View.INVISIBLE);
    }

    public static void dispose() {
        // Drops the reference without destroying the view; showAdsPosition, hideAds and the
        // lifecycle methods then do nothing.
        view = null;
    }

    public static void onDestroy() {
        if (view != null) view.destroy();
    }

    public static void onPause() {
        if (view != null) view.pause();
    }

    public static void onResume() {
        if (view != null) view.resume();
    }

    /**
     * Must run after init, since it uses view and interstitial directly. It also marks the banner
     * request as sent, so showAdsPosition does not load the banner again.
     */
    public static void CreateAds(String banner, String inter) {
        defaultBanner = banner;
        defaultInter = inter;
        view.setAdUnitId(banner);
        interstitial.setAdUnitId(inter);
        Log.d("ads.debug", "CreateAds: banner: " + banner + " full: " + inter);
        view.loadAd(createAdRequest());
        bannerRequestSended = true;
        interstitial.loadAd(createAdRequest());
    }

    private static void showAdsPosition(int pRelativeLayoutX, int pRelativeLayoutY) {
        if (view == null) return;

        if (!bannerRequestSended) {
            // Before CreateAds the banner has no unit id, and loading it would throw.
            if (view.getAdUnitId() == null)
                view.setAdUnitId(defaultBanner.isEmpty() ? backupBanner : defaultBanner);
            view.loadAd(createAdRequest());
            bannerRequestSended = true;
        }

        view.setVisibility(View.VISIBLE);
        // WRAP_CONTENT plus two alignment rules place the banner; for example, CENTER_HORIZONTAL
        // with ALIGN_PARENT_BOTTOM centers it along the bottom edge. New params replace any
        // earlier rules.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(pRelativeLayoutX, RelativeLayout.TRUE);
        params.addRule(pRelativeLayoutY, RelativeLayout.TRUE);
        view.setLayoutParams(params);
    }

    private static AdRequest createAdRequest() {
        // Builds a fresh request with no targeting on every call.
        return new AdRequest.Builder().build();
    }

    /**
     * Implemented in native code; the native library must be loaded before an ad callback reaches
     * this.
     */
    public static native void logViewedContentEvent(String eventName);
}
