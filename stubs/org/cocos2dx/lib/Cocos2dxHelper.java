/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper, with only the members this project calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity activity;

    static void init(Activity newActivity) {
        activity = newActivity;
    }

    /** The folder the game writes its files to (screenshots among them): the activity's files folder. */
    public static String getCocos2dxWritablePath() {
        return activity.getFilesDir().getAbsolutePath();
    }
}
