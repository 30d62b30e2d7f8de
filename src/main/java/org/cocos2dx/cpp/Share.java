/*
 * Builds a share intent holding a store link for the running package. When isScreenShot is true,
 * it also attaches the game's saved screenshot, re-encoded as JPEG, and then opens the system
 * chooser. The screenshot is expected to already exist as screenshot.png in the Cocos2d-x writable
 * path. The package name comes from AppActivity.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Share {

    static final String URL_HTTP = "http://play.google.com/store/apps/details?id=";

    public static void showShareJNI(boolean isScreenShot) {
        String msg = "I got an amazing score  Retro Puzzle. ";
        msg += URL_HTTP + AppActivity.getContext().getPackageName();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
        shareIntent.setType("text/plain");

        if (isScreenShot) {
            String imagePath = Cocos2dxHelper.getCocos2dxWritablePath() + "/screenshot.png";
            Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG quality 40 on the 0-100 scale keeps the attachment small.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

            // Written to the root of external storage so the receiving app can read it through a
            // file URI.
            File f = new File(Environment.getExternalStorageDirectory() + File.separator + "screenshot.jpeg");
            try {
                // createNewFile returns false if the file already exists; the stream below
                // overwrites it either way.
                f.createNewFile();
                try (FileOutputStream fo = new FileOutputStream(f)) {
                    fo.write(bytes.toByteArray());
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));

                // The type changes only after the file is written, so a failed write leaves the
                // share as text/plain.
                shareIntent.setType("image/jpeg");
            } catch (IOException e) {
                // The image could not be written, so only the text is shared.
            }
        }

        Intent sendIntent = Intent.createChooser(shareIntent, "Share via");
        // NEW_TASK lets startActivity launch the chooser even when the context is not an Activity.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppActivity.context.startActivity(sendIntent);
    }
}
