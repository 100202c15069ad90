/*
 * Connects ReviewWordActivity to its layout. The constructors look up each view by id, assign it
 * to the activity's fields, and send clicks from the voice, left, right and complete buttons to
 * the activity's onClick. The clickable views are also kept in fields so unbind can detach their
 * listeners and clear every reference. The one-argument constructor searches the window's decor
 * view.
 */
package com.quavatia.app.project.home.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;
import com.quavatia.app.project.widget.MyViewPager;

public class ReviewWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReviewWordActivity target;

  private View view2131296322;

  private View view2131296301;

  private View view2131296306;

  private View view2131296299;

  @UiThread
  public ReviewWordActivity_ViewBinding(ReviewWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewWordActivity_ViewBinding(final ReviewWordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw when an id is absent from the layout, so a missing view fails at
    // bind time rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageButton.class);
    view2131296322 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another in quick
    // succession, so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.btnLeft, "field 'left'", ImageButton.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewWordActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;
    target.btnVoice = null;
    target.left = null;
    target.btnRight = null;
    target.btnComplete = null;

    // Listeners are removed so the views no longer hold the activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
