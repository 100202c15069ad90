/*
 * Binds StudySentenceActivity's views with ButterKnife: it looks up the pager, progress bar and
 * four buttons in the source view and assigns them to the activity's fields. All four buttons send
 * clicks to the activity's onClick through debouncing listeners. unbind() clears the fields and
 * listeners, and a second call throws.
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

public class StudySentenceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind(); that is how a repeated unbind is detected.
   */
  private StudySentenceActivity target;

  /**
   * Button views are kept so unbind() can detach their click listeners.
   */
  private View voiceButtonView;

  private View leftButtonView;

  private View rightButtonView;

  private View completeButtonView;

  @UiThread
  public StudySentenceActivity_ViewBinding(StudySentenceActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudySentenceActivity_ViewBinding(final StudySentenceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or wrong type fails with an exception naming the field, so layout and field
    // must agree.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageButton.class);
    voiceButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot start and stop
    // recording at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.btnLeft, "field 'left'", ImageButton.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    completeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudySentenceActivity target = this.target;
    // Guards against a second unbind, which would find the fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;
    target.btnVoice = null;
    target.left = null;
    target.btnRight = null;
    target.btnComplete = null;

    // Detaching listeners drops the anonymous classes' hold on the activity.
    voiceButtonView.setOnClickListener(null);
    voiceButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    completeButtonView.setOnClickListener(null);
    completeButtonView = null;

    super.unbind();
  }
}
