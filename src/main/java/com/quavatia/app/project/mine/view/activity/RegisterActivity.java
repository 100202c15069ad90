/*
 * Registers a new account after phone verification through SMSSDK. onClick first checks the phone
 * number format and that no user with it exists. It then either requests a code, with a countdown
 * on the send button, or checks the password format and a non-empty code before submitting the
 * code. The event handler registered in initEventAndData reacts to the outcome. An accepted code
 * builds a User from the fields, registers it through the presenter, and moves to LoginActivity. A
 * sent code gives a toast, and a failure toasts the text from failureText. onDestroy unregisters
 * the handlers.
 */
package com.quavatia.app.project.mine.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quavatia.app.R;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.RegisterPresenter;
import com.quavatia.app.project.mine.view.RegisterView;
import com.quavatia.app.project.util.RegexUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.util.ToastUtil;
import com.quavatia.app.project.widget.CountDownTimerUtils;
import com.quavatia.app.project.widget.SMSSDKListener;

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterView>
        implements RegisterView {

    @BindView(R.id.inputAccount)
    protected EditText inputAccount;
    @BindView(R.id.inputMsgValidate)
    protected EditText inputMsgValidate;
    @BindView(R.id.inputPassword)
    protected EditText inputPassword;
    @BindView(R.id.btnSendMsg)
    protected Button btnSendMsg;

    private User user;
    /**
     * Country code passed with every SMSSDK request and submission.
     */
    private static final String COUNTRY = "86";
    private static int EVENT_GET_SUPPORTED_COUNTRIES;



    @Override
    protected int bindLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterView bindView() {
        return this;
    }

    @Override
    protected void initEventAndData() {
        //初始化页面参数
        {
            appTitle.setText("注册");
            setReturnButton();
        }

        //初始化短信验证
        {
            SMSSDK.registerEventHandler(new SMSSDKListener(handler){

                @Override
                public void resultListener(int event, int result, Object data) {
                    if (result == SMSSDK.RESULT_COMPLETE) { //回调成功
                        // An accepted submitted code completes registration; a fetched code only
                        // confirms that it was sent.
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {        //提交验证码成功
                            ToastUtil.shortShow("注册成功");
                            //注册在数据库
                            user = new User();
                            // Account and password are read from the fields when the callback
                            // fires, not when the code was submitted, so edits in between change
                            // what is registered.
                            String username = inputAccount.getText().toString();
                            String password = inputPassword.getText().toString();
                            user.setUsername(username);
                            user.setPassword(password);
                            // The screen switches to login right after calling register and
                            // finishes this activity.
                            getPresenter().register(user);
                            //返回登陆
                            Intent intent = new Intent();
                            intent.setClass(RegisterActivity.this,LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {   //获取验证码成功
                            ToastUtil.shortShow("验证码已发送至您的手机");
                        }

                    } else {              //回调失败

                        // On failure, data is cast to Throwable and its message is turned into
                        // text by failureText.
                        Throwable throwable = (Throwable) data;
                        ToastUtil.show(failureText(throwable));
                        throwable.printStackTrace();

                    }

                }
            });
        }


    }

    /**
     * The service's failure JSON as status and detail; a message that is not such JSON (e.g. a
     * network failure's plain text), or none, gives the Throwable itself.
     */
    static String failureText(Throwable throwable) {
        // Gson returns null for a null message, and the swallowed JsonParseException also leaves
        // smsMessage null. Example: status 5 with detail "abc" gives "5abc", since the two are
        // joined without a separator; JSON lacking detail ends in "null".
        SMSMessage smsMessage = null;
        try {
            smsMessage = new Gson().fromJson(throwable.getMessage(), SMSMessage.class);
        } catch (JsonParseException notJson) {
        }
        return smsMessage != null ? smsMessage.getStatus() + smsMessage.getDetail() : String.valueOf(throwable);
    }

    /**
     * Gson fills the fields from the JSON keys status and detail; a missing status stays 0.
     */
    class SMSMessage{
        private int status;
        private String detail;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    @OnClick({R.id.btnSendMsg,R.id.btnRegister})
    public void onClick(View v){

        String account = inputAccount.getText().toString();
        String password = inputPassword.getText().toString();
        String msgValidate = inputMsgValidate.getText().toString();

        // Both buttons require a valid mobile number, and a phone not yet registered according to
        // the presenter, before anything else happens.
        if(!RegexUtils.isMobileExact(account)){
            inputAccount.setError("请输入11位正确的手机号");
            return;
        }

        if(getPresenter().isExistUser(account)){
            inputAccount.setError("用户已经存在");
            return;
        }

        switch (v.getId()){
            case R.id.btnSendMsg:
                // A 60000 ms countdown ticking every 1000 ms runs on the send button; it starts
                // after the request call, whatever the outcome.
                CountDownTimerUtils timer = new CountDownTimerUtils(btnSendMsg,60000,1000);
                SMSSDK.getVerificationCode(COUNTRY,account);
                timer.start();
                break;

            case R.id.btnRegister:
                // The password format is checked only on register, and then the code must be
                // non-empty.
                if(!RegexUtils.isPassword6_14(password)){
                    inputPassword.setError("请输入正确的6至14位(字母、数字组合)");
                    return;
                }
                //验证码为空
                else if(StringUtils.isEmpty(msgValidate)){
                    ToastUtil.shortShow("验证码不能为空！");
                    return;
                }
                //检查输入验证码是否和服务器发送的相符
                //提交验证码,等待回调
                else {
                    // The outcome comes back through the handler registered in initEventAndData.
                    SMSSDK.submitVerificationCode(COUNTRY,account,msgValidate);

                }
                break;

        }
    }

    @Override
    protected RegisterPresenter bindPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * unregisterAllEventHandler removes every handler registered with SMSSDK, not only this
     * screen's.
     */
    @Override
    public void onDestroy() {

        // 销毁事件，用完必须销毁以免内存泄漏。
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}
