/*
 * Binds a ValidatePhoneActivity to its layout. The phone and code inputs are stored on the
 * activity, and the send and validate buttons forward clicks to its onClick through debouncing
 * listeners. The buttons have no activity fields. Their views are kept here only so unbind can
 * detach the listeners before clearing the inputs and calling the base unbind.
 */
package com.quavatia.app.project.mine.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;

public class ValidatePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ValidatePhoneActivity target;

  private View btnSendMsgView;

  private View btnValidatePhoneView;

  @UiThread
  public ValidatePhoneActivity_ViewBinding(ValidatePhoneActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidatePhoneActivity_ViewBinding(final ValidatePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputAccount = Utils.findRequiredViewAsType(source, R.id.inputAccount, "field 'inputAccount'", EditText.class);
    target.inputMsgValidate = Utils.findRequiredViewAsType(source, R.id.inputMsgValidate, "field 'inputMsgValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendMsg, "method 'onClick'");
    btnSendMsgView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap issues one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnValidatePhone, "method 'onClick'");
    btnValidatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidatePhoneActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputAccount = null;
    target.inputMsgValidate = null;

    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    btnValidatePhoneView.setOnClickListener(null);
    btnValidatePhoneView = null;

    super.unbind();
  }
}
