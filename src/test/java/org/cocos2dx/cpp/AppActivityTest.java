/*
 * Robolectric tests that launch AppActivity through its lifecycle and check what onCreate leaves
 * behind: the manifest's application class and its static context, the activity's static context,
 * the banner layout over the content, and the daily alarm. The second test runs the alarm's
 * service intent by hand and checks the notification it posts.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsFromTheManifestWithBannerAndReminder() {
        // setup() drives create, start and resume, so onCreate has run in full before the checks.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof ExtendApplication);
        // The application's static context must be the object Robolectric built from the manifest,
        // not a copy or a later one.
        assertSame(RuntimeEnvironment.getApplication(), ExtendApplication.getAppContext());
        assertSame(activity, AppActivity.getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView appends its view, so the ads layout is the last child of the content
        // frame, after the engine's view.
        RelativeLayout adsLayout = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        assertTrue(adsLayout.getChildAt(0) instanceof AdView);
        // get(0) relies on this being the only alarm; Robolectric gives each test a fresh
        // application and AlarmManager.
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarms(activity).get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(LocalNotification.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dailyReminderPostsOneNotificationThatOpensTheGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Two launches: the second builds an equal PendingIntent (request code 0, the same service
        // component, FLAG_UPDATE_CURRENT), so the AlarmManager is expected to replace the first
        // alarm and still hold exactly one.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = reminderAlarms(activity);
        assertEquals("a restart replaces the alarm", 1, alarms.size());
        assertTrue(shadowOf(alarms.get(0).operation).isService());
        Intent serviceIntent = shadowOf(alarms.get(0).operation).getSavedIntent();

        // The service runs twice, yet the test expects one notification, under id 1, so the second
        // run must replace the first rather than add another.
        Robolectric.buildIntentService(LocalNotification.class, serviceIntent).create().handleIntent();
        Robolectric.buildIntentService(LocalNotification.class, serviceIntent).create().handleIntent();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Wooden Block Puzzle", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertFalse(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().isEmpty());
        // FLAG_AUTO_CANCEL makes a tap both open the game and dismiss the notification.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(AppActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> reminderAlarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }
}
