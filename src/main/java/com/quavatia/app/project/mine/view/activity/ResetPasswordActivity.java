/*
 * Lets the user enter a new password and hands it back to the activity that started this one. On
 * start it reads the "phone" extra and asks the presenter to load that account, which arrives
 * through loadData into user. A click on the confirm button checks that the password is not empty
 * and matches the confirmation, then returns it in the "password" extra and finishes. The two
 * password fields are also bound to onClick, but they fall into the default branch and do nothing.
 */
package com.quavatia.app.project.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.ResetPasswordPresenter;
import com.quavatia.app.project.mine.view.ResetPasswordView;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.util.ToastUtil;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter, ResetPasswordView> implements ResetPasswordView {

    @BindView(R.id.inputPassword)
    protected EditText inputPassword;
    @BindView(R.id.inputConfirmPassword)
    protected EditText inputConfirmPassword;

    protected User user;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected ResetPasswordPresenter bindPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    protected ResetPasswordView bindView() {
        return this;
    }

    @Override
    protected void initEventAndData() {
        appTitle.setText("密码重置");
        setReturnButton();
        Bundle bundle = getIntent().getExtras();
        // Without extras no lookup runs and user stays null. The click path never reads user, so
        // the reset still works.
        if (bundle != null) {
            String phone = bundle.getString("phone");
            getPresenter().findUserByAcc(phone);
        }
    }

    @OnClick({R.id.validatePhoneBtn, R.id.inputPassword, R.id.inputConfirmPassword})
    public void onClick(View view){

        // Both texts are read on every click, including clicks on the fields themselves, before
        // the id switch decides whether to act.
        String password = inputPassword.getText().toString();
        String confirmPassword = inputConfirmPassword.getText().toString();

        switch (view.getId()) {
            case R.id.validatePhoneBtn:
                if (StringUtils.isEmpty(password)) {
                    inputPassword.setError("密码不能为空");
                    return;
                }
                // A non-empty password against an empty confirmation fails here. Together with the
                // empty check above, this means both fields must be filled in.
                if (!StringUtils.equals(password, confirmPassword)) {
                    ToastUtil.shortShow("两次输入密码不相同");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("password", password);
                // The caller matches its request code RSETPASSWORD and reads "password" whenever an
                // intent comes back. It does not check this result code.
                setResult(Constants.RSETPASSWORD, intent);
                ResetPasswordActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData(User user) {
        this.user = user;
    }
}
