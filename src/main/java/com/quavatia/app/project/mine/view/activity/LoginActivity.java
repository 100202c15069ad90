/*
 * Logs in without any user input. On creation it looks up a fixed account through LoginPresenter
 * and registers it with a fixed id when the lookup returns null. It then stores the id through
 * SPUtils as the current user, opens MainActivity and closes itself. The activity is its own
 * LoginView, so the presenter can hand a User back through loadData.
 */
package com.quavatia.app.project.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quavatia.app.R;
import com.quavatia.app.project.MainActivity;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.LoginPresenter;
import com.quavatia.app.project.mine.view.LoginView;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.ToastUtil;

import java.util.HashMap;

/**
 * @Desc: 登录页面 V 层
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginView> implements PlatformActionListener, LoginView {
    /**
     * Account name passed to getUserData, and used as the username when the account has to be
     * created.
     */
    private final String userAcc = "666888";
    private final String userPwd = "qq123456";
    //是否第一次启动应用
    private final String isFirstLaunch = "is_first_launch";
    private static final int REGISTER_SUCCESS = 1;
    private User user;

    Handler handler = new Handler();

    @Override
    protected LoginView bindView() {
        return this;
    }

    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initEventAndData() {
        setReturnButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //账号不存在时自动为其创建账号
        autoLogin();
    }

    @Override
    public void loadData(User user) {
        this.user = user;
    }

    /**
     * Takes the User returned directly by getUserData, and only a null result leads to
     * registration. Both branches end with an id stored in SPUtils, so MainActivity always starts
     * with a logged-in id.
     */
    private void autoLogin() {
        user = getPresenter().getUserData(userAcc);
        //如果不为空，用户存在,设置登录用户id
        if (user != null) {
            SPUtils.setUserId(user.getId());
        } else {
            //该用户不存在，注册该用户
            user = new User();
            user.setUsername(userAcc);
            user.setPassword(userPwd);
            // The new account's id is set here rather than taken back from register, so the id
            // saved below is this value.
            user.setId(126878L);
            getPresenter().register(user);
            ToastUtil.shortShow("登录成功");
            SPUtils.setUserId(user.getId());
        }
        // finish removes this screen from the back stack, so Back from MainActivity does not
        // return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private boolean validateAccPwd(String acc, String pwd) {
        return true;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
