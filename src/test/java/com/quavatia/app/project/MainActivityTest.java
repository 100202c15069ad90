/*
 * Robolectric tests of the launch path and the main screen. launch() is shared with other test
 * classes and follows the manifest's launcher through LoginActivity into MainActivity. The tests
 * check that sign-in stored a user id, the study tab's labels, the bottom navigation and home tab
 * switching, and the double back press that exits.
 */
package com.quavatia.app.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.project.home.view.fragment.HomeFragment;
import com.quavatia.app.project.mine.view.activity.LoginActivity;
import com.quavatia.app.project.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as Android would: the manifest's launcher, then the screen it opens. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher must be LoginActivity; any other launcher fails here, before anything is
        // built.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        // LoginActivity finishes during setup and has already started MainActivity, so it is never
        // shown.
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs work posted during MainActivity's setup, so the fragments' views exist before
        // callers read them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launchSignsInAndShowsTheStudyTab() {
        MainActivity main = launch();
        // The sign-in during launch has stored this user id, so SPUtils reads it back.
        assertEquals(126878L, SPUtils.getUserId());
        assertEquals(0, main.viewPager.getCurrentItem());
        // Index 0 of fragmentList is the page that viewPager shows at item 0, the home tab.
        HomeFragment home = (HomeFragment) main.fragmentList.get(0);
        assertEquals("教材：必修一", text(home, R.id.book));
        assertEquals("Unit 1", text(home, R.id.unit));
        assertEquals("单词", text(home, R.id.study_selectType));
        assertEquals("开始学习", text(home, R.id.btnStart));
    }

    @Test
    public void bottomNavigationAndHomeTabsSwitchPages() {
        MainActivity main = launch();
        main.findViewById(R.id.menu_mine).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(main.navBottom.getMenu().findItem(R.id.menu_mine).isChecked());
        main.findViewById(R.id.menu_home).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());

        HomeFragment home = (HomeFragment) main.fragmentList.get(0);
        ViewPager homePager = home.getView().findViewById(R.id.viewpager);
        // The TabLayout and the inner pager are linked both ways: selecting tab 1 moves the pager,
        // and moving the pager back to 0 moves the tab selection.
        home.getView().<android.support.design.widget.TabLayout>findViewById(R.id.tabLayout).getTabAt(1).select();
        assertEquals(1, homePager.getCurrentItem());
        homePager.setCurrentItem(0);
        assertEquals(0, home.getView().<android.support.design.widget.TabLayout>findViewById(R.id.tabLayout)
                .getSelectedTabPosition());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity main = launch();
        // The two presses are made back to back with no idle in between, so far less than two
        // seconds passes: the first only warns with a toast, the second finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * getView() has a value only once the fragment's view is created, so this is called after
     * launch().
     */
    static String text(HomeFragment home, int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }
}
