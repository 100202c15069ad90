/*
 * Builds the home screen. It sets a fixed title, fills a two-tab TabLayout and a ViewPager with a
 * study page and a review page, and keeps the selected tab and the visible page in step through
 * the listener interfaces it implements. initEventAndData sets up the views first and then runs a
 * one-time stored-data upgrade through the presenter. The fragment serves as its own HomeView and
 * builds its HomePresenter on the host activity.
 */
package com.quavatia.app.project.home.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.App;
import com.quavatia.app.project.base.view.BaseFragment;
import com.quavatia.app.project.home.presenter.HomePresenter;
import com.quavatia.app.project.home.view.HomeView;
import com.quavatia.app.project.home.view.adapter.FragmentPagerAdapter;
import com.quavatia.app.project.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter, HomeView>
        implements HomeView, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.app_title)
    protected TextView title;
    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    /**
     * These are the page fragments, held in fragmentList in the same order as the tabs, so index 0
     * is study and index 1 is review.
     */
    protected StudyFragment studyFragment;
    protected ReviewFragment reviewFragment;
    protected List<Fragment> fragmentList;

    @Override
    protected void initEventAndData(View view) {
        title.setText("英语口语学练测");
        initView();
        updateDatabase();
    }

    /**
     * Acts only when SPUtils reports the app has started before. With a progress dialog shown, it
     * asks the presenter to update book data when App.oldVersion is 1 or lower (oldVersion 1 runs
     * the update, 2 skips it), then records that the app is no longer on its first start.
     */
    private void updateDatabase() {
        if (!SPUtils.isFirstStart()) {
            // 如果不是首次登录，更新旧版本数据库
            progressDialog.show();
            if (App.oldVersion <= 1) {
                // 数据库版本号1，最早的
                getPresenter().updateBookData();
            }
            SPUtils.setNotFirstStart();
            // The dialog is dismissed in the same call, right after updateBookData returns.
            progressDialog.dismiss();
        }
    }

    private void initView() {
        studyFragment = new StudyFragment();
        reviewFragment = new ReviewFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(studyFragment);
        fragmentList.add(reviewFragment);
        // Tabs are added in the same order as fragmentList, so a tab's position doubles as its
        // pager page index.
        tabLayout.addTab(tabLayout.newTab().setText("学习"));
        tabLayout.addTab(tabLayout.newTab().setText("复习"));
        //设置文本选中和未选中颜色
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.gray),
                ContextCompat.getColor(getContext(), R.color.colorPrimary));
        tabLayout.addOnTabSelectedListener(this);
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected HomePresenter bindPresenter() {
        return new HomePresenter(getActivity());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab tap moves the pager to the matching page, and onPageSelected does the reverse for
        // swipes, so tab and page stay aligned.
        viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * These callbacks are required by the listener interfaces; no action is taken on unselect,
     * reselect, scroll or scroll-state changes.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for a position with no tab, so this relies on the pager having no
        // more pages than the two tabs added in initView.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomeView bindView() {
        // The fragment itself acts as the HomeView.
        return this;
    }
}
