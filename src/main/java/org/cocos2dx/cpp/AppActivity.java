/*
 * Runs the game activity on top of the engine's activity. onCreate records the activity in a
 * static field and lays a full-screen RelativeLayout holding the banner from Ads.init over the
 * engine's view. It then schedules a daily reminder alarm that starts the LocalNotification
 * service. The lifecycle callbacks pass pause, resume and destroy on to Ads.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

import yomi.utils.Ads;

/**
 * The launcher activity: the engine's activity, with the banner laid over the game and the daily
 * reminder scheduled.
 */
public class AppActivity extends Cocos2dxActivity {
	/**
	 * The running activity, for the static calls that the game makes through JNI.
	 */
	public static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each new activity overwrites this field and onDestroy never clears it, so it points at
		// the most recently created activity.
		AppActivity.context = this;

		// The showAds* layout params assume a RelativeLayout parent.
		RelativeLayout adsLayout = new RelativeLayout(this);
		adsLayout.addView(Ads.init(this));
		addContentView(adsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// One repeating alarm; the same PendingIntent replaces the one set by an earlier start.
		PendingIntent reminder = PendingIntent.getService(this, 0, new Intent(this, LocalNotification.class), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The first reminder comes one day after this start and then repeats daily; RTC_WAKEUP
		// wakes the device for it. A restart reuses the PendingIntent, so each launch pushes the
		// next reminder a full day out again.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);
	}

	public static Context getContext() {
		return AppActivity.context;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Ads.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Ads.onResume();
	}

	@Override
	protected void onDestroy() {
		// Ads is released before the engine's teardown, the reverse of the order onCreate set them
		// up.
		Ads.onDestroy();
		super.onDestroy();
	}
}
