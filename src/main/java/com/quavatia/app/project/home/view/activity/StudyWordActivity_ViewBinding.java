/*
 * Connects StudyWordActivity's layout to its fields and click handler. The constructor looks up
 * each view by id, assigns it to the matching activity field and points the four buttons at
 * onClick, and unbind reverses this. A missing or wrongly typed view fails at construction through
 * the Utils lookups. The button views are kept here so unbind can remove their listeners, and a
 * second unbind throws because target is already null.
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

public class StudyWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudyWordActivity target;

  private View btnVoiceView;
  private View btnLeftView;
  private View btnRightView;
  private View btnCompleteView;

  @UiThread
  public StudyWordActivity_ViewBinding(StudyWordActivity target) {
    // Binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyWordActivity_ViewBinding(final StudyWordActivity target, View source) {
    // The base binding runs first, so the inherited fields are set before these.
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // Each button goes through the same steps: it is looked up, cast to its field type, kept for
    // unbind, and its clicks go through a debouncing listener to the single onClick, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageButton.class);
    btnVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.btnLeft, "field 'left'", ImageButton.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudyWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails the check above.
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;
    target.btnVoice = null;
    target.left = null;
    target.btnRight = null;
    target.btnComplete = null;

    // The listeners are removed so these views no longer reach the activity.
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;

    // The base class unbinds its own fields last.
    super.unbind();
  }
}
