/*
 * Drives the word study and review screens end to end through the helpers in Screens. Each spoken
 * word is written as text for the recognizer, which then scores it, and the results are checked in
 * the greenDAO database through raw SQL as well as on screen. Moving past the third item is gated
 * by a rating dialog and a countdown. Completing a round opens the statistics screen, whose result
 * is handed back by hand so the round can be restarted. Other tests cover the shared picture, the
 * word audio and the recognizer's error path.
 */
package com.quavatia.app.project.home.view.activity;

import static com.quavatia.app.Screens.text;
import static com.quavatia.app.project.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cloud.SpeechError;
import com.quavatia.app.R;
import com.quavatia.app.Screens;
import com.quavatia.app.project.MainActivity;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.home.view.fragment.ReviewFragment;
import com.quavatia.app.project.marketShare.Share;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.ShareUtil;
import com.quavatia.app.project.widget.DialogShare;
import com.quavatia.app.project.widget.ScoreView;
import com.quavatia.app.project.widget.media.EnglishAudioPlayer;
import com.quavatia.app.project.widget.voice.IFLYAnalytics;
import com.valbevik.channel.server.FuncListServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The word study and review screens as the user drives them: speaking (the recognizer stand-in
 * reads msc/iat.txt), moving, the rate-to-unlock gate, the statistics and sharing them.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyAndReviewTest {

    @Test
    public void speakingTheWordScoresItHighAndAWrongWordLow() throws Exception {
        StudyWordActivity study = openStudy();
        // Word 1 is "friend": an exact match scores 100 and takes the first performance colour.
        speak(study, "friend");
        assertScore(study, "100", R.color.performanceTextviewColor1);
        assertEquals("100", string("SELECT SCORE FROM RECENT_STUDY_WORD_SCORE WHERE WORD_ID = ?", "1"));

        tap(study, R.id.btnRight);
        // Word 2 heard as "French bread" scores only 25; CONTENT keeps what was heard, not the
        // word itself.
        speak(study, "French bread");
        assertScore(study, "25", R.color.performanceTextviewColor3);
        assertEquals("French bread", string("SELECT CONTENT FROM RECENT_STUDY_WORD_SCORE WHERE WORD_ID = ?", "2"));
    }

    @Test
    public void laterScoresAreCountedInTheSavedRecord() throws Exception {
        StudyWordActivity study = openStudy();
        speak(study, "friend");
        tap(study, R.id.btnRight);
        speak(study, "shore");
        tap(study, R.id.btnLeft);
        speak(study, "fiend");
        // Two words read of four; the second score of the first word replaces its first.
        assertEquals("2 2", string("SELECT LEARNED || ' ' || NOT_LEARNED FROM STUDY_RECORD"));
        assertEquals("83 80", string("SELECT GROUP_CONCAT(SCORE, ' ') FROM STUDY_WORD_SCORE"));
    }

    @Test
    public void leftAndRightMoveAndTheScreenReopensWhereItWasLeft() throws Exception {
        StudyWordActivity study = openStudy();
        // Left on the first word stays at item 0, since there is no wrap-around.
        tap(study, R.id.btnLeft);
        assertEquals(0, study.viewPager.getCurrentItem());
        tap(study, R.id.btnRight);
        tap(study, R.id.btnRight);
        assertEquals(2, study.viewPager.getCurrentItem());
        // The progress bar counts from one: item 2 shows progress 3.
        assertEquals(3, study.progressBar.getProgress());
        tap(study, R.id.btnLeft);
        assertEquals("share", text(page(study), R.id.contentSystem));
        study.finish();

        // The reopened screen starts at item 1, where the previous one was finished.
        StudyWordActivity again = openStudy();
        assertEquals(1, again.viewPager.getCurrentItem());
    }

    @Test
    public void theFourthWordAsksForARatingAndUnlocksWhenTheCountdownEnds() throws Exception {
        // The server runs only while the screen opens and Share.scoreBean loads, which this flow
        // needs; nothing after that uses the network.
        FuncListServer server = startServer();
        StudyWordActivity study;
        try {
            study = openStudy();
            Screens.waitFor(() -> Share.scoreBean != null);
        } finally {
            server.stop();
        }
        tap(study, R.id.btnRight);
        tap(study, R.id.btnRight);
        tap(study, R.id.btnRight);
        // The third Right does not move past item 2; it shows the rating dialog instead.
        assertEquals(2, study.viewPager.getCurrentItem());
        confirmRating();
        Intent store = shadowOf(study).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quavatia.app", store.getDataString());
        assertEquals("com.huawei.appmarket", store.getPackage());

        // Coming back from the store while the countdown runs cancels it and asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(study);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(study);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // With no confirmation given, 31 seconds passing does not unlock anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(SPUtils.isScore());
        confirmRating();

        // 29 seconds after confirming is too soon: Right asks again and stays at item 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        tap(study, R.id.btnRight);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, study.viewPager.getCurrentItem());
        assertFalse(SPUtils.isScore());
        // Two more seconds, 31 in all since confirming, ends the countdown, so Right reaches the
        // last word, where Complete shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(study, R.id.btnRight);
        assertEquals(3, study.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, study.btnComplete.getVisibility());

        // The next launch locks the items again.
        launch();
        assertFalse(SPUtils.isScore());
    }

    @Test
    public void completeShowsTheLevelCountsAndStudyAgainClearsTheUnit() throws Exception {
        StudyWordActivity study = openStudy();
        StatisticalPeformanceActivity statistics = complete(study);
        assertEquals("1", text(statistics, R.id.levelHigh));
        assertEquals("1", text(statistics, R.id.levelMiddle));
        assertEquals("1", text(statistics, R.id.levelLow));
        assertEquals(statistics.getString(R.string.readNum, "3"), text(statistics, R.id.okReadBtn));
        // Three of the four words were read; the fourth was only unlocked and never spoken.
        assertEquals(statistics.getString(R.string.notReadNum, "1"), text(statistics, R.id.noReadBtn));
        // The average, (100 + 0 + 50 + not read) / 4, is low.
        assertEquals(statistics.getString(R.string.levelLow), text(statistics, R.id.totalScore));

        statistics.findViewById(R.id.btnReStudy).performClick();
        // Study again finishes the statistics screen; its result is passed back to the study
        // screen by hand, as Android would.
        assertTrue(statistics.isFinishing());
        shadowOf(study).receiveResult(statistics.getIntent(), shadowOf(statistics).getResultCode(), null);
        Screens.waitFor(() -> study.viewPager.getCurrentItem() == 0);
        assertEquals("0", string("SELECT COUNT(SCORE) FROM RECENT_STUDY_WORD_SCORE"));
        assertNull(study.allDataList.get(0).getScore());
        // The new round's first score starts a record of its own.
        speak(study, "friend");
        Screens.waitFor(() -> "2".equals(string("SELECT COUNT(*) FROM STUDY_RECORD")));
        // The newest record, selected by _id DESC, counts the one word just read and the three not
        // yet read.
        assertEquals("1 3", string("SELECT LEARNED || ' ' || NOT_LEARNED FROM STUDY_RECORD ORDER BY _id DESC"));
    }

    @Test
    public void theStatisticsListStudyWordScoresInARangeByNumber() throws Exception {
        StatisticalPeformanceActivity statistics = complete(openStudy());
        ListAdapter rows = statistics.<ListView>findViewById(R.id.performanceListview).getAdapter();
        // Of the scores 100, 0 and 50, only 100 falls within 60 to 100, so one row is expected.
        statistics.getPresenter().findStudyWordScoresHigh(60, 100);
        Screens.waitFor(() -> rows.getCount() == 1);
        assertEquals("100", ((RecentStudyWordScore) rows.getItem(0)).getScore());
    }

    @Test
    public void aResultIsSavedOnTheWordThatWasRecorded() throws Exception {
        StudyWordActivity study = openStudy();
        Screens.say("friend");
        // Right is tapped while the word is being recorded.
        Screens.record(study, R.id.btnRight);
        // Waiting for the record shows that the result has been saved.
        Screens.waitFor(() -> "1".equals(string("SELECT COUNT(*) FROM STUDY_RECORD")));
        // The score lands on word 1, which was on screen when recording began, even though Right
        // had moved the pager to word 2 before it ended.
        assertEquals("100 friend", string("SELECT SCORE || ' ' || CONTENT FROM RECENT_STUDY_WORD_SCORE WHERE WORD_ID = ?", "1"));
        // string() returns null both when word 2 has no row and when its score is empty.
        assertNull(string("SELECT SCORE FROM RECENT_STUDY_WORD_SCORE WHERE WORD_ID = ?", "2"));
    }

    @Test
    public void sharingTheStatisticsSavesThePictureAndTheShareCompletes() throws Exception {
        // External storage is one place on a device; the host gives each test its own, while
        // ShareUtil keeps the place it saw first in this JVM: this test's storage goes there.
        Field shared = ShareUtil.class.getDeclaredField("imgFile");
        shared.setAccessible(true);
        // The private static imgFile sits two levels below the storage root
        // (EnglishAppShare/share.png), so its grandparent is the root that ShareUtil already uses.
        ShadowEnvironment.setExternalStorageDirectory(((File) shared.get(null)).getParentFile().getParentFile().toPath());
        StatisticalPeformanceActivity statistics = complete(openStudy());
        statistics.findViewById(R.id.btnShare).performClick();
        File picture = new File(Environment.getExternalStorageDirectory(), "EnglishAppShare/share.png");
        assertTrue(picture.isFile());
        // The saved picture is exactly as wide as the score list layout, which shows it is a
        // capture of that layout.
        assertEquals(statistics.findViewById(R.id.layoutScoreList).getWidth(),
                BitmapFactory.decodeFile(picture.getPath()).getWidth());

        DialogShare dialog = (DialogShare) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.shareSina).performClick();
        Screens.idle();
        // The share's completion is seen only through this exact log message.
        assertTrue(logged("onComplete: SinaWeibo"));
    }

    @Test
    public void theAudioButtonPlaysTheWordsClip() throws Exception {
        // The host's media backend knows every clip; a clip is told apart by where it starts.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        List<DataSource> played = new ArrayList<>();
        // Each source the player opens is recorded and given a 1000 ms clip that is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        StudyWordActivity study = openStudy();
        tap(study, R.id.btnRight);
        page(study).findViewById(R.id.btnAudio).performClick();
        assertTrue(EnglishAudioPlayer.getInstance().isPlaying());
        // The page shown is the second word, so its clip, audio/word/2.wav, must be the first one
        // played.
        AssetFileDescriptor clip = study.getAssets().openFd("audio/word/2.wav");
        assertEquals(DataSource.toDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength()),
                played.get(0));
    }

    @Test
    public void withNothingSaidTheErrorIsShown() throws Exception {
        StudyWordActivity study = openStudy();
        // null removes iat.txt and writes nothing, so the recognizer hears nothing.
        speak(study, null);
        assertEquals("讯飞语音出错", ShadowToast.getTextOfLatestToast());
        // The button is ready for the next recording.
        assertNull(study.btnVoice.getAnimation());
    }

    @Test
    public void reviewGoesThroughTheWholeBook() throws Exception {
        MainActivity main = launch();
        ReviewFragment review = null;
        // ReviewFragment is a child of the first top-level fragment; if it were not found, review
        // would stay null and the tap below would throw.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (fragment instanceof ReviewFragment) {
                review = (ReviewFragment) fragment;
            }
        }
        review.getView().findViewById(R.id.btnStart).performClick();
        ReviewWordActivity activity = Screens.next(main, ReviewWordActivity.class);
        Screens.waitFor(() -> !activity.allDataList.isEmpty());
        // Units 1 and 2 of book 1.
        assertEquals(8, activity.allDataList.size());

        speak(activity, "friend");
        assertScore(activity, "100", R.color.performanceTextviewColor1);
        // One word read out of the eight.
        assertEquals("1 7", string("SELECT LEARNED || ' ' || NOT_LEARNED FROM REVIEW_RECORD"));
        tap(activity, R.id.btnRight);
        tap(activity, R.id.btnRight);
        // From item 2, unlock takes the pager to item 3; the four Rights below then reach item 7,
        // the last word.
        unlock(activity);
        for (int i = 3; i < 7; i++) {
            tap(activity, R.id.btnRight);
        }
        assertEquals("vocabulary", text(page(activity), R.id.contentSystem));
        speak(activity, "vocabulary");
        assertEquals("2 6", string("SELECT LEARNED || ' ' || NOT_LEARNED FROM REVIEW_RECORD"));

        tap(activity, R.id.btnComplete);
        StatisticalPeformanceActivity statistics = Screens.next(activity, StatisticalPeformanceActivity.class);
        // The statistics load in the background, so the high-level count is polled until it shows
        // 2.
        Screens.waitFor(() -> "2".equals(text(statistics, R.id.levelHigh)));
        assertEquals(statistics.getString(R.string.notReadNum, "6"), text(statistics, R.id.noReadBtn));

        statistics.findViewById(R.id.btnReStudy).performClick();
        shadowOf(activity).receiveResult(statistics.getIntent(), shadowOf(statistics).getResultCode(), null);
        Screens.waitFor(() -> activity.viewPager.getCurrentItem() == 0);
        // Study again empties the review scores just as it does the study scores.
        assertEquals("0", string("SELECT COUNT(SCORE) FROM RECENT_REVIEW_WORD_SCORE"));
    }

    @Test
    public void aRecordingThatCannotBeReadIsReportedAsNothingSaid() {
        IFLYAnalytics analytics = new IFLYAnalytics(InstrumentationRegistry.getInstrumentation().getTargetContext());
        List<Integer> errors = new ArrayList<>();
        // The text callback is left empty: only the errors are checked.
        analytics.start(new IFLYAnalytics.MyRecognizeListenter() {
            @Override
            public void setTextResult(String text) {
            }

            @Override
            public void error(SpeechError error) {
                errors.add(error.getErrorCode());
            }
        });
        analytics.analyze(new File(Environment.getExternalStorageDirectory(), "msc/iat.wav").getPath());
        Screens.idle();
        // Exactly one error is reported, and it has this code.
        assertEquals("[10118]", errors.toString());
    }

    /** Reads the first three words (high, low, middle), unlocks the fourth and taps Complete there. */
    private static StatisticalPeformanceActivity complete(StudyWordActivity study) throws Exception {
        speak(study, "friend");
        tap(study, R.id.btnRight);
        speak(study, "no");
        tap(study, R.id.btnRight);
        speak(study, "hon");
        // The word at item 2 has been read, so unlock then moves to the fourth word, where
        // Complete is shown.
        unlock(study);
        tap(study, R.id.btnComplete);
        StatisticalPeformanceActivity statistics = Screens.next(study, StatisticalPeformanceActivity.class);
        // The levels are filled in asynchronously, so an empty high-level count means the
        // statistics have not loaded yet.
        Screens.waitFor(() -> !text(statistics, R.id.levelHigh).isEmpty());
        return statistics;
    }

    private static StudyWordActivity openStudy() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.btnStart).performClick();
        StudyWordActivity study = Screens.next(main, StudyWordActivity.class);
        // The word list loads in the background; an empty list means the screen is not ready.
        Screens.waitFor(() -> !study.allDataList.isEmpty());
        return study;
    }

    /** The function-list server; another build on this machine may hold its port for a moment. */
    private static FuncListServer startServer() throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                // Attempts 0 to 100, with a 300 ms sleep between them, give up after about 30
                // seconds and rethrow the last BindException.
                return FuncListServer.start(FuncListServer.PORT, new File("stubs/funclist.json"));
            } catch (BindException e) {
                if (tries == 100) {
                    throw e;
                }
                Thread.sleep(300);
            }
        }
    }

    /** Says the text (nothing for null), tapping the voice button before and after. */
    private static void speak(Activity screen, String text) throws Exception {
        // An iat.txt left from an earlier word would otherwise be heard again.
        new File(Environment.getExternalStorageDirectory(), "msc/iat.txt").delete();
        if (text != null) {
            Screens.say(text);
        }
        Screens.record(screen);
        // As a user's pace allows: the session's record, built in the background, is saved.
        String records = screen instanceof ReviewWordActivity ? "REVIEW_RECORD" : "STUDY_RECORD";
        // COUNT always returns one row, so this polls until a record exists.
        Screens.waitFor(() -> !"0".equals(string("SELECT COUNT(*) FROM " + records)));
    }

    /** From the third item: Right asks for the rating; confirming and the countdown's end unlock. */
    private static void unlock(Activity screen) {
        tap(screen, R.id.btnRight);
        confirmRating();
        // 31 seconds outlasts the countdown; 29 was shown not to be enough in the fourth-word
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        tap(screen, R.id.btnRight);
    }

    private static void tap(Activity screen, int id) {
        Screens.click(screen.findViewById(id));
    }

    private static void confirmRating() {
        // The title is checked so that only the rating dialog gets confirmed, never some other
        // dialog.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("给我们评分", title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
    }

    private static void assertScore(Activity screen, String score, int color) {
        ScoreView view = page(screen).findViewById(R.id.scoreTxt);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(score, view.getText().toString());
        // The colour resource is resolved through the screen's resources so that it compares with
        // the actual text colour.
        assertEquals(screen.getResources().getColor(color), view.getCurrentTextColor());
    }

    /** The page the pager shows; each page carries its position as its tag. */
    private static View page(Activity screen) {
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.viewpager);
        // The current item is autoboxed to an Integer, and findViewWithTag matches it by equals
        // against each page's tag.
        return pager.findViewWithTag(pager.getCurrentItem());
    }

    private static boolean logged(String message) {
        // Scans every log line captured in this test and returns on the first exact match.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static String string(String sql, String... args) {
        try (Cursor cursor = GreenDaoHelper.getDb().rawQuery(sql, args)) {
            // Reads the first column of the first row as text, or null when the query returns no
            // rows.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
