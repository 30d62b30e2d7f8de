/*
 * Static helpers for Activity code. One is a network check that tries Wi-Fi, then mobile, then the
 * active network. The other two post a yes/no dialog or a short toast onto the UI thread, so they
 * can be called from any thread.
 */
package yomi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import game.puzzle.vintageblockpuzzle.R;

public class JUtils {
    /**
     * Returns true as soon as any of the three checks finds a connected network, and false when
     * each one is null or disconnected. The active-network check also covers other network types.
     */
    public static boolean isConnectedInternet(Activity activity) {
        ConnectivityManager connectManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWifi = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (netWifi != null && netWifi.isConnected())
            return true;

        NetworkInfo netMobile = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (netMobile != null && netMobile.isConnected())
            return true;

        NetworkInfo netActive = connectManager.getActiveNetworkInfo();

        if (netActive != null && netActive.isConnected())
            return true;

        return false;
    }

    public static void showDialogYesAndNo(final Activity activity, final String pTitle, final String pMessage, final String pYes, final String pNo, final Runnable ok) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One listener serves both buttons and tells them apart by the which argument.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // ok runs before the dialog is cancelled; a null ok just closes
                                // the dialog.
                                if (ok != null)
                                    ok.run();
                                dialog.cancel();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.cancel();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // setCancelable(false) blocks back-button dismissal, so only one of the two
                // buttons can close the dialog.
                builder.setTitle(pTitle)
                        .setMessage(pMessage)
                        .setPositiveButton(pYes, dialogClickListener)
                        .setNegativeButton(pNo, dialogClickListener)
                        .setCancelable(false)
                        .setIcon(R.mipmap.ic_launcher)
                        .show();
            }
        });
    }

    public static void showToastMessage(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posting through runOnUiThread lets background callers raise a toast, which must
                // be created on a thread with a Looper.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });


    }
}
