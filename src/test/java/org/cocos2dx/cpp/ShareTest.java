/*
 * Robolectric tests of Share.showShareJNI, which shares either the score as text or a screenshot.
 * showShareJNI takes no context argument, so each test first starts AppActivity, which also sets
 * the writable path through Cocos2dxHelper. Each test then reads the chooser intent that the
 * activity was asked to start.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void sharesTheScoreWithTheStoreLink() {
        // false selects the text share, so no screenshot file is needed.
        Share.showShareJNI(false);

        Intent send = sharedIntent();
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "http://play.google.com/store/apps/details?id=game.puzzle.vintageblockpuzzle"));
    }

    @Test
    public void sharesTheScreenshotAsJpeg() throws Exception {
        // The PNG goes where the game saves its screenshot. An 8x8 blank bitmap is enough, because
        // only the type and location of the output are checked.
        File png = new File(Cocos2dxHelper.getCocos2dxWritablePath(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Share.showShareJNI(true);

        Intent send = sharedIntent();
        assertEquals("image/jpeg", send.getType());
        // The JPEG is expected on external storage, not in the writable path beside the PNG.
        File jpeg = new File(Environment.getExternalStorageDirectory(), "screenshot.jpeg");
        assertEquals(Uri.fromFile(jpeg), send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        assertEquals("JPEG start of image", (byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    private Intent sharedIntent() {
        // getNextStartedActivity removes the intent it returns, so each test can read the chooser
        // only once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The ACTION_SEND intent travels inside the chooser as EXTRA_INTENT, so its type and
        // extras are read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }
}
