/*
 * Starts the OneSignal, Branch, Flurry and Facebook SDKs once, when the process is created, and
 * keeps the application context in a static field for code that has no Activity at hand.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;

public class ExtendApplication extends Application {
	private static Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		OneSignal.startInit(this).init();
		// Auto detect app Branch key from AndroidManifest
		Branch.getAutoInstance(this);
		ExtendApplication.context = getApplicationContext();
		
		new FlurryAgent.Builder().withLogEnabled(false).build(this, "YOUR_FLURRY_API_KEY");
		
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		
		Log.d("app.debug", "ExtendApplication-onCreate");
	}
	/**
	 * Returns null if called before onCreate has run.
	 */
	public static Context getAppContext() {
		return ExtendApplication.context;
	}
}
