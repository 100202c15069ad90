/*
 * Covers phone registration and password reset through SMSSDK. Each code the service sends shows
 * up in the log under the tag SMSSDK, where codeFor reads it back. Registering means typing a
 * phone and password, sendCode waiting for the sent toast, typing the logged code and tapping
 * register; refusals land as errors on the input fields. A reset runs from settings to
 * ValidatePhoneActivity, which starts ResetPasswordActivity for a result under request code 275
 * with the phone as an extra; the test hands that result back by hand. Handlers are cleared before
 * each test and posted main-looper work is run after each.
 */
package com.quavatia.app.project.mine.view.activity;

import static com.quavatia.app.Screens.idle;
import static com.quavatia.app.Screens.mine;
import static com.quavatia.app.Screens.next;
import static com.quavatia.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.quavatia.app.R;
import com.quavatia.app.project.MainActivityTest;
import com.quavatia.app.project.app.App;
import com.quavatia.app.project.mine.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.List;

/**
 * Phone accounts: registering with an SMS code, and settings, where the password of such an
 * account is reset after the code is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneAccountTest {

    /**
     * An 11-digit number starting with 1; the malformed case drops its last digit.
     */
    private static final String PHONE = "13812345678";

    @Before
    public void forgetHandlersOfEarlierTests() {
        // SMSSDK's handlers are static; an activity that an earlier test left open must not answer.
        SMSSDK.unregisterAllEventHandler();
    }

    @After
    public void letClicksThrough() {
        // ButterKnife's click debounce is static and re-enabled by a post; run it before the next test.
        idle();
    }

    @Test
    public void registerWithTheSentCodeSignsInAndTheSamePhoneIsTaken() throws Exception {
        RegisterActivity register = register(PHONE, "abc123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration moves to the login screen, and the account then signs in with
        // its password.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, new LoginModel(App.getInstance()).findByAccPwd(PHONE, "abc123").size());

        // A second screen with the same phone must refuse to send a code and put the error on the
        // account field.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.inputAccount, PHONE);
        again.btnSendMsg.performClick();
        assertEquals("用户已经存在", String.valueOf(again.inputAccount.getError()));
    }

    @Test
    public void wrongCodeShowsTheServiceStatusAndDetail() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.inputAccount, PHONE);
        type(register, R.id.inputPassword, "abc123");
        sendCode(register);
        // Appending a digit makes the typed code differ from the sent one, whatever its length.
        type(register, R.id.inputMsgValidate, codeFor(PHONE) + "0");
        register.findViewById(R.id.btnRegister).performClick();
        // The toast joins the service status and its detail with nothing between them; the screen
        // stays open and no account is stored.
        waitFor(() -> "468验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertTrue(new LoginModel(App.getInstance()).findByAccPwd(PHONE, "abc123").isEmpty());
    }

    @Test
    public void failureWithoutTheServiceJsonIsShown() throws Exception {
        // Only the set-up screen is needed: building it registers the handler that failOffline
        // then calls.
        Robolectric.buildActivity(RegisterActivity.class).setup();
        failOffline(new IOException("timeout"));
        // Without JSON in the error, the toast is the throwable's toString: class name, colon and
        // message, or the class name alone when there is no message.
        assertEquals("java.io.IOException: timeout", ShadowToast.getTextOfLatestToast());

        // Clears the register screen's handler so that only the validate screen answers the second
        // failure.
        SMSSDK.unregisterAllEventHandler();
        Robolectric.buildActivity(ValidatePhoneActivity.class).setup();
        failOffline(new UnknownHostException());
        assertEquals("java.net.UnknownHostException", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedPhoneAndWeakPasswordAreRefusedOnTheirFields() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.inputAccount, "1381234567");
        register.btnSendMsg.performClick();
        assertEquals("请输入11位正确的手机号", String.valueOf(register.inputAccount.getError()));
        // No SMSSDK log line means no code request was made.
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());

        // Lets the click debounce re-enable before the next tap.
        idle();
        type(register, R.id.inputAccount, PHONE);
        // Six digits alone fail the letter-and-digit rule. The code typed is arbitrary, since the
        // refusal is expected on the password field.
        type(register, R.id.inputPassword, "123456");
        type(register, R.id.inputMsgValidate, "1234");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("请输入正确的6至14位(字母、数字组合)", String.valueOf(register.inputPassword.getError()));
    }

    @Test
    public void sendButtonCountsDownThenComesBack() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.inputAccount, PHONE);
        Button send = register.btnSendMsg;
        sendCode(register);
        assertFalse(send.isEnabled());
        assertEquals("60秒后重发", send.getText().toString());
        // idleFor advances the main looper clock. One second gives 59, and 59 more, 60 in all,
        // must re-enable the button with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void settingsOpenAboutUsAndThePasswordReset() throws Exception {
        MySettingActivity setting = settings();
        setting.findViewById(R.id.mySetting_aboutUs_item).performClick();
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertEquals("关于我们", title(about));
        setting.findViewById(R.id.mySetting_modifyPwd_item).performClick();
        assertEquals("手机验证", title(next(setting, ValidatePhoneActivity.class)));
    }

    @Test
    public void resetThePasswordOfAPhoneAccount() throws Exception {
        // The phone is registered first, because the validate screen refuses unknown phones, as
        // the last test shows.
        register(PHONE, "abc123");
        MySettingActivity setting = settings();
        setting.findViewById(R.id.mySetting_modifyPwd_item).performClick();
        ValidatePhoneActivity validate = next(setting, ValidatePhoneActivity.class);
        type(validate, R.id.inputAccount, PHONE);
        sendCode(validate);
        type(validate, R.id.inputMsgValidate, codeFor(PHONE));
        validate.findViewById(R.id.btnValidatePhone).performClick();
        // Waits until the validate screen has started the reset screen for a result under request
        // code 275.
        waitFor(() -> shadowOf(validate).peekNextStartedActivityForResult().requestCode == 275);
        Intent request = shadowOf(validate).peekNextStartedActivityForResult().intent;
        assertEquals(PHONE, request.getStringExtra("phone"));

        ResetPasswordActivity reset = next(validate, ResetPasswordActivity.class);
        type(reset, R.id.inputPassword, "xyz789");
        type(reset, R.id.inputConfirmPassword, "xyz789");
        reset.findViewById(R.id.validatePhoneBtn).performClick();
        assertTrue(reset.isFinishing());
        // The reset screen's result code and intent are handed back to the validate screen under
        // the original request, as Android would once the reset screen finishes.
        shadowOf(validate).receiveResult(request, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());

        // The validate screen then shows the success toast and finishes; the new password signs in
        // and the old one no longer does.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(validate.isFinishing());
        LoginModel login = new LoginModel(App.getInstance());
        assertEquals(1, login.findByAccPwd(PHONE, "xyz789").size());
        assertTrue(login.findByAccPwd(PHONE, "abc123").isEmpty());
    }

    @Test
    public void resetRefusesAnUnknownPhoneAndUnequalPasswords() {
        ValidatePhoneActivity validate = Robolectric.buildActivity(ValidatePhoneActivity.class).setup().get();
        type(validate, R.id.inputAccount, PHONE);
        // The button is tapped directly rather than through sendCode, since no sent toast is
        // expected.
        validate.findViewById(R.id.btnSendMsg).performClick();
        assertEquals("用户不存在", String.valueOf(validate.inputAccount.getError()));
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());

        // Built on its own with the phone extra that the validate screen would pass.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        type(reset, R.id.inputPassword, "xyz789");
        // The confirmation differs only in its last character.
        type(reset, R.id.inputConfirmPassword, "xyz780");
        reset.findViewById(R.id.validatePhoneBtn).performClick();
        assertEquals("两次输入密码不相同", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        assertNull(shadowOf(reset).getResultIntent());
    }

    /** Registers the phone with the code the SMS service sent; the finished screen is destroyed, as Android would. */
    private static RegisterActivity register(String phone, String password) throws Exception {
        // The controller is kept so the screen can be taken through the rest of its lifecycle
        // after it finishes.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        type(register, R.id.inputAccount, phone);
        type(register, R.id.inputPassword, password);
        sendCode(register);
        type(register, R.id.inputMsgValidate, codeFor(phone));
        register.findViewById(R.id.btnRegister).performClick();
        // Registration finishes the screen only after the service answers, so the wait comes
        // before destroying it.
        waitFor(register::isFinishing);
        controller.pause().stop().destroy();
        return register;
    }

    /** Taps "send code" and waits until the service says it has sent it. */
    private static void sendCode(Activity screen) throws Exception {
        // Clearing toasts keeps a toast from an earlier send from ending the wait at once.
        ShadowToast.reset();
        screen.findViewById(R.id.btnSendMsg).performClick();
        waitFor(() -> "验证码已发送至您的手机".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fails a code request as SMSSDK does without the service's answer, e.g. offline: the error carries no JSON. */
    @SuppressWarnings("unchecked")
    private static void failOffline(Throwable error) throws Exception {
        // handlers is a private static list in SMSSDK, read by reflection with a null target. Each
        // registered handler gets an error result for the code request, with the throwable as its
        // data.
        Field handlers = SMSSDK.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        for (EventHandler handler : (List<EventHandler>) handlers.get(null)) {
            handler.afterEvent(SMSSDK.EVENT_GET_VERIFICATION_CODE, SMSSDK.RESULT_ERROR, error);
        }
        // Runs the UI work the handlers posted, so the toast exists when the caller reads it.
        idle();
    }

    /** The code in the last SMS the service "sent" to the phone. */
    private static String codeFor(String phone) {
        // Scans every SMSSDK log line and keeps the last match, so a later send to the same phone
        // wins; returns null if nothing matched.
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            // The prefix includes the phone and a colon, so codes sent to other numbers are
            // skipped; the code is the text after the last space.
            if (item.msg.startsWith("code for " + phone + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Opens settings from the Mine tab of the started app. */
    private static MySettingActivity settings() throws Exception {
        return mine(MainActivityTest.launch(), R.id.mySetting_item, MySettingActivity.class);
    }

    /**
     * The view must be an EditText; any other type throws ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.app_title)).getText().toString();
    }
}
