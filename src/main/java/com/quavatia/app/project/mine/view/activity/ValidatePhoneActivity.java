/*
 * Verifies a user's phone by SMS code and then drives the password reset. Either button first
 * checks the typed number's format and that an account exists, then asks the presenter to load
 * that account into user through loadData. The send button requests a code and starts a countdown
 * on itself; the validate button submits the typed code. SMSSDK reports back through the handler
 * registered at start: a confirmed code opens ResetPasswordActivity for a result. The returned
 * password is then saved on user through the presenter before LoginActivity opens.
 */
package com.quavatia.app.project.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.ValidatePhonePresenter;
import com.quavatia.app.project.mine.view.ValidatePhoneView;
import com.quavatia.app.project.util.RegexUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.util.ToastUtil;
import com.quavatia.app.project.widget.CountDownTimerUtils;
import com.quavatia.app.project.widget.SMSSDKListener;

public class ValidatePhoneActivity extends BaseActivity<ValidatePhonePresenter, ValidatePhoneView> implements ValidatePhoneView {

    /**
     * Passed as the country argument in both SMS requests, together with the typed phone.
     */
    private final static String COUNTRY = "86";

    @BindView(R.id.inputAccount)
    protected EditText inputAccount;
    @BindView(R.id.inputMsgValidate)
    protected EditText inputMsgValidate;

    private User user;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_validate_phone;
    }

    @Override
    protected ValidatePhonePresenter bindPresenter() {
        return new ValidatePhonePresenter(this);
    }

    @Override
    protected ValidatePhoneView bindView() {
        return this;
    }

    @Override
    protected void initEventAndData() {
        appTitle.setText("手机验证");
        setReturnButton();

        // The listener is built with the activity's handler. resultListener receives the event
        // type, its result code and an event-specific payload.
        SMSSDK.registerEventHandler(new SMSSDKListener(handler) {

            @Override
            public void resultListener(int event, int result, Object data) {
                // Any result other than complete is treated as a failure, whatever the event.
                if (result == SMSSDK.RESULT_COMPLETE){
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                        //调转到密码重置页面
                        Intent intent = new Intent(ValidatePhoneActivity.this, ResetPasswordActivity.class);
                        // user is the account onClick loaded for the typed phone.
                        intent.putExtra("phone", user.getUsername());
                        startActivityForResult(intent, Constants.RSETPASSWORD);
                    }else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
                        ToastUtil.shortShow("验证码已发送至您的手机");
                    }
                }else {
                    //错误信息输出
                    Throwable throwable = (Throwable) data;
                    // On failure, data is cast to Throwable and shown as RegisterActivity reads it.
                    ToastUtil.show(RegisterActivity.failureText(throwable));
                    throwable.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.btnSendMsg, R.id.btnValidatePhone})
    public void onClick(View view){
        String phone = inputAccount.getText().toString();

        if (!RegexUtils.isMobileExact(phone)) {
            inputAccount.setError("请输入11位正确的手机号");
            return;
        }
        // The typed phone must belong to an account; its user is loaded for the reset.
        if (!getPresenter().isExistUser(phone)) {
            inputAccount.setError("用户不存在");
            return;
        }
        getPresenter().findUserByAcc(phone);

        // The checks above run for both buttons, so an invalid or unknown number neither sends nor
        // submits a code.
        switch (view.getId()) {
            case R.id.btnSendMsg:
                Button btnSendMsg = (Button) view;
                // A new timer is made for each send and bound to the clicked button. It is started
                // only after the code request is issued.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnSendMsg, 60000L, 1000L);
                SMSSDK.getVerificationCode(COUNTRY, phone);
                countDownTimerUtils.start();
                break;

            case R.id.btnValidatePhone:
                String code = inputMsgValidate.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.shortShow("验证码不能为空！");
                    return;
                }
                SMSSDK.submitVerificationCode(COUNTRY, phone, code);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and the presence of data are checked. Leaving the reset screen
        // without a result gives null data, which skips the update.
        if (requestCode == Constants.RSETPASSWORD && data != null){
            Bundle bundle = data.getExtras();
            if (bundle != null){
                String password = bundle.getString("password");
                // The password comes from the extra set by ResetPasswordActivity. user is changed
                // in place and passed whole to the presenter's update.
                user.setPassword(password);
                getPresenter().update(user);
                ToastUtil.shortShow("修改成功");
                Intent successIntent = new Intent();
                successIntent.setClass(this, LoginActivity.class);
                startActivity(successIntent);
                // Finishing removes this screen from the back stack, so returning from login does
                // not land back on validation.
                this.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Removes the SMS event handlers registered in initEventAndData, so callbacks stop
        // reaching this activity after it is destroyed.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    @Override
    public void loadData(User user) {
        this.user = user;
    }
}
