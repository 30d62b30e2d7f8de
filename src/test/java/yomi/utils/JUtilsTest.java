/*
 * Robolectric tests of the JUtils helpers: the connectivity check, the yes/no dialog and the
 * toast. Each test starts a fresh AppActivity and passes it as the context. The connectivity test
 * sets network states on Robolectric's ConnectivityManager shadow. The dialog tests click a button
 * and drain the main looper before checking that the dialog closed.
 */
package yomi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class JUtilsTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void connectedWhenWifiMobileOrTheActiveNetworkIs() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The mobile slot also gets these wifi-typed infos, so the test expects the check to read
        // each slot's state, not the type stored in the info.
        NetworkInfo down = network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        NetworkInfo up = network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
        // With no active network and both slots down, the result must be false.
        connectivity.setActiveNetworkInfo(null);
        assertFalse(JUtils.isConnectedInternet(activity));

        // A connected ethernet network counts when it is the active one, so wifi and mobile are
        // not the only types accepted.
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET, NetworkInfo.State.CONNECTED));
        assertTrue(JUtils.isConnectedInternet(activity));
        // Each case below turns on exactly one source and resets the previous one, so each true
        // result comes from that source alone.
        connectivity.setActiveNetworkInfo(null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, up);
        assertTrue(JUtils.isConnectedInternet(activity));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, up);
        assertTrue(JUtils.isConnectedInternet(activity));
    }

    @Test
    public void yesRunsTheCallbackAndNoJustCloses() {
        AtomicInteger yes = new AtomicInteger();
        AlertDialog dialog = showDialog(yes::incrementAndGet);
        assertEquals("Quit", shadowOf(dialog).getTitle());
        assertEquals("Leave the game?", shadowOf(dialog).getMessage());
        // Not cancelable: back or an outside tap cannot close the dialog, so only a button ends
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, yes.get());

        // The counter stays at 1, so No must close the dialog without running the callback.
        click(showDialog(yes::incrementAndGet), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, yes.get());
        // A null callback: Yes must still close the dialog without throwing.
        click(showDialog(null), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void showsTheToast() {
        JUtils.showToastMessage(activity, "Well done");
        assertEquals("Well done", ShadowToast.getTextOfLatestToast());
    }

    private AlertDialog showDialog(Runnable ok) {
        JUtils.showDialogYesAndNo(activity, "Quit", "Leave the game?", "Yes", "No", ok);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // The button click posts the dismiss to the main looper, so idling runs it before
        // isShowing is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static NetworkInfo network(int type, NetworkInfo.State state) {
        // The info is built with no detailed state, subtype 0 and available, so the given state
        // alone decides whether it counts as connected.
        return ShadowNetworkInfo.newInstance(null, type, 0, true, state);
    }
}
