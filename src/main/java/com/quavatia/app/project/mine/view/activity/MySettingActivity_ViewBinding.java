/*
 * Connects the settings screen's layout to its activity. The one-argument constructor uses the
 * window's decor view as the lookup root. The two-argument constructor finds six required views,
 * stores the exit button in the activity's btnExit field, and routes clicks on all six to the
 * activity's single onClick through debouncing listeners. Each clicked view is kept in its own
 * field so unbind can detach its listener later, and unbind may run only once after construction.
 */
package com.quavatia.app.project.mine.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;

public class MySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySettingActivity target;

  private View view2131296428;

  private View view2131296430;

  private View view2131296432;

  private View view2131296426;

  private View view2131296424;

  private View view2131296423;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    // The base binding is set up before this class looks up its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.mySetting_exitLogin_btn, "field 'btnExit' and method 'onClick'");
    target.btnExit = Utils.castView(view, R.id.mySetting_exitLogin_btn, "field 'btnExit'", Button.class);
    view2131296428 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, which hands
    // the view to onClick so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySetting_modifyIdentity_item, "method 'onClick'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySetting_modifyPwd_item, "method 'onClick'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySetting_clearMemory_item, "method 'onClick'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySetting_checkVersion_item, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySetting_aboutUs_item, "method 'onClick'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // target doubles as the bound flag: it is cleared before anything else, so a second unbind
    // throws here instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExit = null;

    // Listeners are detached before the fields are dropped, so the views no longer reach the
    // activity through them.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;

    // The base binding is released last, after this screen's own references.
    super.unbind();
  }
}
