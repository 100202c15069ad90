package com.quavatia.app.project.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures a view as a picture and saves it where ShareUtil shares it from.
 */
public class CaptureViewImageUtil {

    /**
     * Draws the view at its laid-out size; null for a missing view or one not laid out yet.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as EnglishAppShare/share.png under external storage; a null bitmap writes
     * nothing.
     */
    public static void saveBitmapSD(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "EnglishAppShare");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, ShareUtil.IMG_NAME))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
