package com.quavatia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.quavatia.app.project.util.CaptureViewImageUtil;
import com.valbevik.channel.server.FuncListServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host, Robolectric (README: "Start the app"): opens the launcher activity
 * that the manifest names, as Android would, follows each activity it starts and writes a PNG of
 * every screen to target/screens/. Not named *Test, so `mvn test` leaves it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        FuncListServer server = FuncListServer.start(18889, new File("stubs/funclist.json"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            File screens = new File("target/screens");
            screens.mkdirs();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int n = 1; intent != null; n++) {
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                File png = new File(screens, n + "-" + screen.getSimpleName() + ".png");
                save(activity.getWindow().getDecorView(), png);
                System.out.println("screen: " + png);
                intent = nextScreen(app);
            }
        } finally {
            server.stop();
        }
    }

    /** The next started activity of this app; other intents, such as permission requests, are passed over. */
    private static Intent nextScreen(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && app.getPackageManager().resolveActivity(intent, 0) == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    private static void save(View view, File png) throws Exception {
        Bitmap bitmap = CaptureViewImageUtil.getViewBitmap(view);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
