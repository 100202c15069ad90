package com.quavatia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.project.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test helpers that drive the app as a user would, through its real screens.
 */
public final class Screens {

    private Screens() {
    }

    /** Opens the activity that {@code from} started last, as Android would, and checks its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps a view; ButterKnife takes the next tap only after the main looper has run. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Opens a screen from the Mine tab. */
    public static <T extends Activity> T mine(MainActivity main, int item, Class<T> screen) {
        main.findViewById(R.id.menu_mine).performClick();
        click(main.findViewById(item));
        return next(main, screen);
    }

    /** The text of a screen's TextView. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a TextView inside a view, such as a tab's page. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a picker button, picks a row and hands the picker's result back, as Android would. */
    public static void pick(Activity caller, View button, Class<? extends Activity> picker, int row) {
        click(button);
        Activity list = next(caller, picker);
        click(list.<RecyclerView>findViewById(R.id.recyclerView).findViewHolderForAdapterPosition(row).itemView);
        shadowOf(caller).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (greenDAO's async session, worker threads, OkHttp) finish. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** What the user says next: the recognizer stand-in reads it from msc/iat.txt. */
    public static void say(String text) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "msc/iat.txt");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /**
     * Taps a study or review screen's voice button, then the buttons {@code meanwhile}, then the voice
     * button again to stop: the recognizer hears what say() wrote.
     */
    public static void record(Activity screen, int... meanwhile) {
        View voice = screen.findViewById(R.id.btnVoice);
        // While the button pulses, the host holds its frames back: idle() would draw them without end.
        ShadowChoreographer.setPaused(true);
        try {
            voice.performClick();
            idle();
            for (int button : meanwhile) {
                click(screen.findViewById(button));
            }
            voice.performClick();
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
