/*
 * Binds a ResetPasswordActivity to its layout. Both password inputs are stored on the activity,
 * and they and the confirm button get listeners that forward clicks to the activity's onClick.
 * Each view with a listener is remembered here so unbind can remove it. Unbind then nulls the
 * activity fields, delegates to the base binding, and throws if called a second time.
 */
package com.quavatia.app.project.mine.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  private View inputPasswordView;

  private View inputConfirmPasswordView;

  private View validatePhoneBtnView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the decor view as the root, so the layout must be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The description names both, so an error
    // for a missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.inputPassword, "field 'inputPassword' and method 'onClick'");
    target.inputPassword = Utils.castView(view, R.id.inputPassword, "field 'inputPassword'", EditText.class);
    inputPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputConfirmPassword, "field 'inputConfirmPassword' and method 'onClick'");
    target.inputConfirmPassword = Utils.castView(view, R.id.inputConfirmPassword, "field 'inputConfirmPassword'", EditText.class);
    inputConfirmPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field on the activity, so only its view is kept here, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.validatePhoneBtn, "method 'onClick'");
    validatePhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPassword = null;
    target.inputConfirmPassword = null;

    inputPasswordView.setOnClickListener(null);
    inputPasswordView = null;
    inputConfirmPasswordView.setOnClickListener(null);
    inputConfirmPasswordView = null;
    validatePhoneBtnView.setOnClickListener(null);
    validatePhoneBtnView = null;

    super.unbind();
  }
}
