package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: one social platform to share a text and an image on. No
 * platform is reached: share checks that the image file exists and answers the listener, on the
 * main thread, with onComplete, or onError when the image is missing.
 */
public class Platform {

    /**
     * The action code that share passes to the listener.
     */
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener current = listener;
        if (current == null) {
            return;
        }
        final boolean imageFound = params.imagePath != null && new File(params.imagePath).isFile();
        final String imagePath = params.imagePath;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (imageFound) {
                    current.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    current.onError(Platform.this, ACTION_SHARE, new FileNotFoundException("No image at " + imagePath));
                }
            }
        });
    }

    /**
     * What to share: a text and the path of an image file.
     */
    public static class ShareParams {

        private String text;
        private String imagePath;

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
