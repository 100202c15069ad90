/*
 * Shows two record lists, study and review, as pages of a ViewPager with a matching TabLayout.
 * initEventAndData builds both fragments and adds the two tabs in the same order, then hands the
 * fragments to FragmentPagerAdapter, so a tab index and a page index name the same fragment. The
 * activity listens to both widgets and forwards each selection to the other, keeping them in step.
 * No presenter or view is bound.
 */
package com.quavatia.app.project.mine.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.MyRecordPresenter;
import com.quavatia.app.project.mine.view.MyRecordView;
import com.quavatia.app.project.mine.view.adapter.FragmentPagerAdapter;
import com.quavatia.app.project.mine.view.fragment.MyReviewRecordFragment;
import com.quavatia.app.project.mine.view.fragment.MyStudyRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 我的记录
 */

public class MyRecordActivity extends BaseActivity<MyRecordPresenter,MyRecordView> implements
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener{
    /**
     * Page order: index 0 is the study fragment and index 1 is the review fragment. The tabs are
     * added in this same order.
     */
    protected List<Fragment> fragmentList;
    protected MyStudyRecordFragment myStudyRecordFragment;
    protected MyReviewRecordFragment myReviewRecordFragment;

    @BindView(R.id.app_title)
    protected TextView title;
    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_my_record;
    }

    @Override
    protected MyRecordPresenter bindPresenter() {
        return null;
    }

    @Override
    protected MyRecordView bindView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        setReturnButton();
        title.setText("我的记录");

        myStudyRecordFragment = new MyStudyRecordFragment();
        myReviewRecordFragment = new MyReviewRecordFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(myStudyRecordFragment);
        fragmentList.add(myReviewRecordFragment);

        tabLayout.addTab(tabLayout.newTab().setText("学习记录"));
        tabLayout.addTab(tabLayout.newTab().setText("复习记录"));
        // Unselected tabs use gray and the selected tab uses colorPrimary.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray),
                ContextCompat.getColor(this, R.color.colorPrimary));
        tabLayout.addOnTabSelectedListener(this);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every page position has a tab, because both were added in the same order, so getTabAt
        // finds a tab for positions 0 and 1.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
