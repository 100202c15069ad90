/*
 * Main screen that pairs a swipeable ViewPager with a bottom navigation bar over two pages, home
 * and mine. onCreate loads shared data, requests recording and storage permissions, binds the
 * views and then builds the pager. The nav listener moves the pager, and the page listener checks
 * the matching menu item, which keeps the two in step. A second back press within two seconds
 * exits the app, and destroying the activity also calls App's exit.
 */
package com.quavatia.app.project;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavatia.app.R;
import com.quavatia.app.project.app.App;
import com.quavatia.app.project.home.view.fragment.HomeFragment;
import com.quavatia.app.project.marketShare.Share;
import com.quavatia.app.project.mine.view.fragment.MineFragment;
import com.quavatia.app.project.pk.view.fragment.PkFragment;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener{

    @BindView(R.id.nav_bottom)
    protected BottomNavigationView navBottom;
    @BindView(R.id.viewPager_main)
    protected ViewPager viewPager;

    protected HomeFragment homeFragment;
    protected PkFragment pkFragment;
    protected MineFragment mineFragment;
    /**
     * Pages in pager order, index 0 home and index 1 mine; onPageSelected uses the page index as
     * the menu index, so menu order must match this list.
     */
    protected List<Fragment> fragmentList;

    /**
     * Requested together, with request code 1, from onCreate.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press always shows the hint.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before ButterKnife.bind, so requestData must not touch navBottom or viewPager.
        requestData();
        // 申请录音、存储等权限
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        // Must come before any use of navBottom and viewPager, which stay null until bound.
        ButterKnife.bind(this);
        fragmentList = new ArrayList<>();
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(mineFragment);
        // The adapter holds the same list object, so later changes to fragmentList are seen by the
        // pager.
        MainFragmentPagerAdapter pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        navBottom.setOnNavigationItemSelectedListener(this);
        viewPager.addOnPageChangeListener(this);
        // Page 0 and the first menu item are set explicitly for the starting state.
        viewPager.setCurrentItem(0);
        navBottom.getMenu().getItem(0).setChecked(true);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Example: presses at 10,000 ms and 11,500 ms are 1,500 apart, so the second one
            // exits; presses at 10,000 and 12,500 are 2,500 apart, so the hint shows again and the
            // timer resets.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.show("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exitApp();
                finish();
            }
            // The back key is consumed in both branches, so the default back handling does not
            // also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().exitApp();

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.menu_mine:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
        // Returning false leaves the tapped item unchecked here; it becomes checked through
        // onPageSelected once setCurrentItem changes the page.
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position serves as both page index and menu index.
        navBottom.getMenu().getItem(position).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves fragments straight from the shared list; getCount follows its size.
     */
    class MainFragmentPagerAdapter extends FragmentPagerAdapter {

        protected List<Fragment> fragmentList;

        public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    public void requestData() {
        SPUtils.setScore(false);//进入软件的时候设置为不允许评分
        // Share receives this activity in a static field before loading data with the application
        // context.
        Share.activity = this;
        Share.getData(getApplicationContext());
    }

    public interface TimeOutListener {
        void timeTick(long rm);

        void timeOut();
    }

}
