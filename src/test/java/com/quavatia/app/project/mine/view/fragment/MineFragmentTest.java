/*
 * Checks the Mine tab and the record and score screens against data made by actually playing study
 * and review screens. speak says each text through Screens.say and Screens.record, waits until the
 * given score DAO gains one row, then moves to the next page. records opens My Records on a tab
 * and waits for the list length. resume taps the first row's button, takes the screen it opens and
 * clears the session cache so Recent rows are read fresh. slices reads the four pie values of a
 * chart. page searches nested fragment managers breadth-first, because the study, review and score
 * pages sit inside other fragments.
 */
package com.quavatia.app.project.mine.view.fragment;

import static com.quavatia.app.Screens.click;
import static com.quavatia.app.Screens.mine;
import static com.quavatia.app.Screens.pick;
import static com.quavatia.app.project.MainActivityTest.launch;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.quavatia.app.R;
import com.quavatia.app.Screens;
import com.quavatia.app.project.MainActivity;
import com.quavatia.app.project.base.model.bean.DaoSession;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScoreDao;
import com.quavatia.app.project.home.view.activity.ReviewParagraphActivity;
import com.quavatia.app.project.home.view.activity.ReviewPhraseActivity;
import com.quavatia.app.project.home.view.activity.ReviewSentenceActivity;
import com.quavatia.app.project.home.view.activity.ReviewWordActivity;
import com.quavatia.app.project.home.view.activity.SelectBookActivity;
import com.quavatia.app.project.home.view.activity.SelectTypeActivity;
import com.quavatia.app.project.home.view.activity.SelectUnitActivity;
import com.quavatia.app.project.home.view.activity.StudyParagraphActivity;
import com.quavatia.app.project.home.view.activity.StudyPhraseActivity;
import com.quavatia.app.project.home.view.activity.StudySentenceActivity;
import com.quavatia.app.project.home.view.activity.StudyWordActivity;
import com.quavatia.app.project.home.view.fragment.ReviewFragment;
import com.quavatia.app.project.home.view.fragment.StudyFragment;
import com.quavatia.app.project.mine.presenter.MinePresenter;
import com.quavatia.app.project.mine.view.activity.MyRecordActivity;
import com.quavatia.app.project.mine.view.activity.MyScoreActivity;
import com.quavatia.app.project.mine.view.activity.MySettingActivity;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.StringUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The Mine tab and the record and score screens it opens, fed by the study and review screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The sentences are spoken in this order; the continue checks expect FIRST restored at 100 and
     * SECOND at 77.
     */
    private static final String FIRST = "We became good friends at school.";
    private static final String SECOND = "She tells me the truth.";
    private static final String[] PHRASES = {"make friends", "get along with"};
    /**
     * Each phrase and paragraph here is expected back at score 100 after continue.
     */
    private static final String[] PARAGRAPHS = {
        "My best friend lives next door. We walk to school together every morning. On weekends we often play football in the park.",
        "A good friend listens when you are sad. He helps you when you need help. Everyone needs a friend like that."};

    @Test
    public void mineTabShowsNicknameAndDefaultHeadImage() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.menu_mine).performClick();
        // With no nickname set, the tab shows the unset label, and the head image comes from the
        // header_img mipmap.
        assertEquals("未设置昵称", text(main.findViewById(R.id.nickname)));
        ImageView head = main.findViewById(R.id.headerImg);
        assertEquals(R.mipmap.header_img, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closingTheAppDetachesTheMineTabsPresenter() throws Exception {
        MainActivity main = launch();
        MineFragment tab = null;
        // Keeps the last MineFragment found; if there is none, tab stays null and the presenter
        // call throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                tab = (MineFragment) fragment;
            }
        }
        MinePresenter presenter = tab.getPresenter();
        assertEquals(tab, presenter.getView());
        // Destroying the main activity must detach the presenter from its view.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertNull(presenter.getView());
    }

    @Test
    public void signingOutInSettingsLeavesTheSignedOutDefaultsOnTheTab() throws Exception {
        MainActivity main = launch();
        MySettingActivity setting = mine(main, R.id.mySetting_item, MySettingActivity.class);
        View exit = setting.findViewById(R.id.mySetting_exitLogin_btn);
        assertEquals(View.VISIBLE, exit.getVisibility());
        click(exit);
        assertEquals("已成功退出", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        // Signing out stores -1 as the user id and finishes the settings screen.
        assertEquals(-1, SPUtils.getUserId());

        // Pausing and resuming the main activity, then running posted work, lets the tab refresh
        // to the signed-out nickname label.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Screens.idle();
        assertEquals("未登录，请先登录", text(main.findViewById(R.id.nickname)));
    }

    @Test
    public void studyRecordsShowTheirCountsAndContinueRestoresEveryScore() throws Exception {
        MainActivity main = launch();
        View study = page(main, StudyFragment.class);
        click(study.findViewById(R.id.btnStart));
        // Three of the unit's four words are spoken, which matches the 3 learned and 1 left in the
        // word record.
        speak(Screens.next(main, StudyWordActivity.class), dao().getStudyWordScoreDao(), "friend", "share", "honest");
        // Type 2 is sentences; two of the four are spoken.
        start(main, study, 2, StudySentenceActivity.class, dao().getStudySentenceScoreDao(), FIRST, SECOND);

        // Rows are newest first: the sentence record is row 0 and the word record is row 1.
        RecyclerView list = records(main, 0, 2);
        // row joins each TextView with a space. The pattern therefore starts with a yyyy-MM-dd
        // HH:mm time and ends with the label last in the row.
        assertTrue(row(list, 0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d 教材 必修一 单元 Unit 1 已学句子 2个 未学句子 2个 继续学习"));
        assertTrue(row(list, 1).endsWith(" 教材 必修一 单元 Unit 1 已学单词 3个 未学单词 1个 继续学习"));

        resume(list, StudySentenceActivity.class);
        // Continue must restore each spoken score into the Recent sentence rows; scored skips rows
        // with no score.
        assertEquals(asList("100 " + FIRST, "77 " + SECOND), scored(dao().getRecentStudySentenceScoreDao().loadAll(),
                RecentStudySentenceScore::getScore, RecentStudySentenceScore::getContent));
    }

    @Test
    public void phraseAndParagraphRecordsContinueWithEveryScore() throws Exception {
        MainActivity main = launch();
        // Study paragraphs are left out: a unit has two, and a record with both restarts instead.
        start(main, page(main, StudyFragment.class), 1, StudyPhraseActivity.class, dao().getStudyPhraseScoreDao(), PHRASES);
        // The study tab has one record, and continuing it must restore both phrase scores.
        resume(records(main, 0, 1), StudyPhraseActivity.class);
        assertEquals(asList("100 make friends", "100 get along with"), scored(dao().getRecentStudyPhraseScoreDao().loadAll(),
                RecentStudyPhraseScore::getScore, RecentStudyPhraseScore::getContent));

        View review = page(main, ReviewFragment.class);
        start(main, review, 1, ReviewPhraseActivity.class, dao().getReviewPhraseScoreDao(), PHRASES);
        // The review tab lists one record after the phrases.
        resume(records(main, 1, 1), ReviewPhraseActivity.class);
        assertEquals(asList("100 make friends", "100 get along with"), scored(dao().getRecentReviewPhraseScoreDao().loadAll(),
                RecentReviewPhraseScore::getScore, RecentReviewPhraseScore::getContent));
        // Type 3 is paragraphs. The review tab then lists two records, and row 0, the newest,
        // continues in the paragraph screen.
        start(main, review, 3, ReviewParagraphActivity.class, dao().getReviewParagraphScoreDao(), PARAGRAPHS);
        resume(records(main, 1, 2), ReviewParagraphActivity.class);
        assertEquals(asList("100 " + PARAGRAPHS[0], "100 " + PARAGRAPHS[1]), scored(dao().getRecentReviewParagraphScoreDao().loadAll(),
                RecentReviewParagraphScore::getScore, RecentReviewParagraphScore::getContent));
    }

    @Test
    public void finishedStudyRecordRestartsItsUnit() throws Exception {
        MainActivity main = launch();
        click(page(main, StudyFragment.class).findViewById(R.id.btnStart));
        StudyWordActivity words = Screens.next(main, StudyWordActivity.class);
        speak(words, dao().getStudyWordScoreDao(), "friend", "share", "honest");
        // The fourth word is behind the rating gate: rate, then let the countdown run out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Runs 31 seconds of the main looper clock so the countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Moves to the fourth word once the gate is passed.
        click(words.findViewById(R.id.btnRight));
        speak(words, dao().getStudyWordScoreDao(), "advice");

        RecyclerView list = records(main, 0, 1);
        // With nothing left to learn, the button reads restart instead of continue.
        assertTrue(row(list, 0).endsWith(" 已学单词 4个 未学单词 0个 重新开始"));
        // Restarting passes review_location true to the word screen.
        assertTrue(resume(list, StudyWordActivity.class).getIntent().getBooleanExtra("review_location", false));
        // The restart is expected to clear every Recent study word score, so the wait ends when no
        // row still has one.
        Screens.waitFor(() -> dao().getRecentStudyWordScoreDao().queryBuilder()
                .where(RecentStudyWordScoreDao.Properties.Score.isNotNull()).count() == 0);
    }

    @Test
    public void reviewRecordContinueRestoresEveryScore() throws Exception {
        MainActivity main = launch();
        start(main, page(main, ReviewFragment.class), 2, ReviewSentenceActivity.class, dao().getReviewSentenceScoreDao(),
                FIRST, SECOND);

        RecyclerView list = records(main, 1, 1);
        // Review records have no unit: the whole book counts, with 2 sentences spoken and 6 left.
        assertTrue(row(list, 0).endsWith(" 教材 必修一 已学句子 2个 未学句子 6个 继续复习"));

        resume(list, ReviewSentenceActivity.class);
        assertEquals(asList("100 " + FIRST, "77 " + SECOND), scored(dao().getRecentReviewSentenceScoreDao().loadAll(),
                RecentReviewSentenceScore::getScore, RecentReviewSentenceScore::getContent));
    }

    @Test
    public void anotherBookStartsAtItsUnit1AndUnit2OpensItsItemsOfEachType() throws Exception {
        MainActivity main = launch();
        View study = page(main, StudyFragment.class);
        // Row 1 is the second book.
        pick(main, study.findViewById(R.id.btnSelectBook), SelectBookActivity.class, 1);
        click(study.findViewById(R.id.btnStart));
        StudyWordActivity words = Screens.next(main, StudyWordActivity.class);
        speak(words, dao().getStudyWordScoreDao(), "journey");
        // The second book's Unit 1 opens on journey, which is saved at 100.
        assertEquals("journey", first(words));
        assertEquals("100", dao().getStudyWordScoreDao().loadAll().get(0).getScore());
        // contains is used rather than endsWith, since only the book, unit and learned count are
        // checked.
        assertTrue(row(records(main, 0, 1), 0).contains(" 教材 必修二 单元 Unit 1 已学单词 1个 "));

        // The units are shared by the books: the second row is Unit 2.
        pick(main, study.findViewById(R.id.btnSelectUnit), SelectUnitActivity.class, 1);
        assertEquals("Unit 2", text(study.findViewById(R.id.unit)));
        List<Class<? extends Activity>> screens = asList(StudyWordActivity.class, StudyPhraseActivity.class,
                StudySentenceActivity.class, StudyParagraphActivity.class);
        List<String> items = new ArrayList<>();
        // Type indexes 0 to 3 pair, in order, with the word, phrase, sentence and paragraph
        // screens.
        for (int type = 0; type < screens.size(); type++) {
            pick(main, study.findViewById(R.id.btnSelectType), SelectTypeActivity.class, type);
            click(study.findViewById(R.id.btnStart));
            // Only the first 8 characters are compared; a shorter text would make substring throw.
            items.add(first(Screens.next(main, screens.get(type))).substring(0, 8));
        }
        assertEquals(asList("exercise", "work out", "I run in", "Good hab"), items);
    }

    @Test
    public void studyScoresFallIntoBandsByNumberForTheChosenBook() throws Exception {
        MainActivity main = launch();
        View study = page(main, StudyFragment.class);
        pick(main, study.findViewById(R.id.btnSelectBook), SelectBookActivity.class, 1);
        // Row 0 is Unit 1 of the second book.
        pick(main, study.findViewById(R.id.btnSelectUnit), SelectUnitActivity.class, 0);
        click(study.findViewById(R.id.btnStart));
        // journey 100, ticket 60, station 50
        speak(Screens.next(main, StudyWordActivity.class), dao().getStudyWordScoreDao(),
                "journey", "ticket out", "station is far");
        pick(main, study.findViewById(R.id.btnSelectUnit), SelectUnitActivity.class, 1);
        click(study.findViewById(R.id.btnStart));
        // exercise 30, healthy 40
        speak(Screens.next(main, StudyWordActivity.class), dao().getStudyWordScoreDao(), "excuse her", "he is lazy");

        MyScoreActivity scores = mine(main, R.id.myScore_item, MyScoreActivity.class);
        View chosen = page(scores, MyStudyScoreFragment.class);
        // Before a book is chosen, the page shows 8 words unread and none banded, since nothing
        // was said for the book it shows.
        assertEquals(asList(8f, 0f, 0f, 0f), slices(chosen, R.id.wordChart));
        pick(scores, chosen.findViewById(R.id.btnSelectBook), SelectBookActivity.class, 1);
        assertEquals("教材：必修二", text(chosen.findViewById(R.id.book)));
        // The five words spoken leave 3 of the second book's 8 unread. The other 5 fall 2, 2 and 1
        // into high, middle and low.
        assertEquals(asList(3f, 2f, 2f, 1f), slices(chosen, R.id.wordChart));
        // No phrases were studied, so all 8 stay unread.
        assertEquals(asList(8f, 0f, 0f, 0f), slices(chosen, R.id.phraseChart));
    }

    @Test
    public void reviewScoresFallIntoBandsByNumberForTheChosenBook() throws Exception {
        MainActivity main = launch();
        View review = page(main, ReviewFragment.class);
        pick(main, review.findViewById(R.id.btnSelectBook), SelectBookActivity.class, 1);
        click(review.findViewById(R.id.btnStart));
        // journey 100, ticket 60, station 40
        speak(Screens.next(main, ReviewWordActivity.class), dao().getReviewWordScoreDao(), "journey", "ticket out", "stay at my");

        MyScoreActivity scores = mine(main, R.id.myScore_item, MyScoreActivity.class);
        // The review score page is reached by selecting the second tab first.
        scores.<TabLayout>findViewById(R.id.tabLayout).getTabAt(1).select();
        View chosen = page(scores, MyReviewScoreFragment.class);
        pick(scores, chosen.findViewById(R.id.btnSelectBook), SelectBookActivity.class, 1);
        assertEquals("教材：必修二", text(chosen.findViewById(R.id.book)));
        // Three words spoken leave 5 of 8 unread, and the three scores split 2, 1 and 0 across
        // high, middle and low.
        assertEquals(asList(5f, 2f, 1f, 0f), slices(chosen, R.id.wordChart));
    }

    @Test
    public void rowsClearedByContinueAreInNoBand() throws Exception {
        MainActivity main = launch();
        click(page(main, StudyFragment.class).findViewById(R.id.btnStart));
        speak(Screens.next(main, StudyWordActivity.class), dao().getStudyWordScoreDao(), "friend");
        RecyclerView list = records(main, 0, 1);
        resume(list, StudyWordActivity.class);

        MyScoreActivity scores = mine(main, R.id.myScore_item, MyScoreActivity.class);
        // 7 unread plus 1 high makes 8: the spoken word counts once, and the rows that continue
        // cleared add nothing to any band.
        assertEquals(asList(7f, 1f, 0f, 0f), slices(page(scores, MyStudyScoreFragment.class), R.id.wordChart));
    }

    /** Picks a type (1 phrase, 3 paragraph) on the Study or Review tab, starts it and says each text. */
    private static void start(MainActivity main, View tab, int type, Class<? extends Activity> screen,
            AbstractDao<?, ?> scores, String... texts) throws Exception {
        pick(main, tab.findViewById(R.id.btnSelectType), SelectTypeActivity.class, type);
        click(tab.findViewById(R.id.btnStart));
        speak(Screens.next(main, screen), scores, texts);
    }

    /** Says each text on the next page of a study or review screen; waits until its score is saved. */
    private static void speak(Activity screen, AbstractDao<?, ?> scores, String... texts) throws Exception {
        ViewPager pages = screen.findViewById(R.id.viewpager);
        // Items load asynchronously, so the pager must have pages before the first text is said.
        Screens.waitFor(() -> pages.getAdapter().getCount() > 0);
        for (String text : texts) {
            // The expected count is taken before speaking, so the wait ends exactly when this
            // text's score row is added; with 2 rows saved, it waits for 3.
            final long saved = scores.count() + 1;
            Screens.say(text);
            Screens.record(screen);
            Screens.waitFor(() -> scores.count() == saved);
            // Moves to the next page for the next text.
            click(screen.findViewById(R.id.btnRight));
        }
    }

    /** Opens My Records on a tab (0 study, 1 review) and waits until it lists this many records. */
    private static RecyclerView records(MainActivity main, int tab, int count) throws Exception {
        MyRecordActivity records = mine(main, R.id.myRecord_item, MyRecordActivity.class);
        records.<TabLayout>findViewById(R.id.tabLayout).getTabAt(tab).select();
        RecyclerView list = records.findViewById(tab == 0 ? R.id.studyRecyclerView : R.id.reviewRecyclerView);
        // Waits for this exact count; a longer list keeps it waiting too.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Taps the button of the first record and opens the screen it continues or restarts in. */
    private static <T extends Activity> T resume(RecyclerView list, Class<T> screen) throws Exception {
        // The list's context is the records screen, whose started intents are read next.
        Activity records = (Activity) list.getContext();
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.continueLearnedBtn));
        // Waits for an intent that names a component, so only an explicit screen start ends the
        // wait.
        Screens.waitFor(() -> {
            Intent next = shadowOf(records).peekNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        T opened = Screens.next(records, screen);
        // Clearing the session cache makes later loadAll calls read the rows the opened screen
        // wrote.
        dao().clear();
        return opened;
    }

    /** Not read, high, middle and low, as the chart shows them. */
    private static List<Float> slices(View page, int chart) {
        // Values come in the data set's entry order; the charts checked here have four.
        PieDataSet set = page.<PieChart>findViewById(chart).getData().getDataSet();
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            values.add(set.getEntryForIndex(i).getValue());
        }
        return values;
    }

    /** The texts of a record row, in order, joined by spaces. */
    private static String row(RecyclerView list, int position) {
        // trim drops the space that texts puts before the first text.
        return texts(list.findViewHolderForAdapterPosition(position).itemView).trim();
    }

    /**
     * Walks the view tree depth-first. Each TextView adds a space and its text, and other leaves
     * add nothing, so two TextViews "A" and "B" give " A B".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return " " + text(view);
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** "score content" of each recent row that has a score. */
    private static <R> List<String> scored(List<R> rows, Function<R, String> score, Function<R, String> content) {
        List<String> scored = new ArrayList<>();
        for (R row : rows) {
            // Rows whose score StringUtils.isEmpty accepts are left out, as unread items.
            if (!StringUtils.isEmpty(score.apply(row))) {
                scored.add(score.apply(row) + " " + content.apply(row));
            }
        }
        return scored;
    }

    /** The view of the first fragment of this type, looked for in nested fragments too. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        List<FragmentManager> managers = new ArrayList<>();
        managers.add(activity.getSupportFragmentManager());
        // The list grows while it is walked, which gives breadth-first order. An index loop is
        // used because a for-each over a growing ArrayList would throw
        // ConcurrentModificationException.
        for (int i = 0; i < managers.size(); i++) {
            for (Fragment fragment : managers.get(i).getFragments()) {
                if (type.isInstance(fragment)) {
                    // getView is null if the fragment has no view yet.
                    return fragment.getView();
                }
                managers.add(fragment.getChildFragmentManager());
            }
        }
        // Fails the test when no fragment of the type exists at any depth.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the first item, once the screen has loaded its items. */
    private static String first(Activity screen) throws Exception {
        ViewPager pages = screen.findViewById(R.id.viewpager);
        Screens.waitFor(() -> pages.getAdapter().getCount() > 0);
        // The first page is found by its Integer tag 0, and its contentSystem view holds the item
        // text.
        return text(pages.findViewWithTag(0).findViewById(R.id.contentSystem));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static DaoSession dao() {
        return GreenDaoHelper.getDaoSession();
    }

}
