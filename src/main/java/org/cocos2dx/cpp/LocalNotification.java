/*
 * Background service that posts one notification each time it receives an intent, using one
 * randomly chosen line of tip or promotional text. Tapping the notification opens AppActivity. The
 * incoming intent's contents are never read, so whatever starts the service decides only when a
 * message appears, not which one. Because the notification id is fixed, each new post replaces the
 * one before it instead of stacking.
 */
package org.cocos2dx.cpp;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import game.puzzle.vintageblockpuzzle.R;

import java.util.Random;

public class LocalNotification extends IntentService {

	private static final int NOTIFICATION_ID = 1;

	// Must create a default constructor
	public LocalNotification() {
        // IntentService uses this name only to label its worker thread.
        super("LocalNotification");
    }

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context  = getApplicationContext();
		// Request code 0 with FLAG_UPDATE_CURRENT makes every post reuse one PendingIntent that
		// launches AppActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(this, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

		String[] messages = {
				"Let's exercise your brain!",
				"How do you feel today?",
				"It's healthy for your brain if you play puzzle",
				"95% of players said they have better memory when they get 5000 point in our game.",
				"Play it 21 days continuously can help you increase your sensitiveness with color.",
				"Play with us now and you will be on the way to be smarter.",
				"Let us help you to have an energetic day.",
				"How much gym you did with your brain today?",
				"It’s not only a game. It’s a sport for your brain.",
				"The boredom is a waste of your life. Let’s play with us.",
				"It's a robust moment of your daily routine.",
				"Having a spare moment? Don't waste it, million players are playing this game now.",
				"Million players are playing with us right now. Will you?",
				"Our game was proven that we can increase players' IQ.",
				"Play with us and make your hard day easier.",
				"Tips: Score 5 rows or columns at once to have big bonus.",
				"Tips: Always keep enough space for the 3x3 blocks.",
				"Tips: Clear ALL the block in the board to get a HUGE bonus score.",
				"Hints: Score 5 rows or columns at once to have big bonus.",
				"Hints: Always keep enough space for the 3x3 blocks.",
				"Hints: Clear ALL the block in the board to get a HUGE bonus score.",
				"Scientific proof: Play 5 games before sleeping can help you have a deeper sleep.",
				"Scientific proof: Play 5 games after waking up can giving you more energy for a morning.",
				"Memory loss is avoidable. Play with us everyday will increase your memory",
				"Your IQ can be improved by playing us everyday.",
				"Eye-catching color of the tiles in our game help you spend your spare time with fun",
				"Morning exercise is good for your health. Playing puzzle in the morning will give you an energetic day.",
				"Puzzle helps brain to produce dopamine, which create positive mood, better concentration, improved memory, and good motor skills.",
				"While puzzles stimulate the brain, they also relax it. Studies show that just looking at a puzzle and pondering possible solutions actually helps the mind stay calm. Play with us now.",
				"Tips of day: Left-brain thinks logically and follows sequence while the right brain is creative, intuitive and emotional. When you try to put together a jigsaw puzzle, you harness both the brainpowers.",
				"This is the best puzzle for all ages. Try not to be addicted to it."
		};

		// nextInt(length) yields 0 to length-1, so with the 31 messages above the index runs from
		// 0 to 30, and two posts in a row may repeat the same text.
		String message = messages[new Random().nextInt(messages.length)];

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		// setAutoCancel removes the notification once the user taps it.
		builder.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.setContentTitle("Wooden Block Puzzle")
				.setContentText(message)
				.setSmallIcon(R.mipmap.ic_launcher);

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reusing NOTIFICATION_ID replaces any notification this service posted earlier.
		notificationManager.notify(NOTIFICATION_ID, builder.build());
		Log.d("LocalNotification", "Notification sent");
	}
}
