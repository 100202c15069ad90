/*
 * Binds the user info screen's views to its activity. The header image is cast to CustomImageView
 * and is also clickable, and four text views are looked up as typed fields. The header plus three
 * row items route clicks to the activity's onClick through debouncing listeners. Clickable views
 * are kept in fields so unbind can remove their listeners; unbind runs once, clearing the
 * activity's five view fields before releasing the base binding.
 */
package com.quavatia.app.project.mine.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;
import com.quavatia.app.project.widget.CustomImageView;

public class MyUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyUserInfoActivity target;

  private View view2131296373;

  private View view2131296416;

  private View view2131296506;

  private View view2131296282;

  @UiThread
  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
    // Given only the activity, the lookup root is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headerImg, "field 'headerImg' and method 'onClick'");
    // castView checks that the found view is a CustomImageView and throws with the field
    // description otherwise.
    target.headerImg = Utils.castView(view, R.id.headerImg, "field 'headerImg'", CustomImageView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views are required and typed but get no listener, so no view field is kept for
    // them.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.myProfileTitle = Utils.findRequiredViewAsType(source, R.id.myProfileTitle, "field 'myProfileTitle'", TextView.class);
    target.sexTitle = Utils.findRequiredViewAsType(source, R.id.sexTitle, "field 'sexTitle'", TextView.class);
    target.ageTitle = Utils.findRequiredViewAsType(source, R.id.ageTitle, "field 'ageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myProfile_item, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_item, "method 'onClick'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_item, "method 'onClick'");
    view2131296282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyUserInfoActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImg = null;
    target.nickname = null;
    target.myProfileTitle = null;
    target.sexTitle = null;
    target.ageTitle = null;

    // Detaching the listeners drops the views' references back to the activity.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296282.setOnClickListener(null);
    view2131296282 = null;

    super.unbind();
  }
}
