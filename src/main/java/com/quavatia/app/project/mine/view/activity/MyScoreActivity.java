/*
 * Shows study and review scores as two pages of a ViewPager kept in step with a TabLayout, and
 * lets the user share what is on screen. initEventAndData sets up the share dialog, a ShareUtil,
 * both fragments and both tabs in the same order, so a tab index is also a page index. The share
 * button captures a bitmap of a pager child, saves it through CaptureViewImageUtil and shows it in
 * DialogShare. Each platform button in the dialog calls back into one of the onClick methods here.
 */
package com.quavatia.app.project.mine.view.activity;

import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.MyScorePresenter;
import com.quavatia.app.project.mine.view.MyScoreView;
import com.quavatia.app.project.mine.view.adapter.FragmentPagerAdapter;
import com.quavatia.app.project.mine.view.fragment.MyReviewScoreFragment;
import com.quavatia.app.project.mine.view.fragment.MyStudyScoreFragment;
import com.quavatia.app.project.util.CaptureViewImageUtil;
import com.quavatia.app.project.util.ShareUtil;
import com.quavatia.app.project.widget.DialogShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Desc: 我的成绩
 */

public class MyScoreActivity extends BaseActivity<MyScorePresenter, MyScoreView>
        implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, DialogShare.OnClickBtnShareListerner, PlatformActionListener {

    /**
     * Page 0 and page 1 of the pager, in that order.
     */
    protected MyStudyScoreFragment myStudyScoreFragment;
    protected MyReviewScoreFragment myReviewScoreFragment;
    // fragment列表
    protected List<Fragment> fragmentList;
    // 分享
    protected ShareUtil shareUtil;
    protected DialogShare dialogShare;

    @BindView(R.id.app_title)
    protected TextView title;
    @BindView(R.id.btnShare)
    protected ImageButton btnShare;
    // 标签卡
    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;


    @Override
    protected int bindLayoutId() {
        return R.layout.activity_my_score;
    }

    @Override
    protected MyScorePresenter bindPresenter() {
        return null;
    }

    @Override
    protected MyScoreView bindView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        setReturnButton();
        title.setText("我的成绩");
        btnShare.setVisibility(View.VISIBLE);

        // The dialog reports platform clicks back through the OnClickBtnShareListerner methods
        // below.
        dialogShare = new DialogShare(this);
        dialogShare.setOnClickBtnShareListerner(this);
        shareUtil = new ShareUtil();

        myStudyScoreFragment = new MyStudyScoreFragment();
        myReviewScoreFragment = new MyReviewScoreFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(myStudyScoreFragment);
        fragmentList.add(myReviewScoreFragment);

        tabLayout.addTab(tabLayout.newTab().setText("学习成绩"));
        tabLayout.addTab(tabLayout.newTab().setText("复习成绩"));
        //设置Tab文字颜色
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray),
                ContextCompat.getColor(this, R.color.colorPrimary));
        tabLayout.addOnTabSelectedListener(this);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick(R.id.btnShare)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShare:
                // 分享
                progressDialog.show();
                // Takes the pager child at the current item's index as a bitmap. The same bitmap
                // is both saved and handed to the dialog.
                Bitmap bitmap = CaptureViewImageUtil.getViewBitmap(viewPager.getChildAt(viewPager.getCurrentItem()));
                CaptureViewImageUtil.saveBitmapSD(bitmap);
                progressDialog.hide();
                dialogShare.setShareBitmap(bitmap);
                dialogShare.show();

                break;
        }
    }

    @Override
    public void onClickSina(View view) {
        // Each platform callback forwards to the ShareUtil method for that platform, passing this
        // activity.
        shareUtil.shareSina(this);
    }

    @Override
    public void onClickQq(View view) {
        shareUtil.shareQq(this);
    }

    @Override
    public void onClickQqZone(View view) {
        shareUtil.shareZone(this);
    }

    @Override
    public void onClickWechat(View view) {
        shareUtil.shareWechat(this);
    }

    @Override
    public void onClickWechatMoment(View view) {
        shareUtil.shareWechatMoment(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab in step when the user swipes between pages.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the page in step when the user taps a tab; the tab position is the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Share results are only logged under the Constants.APP tag; nothing else is done with
        // them.
        Log.i(Constants.APP,"onComplete: " + platform.getName());
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The error message is appended straight after the platform name, with no separator.
        Log.i(Constants.APP,"onError: " + platform.getName() + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.i(Constants.APP,"onCancel: " + platform.getName());
    }
}
