/*
 * Settings menu whose clicks all go through one onClick. Password change opens
 * ValidatePhoneActivity and about-us opens AboutUsActivity. Logout writes -1 as the saved user id
 * and closes the screen, while the identity and clear-cache items only show an alert. On setup,
 * the exit button is shown only when a saved id other than -1 exists; in that case
 * MySettingPresenter is also asked for the user, which arrives through loadData.
 */
package com.quavatia.app.project.mine.view.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavatia.app.R;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.MySettingPresenter;
import com.quavatia.app.project.mine.view.MySettingView;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.ToastUtil;

/**
 * @Desc: 我的设置
 */

public class MySettingActivity extends BaseActivity<MySettingPresenter, MySettingView>
        implements MySettingView{
    private User user;
    @BindView(R.id.mySetting_exitLogin_btn)
    protected Button btnExit;

    @OnClick({R.id.mySetting_modifyIdentity_item, R.id.mySetting_modifyPwd_item, R.id.mySetting_clearMemory_item,
            R.id.mySetting_checkVersion_item, R.id.mySetting_aboutUs_item, R.id.mySetting_exitLogin_btn})
    public void onClick(View v) {
        // One Intent is created per click, and only the branches that start an activity use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.mySetting_modifyPwd_item:
                // 跳到验证手机号页面
                intent.setClass(this, ValidatePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.mySetting_modifyIdentity_item:
                // This item only shows a notice and changes nothing.
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("暂时只有高中学习功能，敬请期待！")
                        .setPositiveButton("确定", null).create().show();
                break;
            case R.id.mySetting_exitLogin_btn:
                // 退出登录
                SPUtils.setUserId(-1);
                ToastUtil.shortShow("已成功退出");
                finish();
                break;
            case R.id.mySetting_clearMemory_item:
                // 清理缓存
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("清理完成")
                        .setPositiveButton("确定", null).create().show();
                break;
            case R.id.mySetting_aboutUs_item:
                // 关于我们
                intent.setClass(this, AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected MySettingPresenter bindPresenter() {
        return new MySettingPresenter(this);
    }

    @Override
    protected MySettingView bindView() {
        return this;
    }

    @Override
    protected void initEventAndData() {
        appTitle.setText("我的设置");
        setReturnButton();
        initData();
    }

    private void initData() {
        long userId = SPUtils.getUserId();
        // A saved id of -1 means logged out, so no lookup is made and the exit button is hidden.
        if (userId != -1) {
            getPresenter().findUserById(userId);
            btnExit.setVisibility(View.VISIBLE);
        } else {
            btnExit.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(User user) {
        this.user = user;
    }
}
