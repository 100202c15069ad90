/*
 * Edits the user's profile text, with a hint counting characters against MAX_LENGTH. On setup it
 * reads the saved user id and closes the screen when the id is -1; otherwise it asks
 * MyProfilePresenter for the user, which arrives through loadData into the user field. The hint
 * under the input shows how many characters remain and is refreshed on every text change. Save
 * copies the text into user and passes it to the presenter's update.
 */
package com.quavatia.app.project.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavatia.app.R;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.MyProfilePresenter;
import com.quavatia.app.project.mine.view.MyProfileView;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.util.ToastUtil;

/**
 * @Desc: 个人简介
 */

public class MyProfileActivity  extends BaseActivity<MyProfilePresenter, MyProfileView> implements MyProfileView{

    //最大字符数量
    public static final int MAX_LENGTH = 30;
    /**
     * Set only by loadData, and read by initData and by the save click.
     */
    private User user;
    @BindView(R.id.inputMyProfile)
    protected EditText inputMyProfile;
    @BindView(R.id.tipMyProfile)
    protected TextView tipMyProfile;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_my_profile;
    }

    @Override
    protected MyProfilePresenter bindPresenter() {
        return new MyProfilePresenter(this);
    }

    @Override
    protected MyProfileView bindView() {
        return this;
    }

    @Override
    protected void initEventAndData() {
        appTitle.setText("个人简介");
        setReturnButton();
        initData();
        // 输入验证监听器
        inputValidateListener();
    }

    private void initData() {
        long userId = SPUtils.getUserId();
        if (userId == -1) {
            ToastUtil.shortShow("登录状态失效，请重新登录");
            finish();
        } else {
            getPresenter().findUserById(userId);
        }
        // The input is filled only if loadData has set user by this point. A profile that
        // StringUtils treats as empty leaves the field and the hint unchanged.
        if (user != null) {
            String profile = user.getProfile();
            if (!StringUtils.isEmpty(profile)) {
                inputMyProfile.setText(profile);
                // Example: a 12-character profile gives 30 - 12 = 18 remaining.
                int remainSize = MAX_LENGTH - profile.length();
                tipMyProfile.setText("还剩" + remainSize + "个字符");
            }
        }
    }

    private void inputValidateListener() {
        inputMyProfile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text each time, so 32 characters would show -2; this
                // listener enforces no limit.
                int remainSize = MAX_LENGTH - s.toString().length();
                tipMyProfile.setText("还剩" + remainSize + "个字符");
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.btnSave)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                // 保存
                String profile = inputMyProfile.getText().toString();
                user.setProfile(profile);
                getPresenter().update(user);
                ToastUtil.shortShow("保存成功");
                break;
        }
    }

    @Override
    public void loadData(User user) {
        this.user = user;
    }
}
