/*
 * Tests of Ads through the AdView and InterstitialAd used here, which load whenever the unit id is
 * non-empty. The tests observe Ads only from outside: the banner's visibility and layout rules,
 * the checkLoad methods, and how often each message appears in the ads.debug log.
 */
package yomi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.AppActivity;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Random;

/**
 * Ads keeps its state in statics that a fresh init does not clear: the banner request sent once, the
 * default ids and the cap of 10 live as long as the process. The tests run in name order, and the
 * banner test comes first so that it finds no banner request sent; the others set what they need.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsTest {

    @Test
    public void bannerShowsAtEachPlaceAndHides() {
        AdView banner = banner(start());
        Runnable[] shows = {Ads::showAdsTopLeft, Ads::showAdsTopRight, Ads::showAdsBottomLeft, Ads::showAdsBottomRight,
                Ads::showAdsTopCenter, Ads::showAdsBottomCenter, Ads::showAdsCenterRight};
        int[][] rules = {
                {RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP},
                {RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP},
                {RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM},
                {RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM},
                {RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP},
                {RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM},
                {RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL}};
        for (int i = 0; i < shows.length; i++) {
            // Each show must leave exactly two rules set. A show that added its rules without
            // clearing the previous placement's would fail from the second step on.
            shows[i].run();
            assertEquals(View.VISIBLE, banner.getVisibility());
            int[] set = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
            int count = 0;
            for (int rule : set)
                if (rule != 0) count++;
            assertEquals(2, count);
            // getRules is indexed by rule verb, and addRule(verb) stores RelativeLayout.TRUE, so
            // these two entries are the placement's rules.
            assertEquals(RelativeLayout.TRUE, set[rules[i][0]]);
            assertEquals(RelativeLayout.TRUE, set[rules[i][1]]);
        }
        // CreateAds never ran: the first show asked for the banner with the backup id, the others did not.
        assertEquals("YOUR_BACKUP_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        assertEquals(1, logged("Banner Ads onAdLoaded"));
        // Nor does the timed interstitial, when none is loaded, load without a unit id.
        Ads.showInterstialTime();
        assertTrue(Ads.checkLoadInterstitial());

        Ads.hideAds();
        // INVISIBLE, unlike GONE, keeps the banner's space in the layout while hiding it.
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void createAdsLoadsBothAdsFromTheirIds() {
        start();
        // Both ids are non-empty, so both ads load, and both checks report loaded.
        Ads.CreateAds("banner-id", "inter-id");
        assertTrue(Ads.checkLoadBannerAds());
        assertTrue(Ads.checkLoadInterstitial());

        start();
        // After a fresh start, empty ids fail to load. Both checks must then read false even
        // though the previous activity's ads had loaded.
        Ads.CreateAds("", "");
        assertFalse(Ads.checkLoadBannerAds());
        assertFalse(Ads.checkLoadInterstitial());
    }

    @Test
    public void interstitialIsLoadedAgainAfterItCloses() {
        start();
        Ads.CreateAds("banner-id", "inter-id");
        // The interstitial here closes straight after it opens, so a true check afterwards shows
        // that Ads loaded a new one on close.
        Ads.showInterstital();
        assertEquals(1, logged("InterstitialAd onAdOpened"));
        assertTrue(Ads.checkLoadInterstitial());
    }

    @Test
    public void interstitialsShownAtMostTenTimes() {
        // The only test of the counted paths, so the count starts at zero.
        start();
        Ads.CreateAds("banner-id", "inter-id");
        // The fixed seed makes the percent path repeatable. The bounds still accept any count from
        // 1 to 7 of the 8 calls.
        Ads.random = new Random(7);
        for (int i = 0; i < 8; i++)
            Ads.showFullPageAdsPercent();
        int percentShown = logged("InterstitialAd onAdOpened");
        assertTrue("about half: " + percentShown, percentShown > 0 && percentShown < 8);

        // Timed and percent shows share one cap. The 24 calls, added to the first loop's opens,
        // must bring the total to exactly 10.
        for (int i = 0; i < 12; i++)
            Ads.showInterstialTime();
        for (int i = 0; i < 12; i++)
            Ads.showFullPageAdsPercent();
        assertEquals(10, logged("InterstitialAd onAdOpened"));
        assertTrue("showInterstialTime loads instead", Ads.checkLoadInterstitial());
    }

    @Test
    public void showInterstitalUsesTheBackupIdsWhenNoneIsSet() {
        Ads.CreateAds("", ""); // drops the default ids that an earlier test gave
        // CreateAds runs before start here, so the new init finds no ids left over from
        // createAdsLoadsBothAdsFromTheirIds.
        AdView banner = banner(start());
        // With no ids set, the test expects showInterstital to give the banner the backup id and
        // to load both ads, which it can because the backup ids are non-empty.
        Ads.showInterstital();
        assertEquals("YOUR_BACKUP_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        assertTrue(Ads.checkLoadBannerAds());
        assertTrue(Ads.checkLoadInterstitial());
    }

    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static AdView banner(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The AdView is the first child of the ads layout, which is the last child of the content
        // frame.
        return (AdView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    /**
     * Robolectric clears ShadowLog between tests, so this counts only the current test's messages,
     * although Ads's own statics persist. Only exact matches count.
     */
    private static int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ads.debug"))
            if (item.msg.equals(message)) count++;
        return count;
    }
}
