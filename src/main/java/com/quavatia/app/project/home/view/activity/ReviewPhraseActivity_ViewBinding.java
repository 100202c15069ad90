/*
 * Binds the activity's views and clicks: each required view is found by id in the source view and
 * cast into the target's field, and clicks on the four buttons go to target.onClick through
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. unbind clears the fields and
 * listeners.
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

public class ReviewPhraseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ReviewPhraseActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View btnVoiceView;
  private View leftView;
  private View btnRightView;
  private View btnCompleteView;

  @UiThread
  public ReviewPhraseActivity_ViewBinding(ReviewPhraseActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewPhraseActivity_ViewBinding(final ReviewPhraseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageButton.class);
    btnVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.btnLeft, "field 'left'", ImageButton.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewPhraseActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;
    target.btnVoice = null;
    target.left = null;
    target.btnRight = null;
    target.btnComplete = null;

    // Removing the listeners stops the views from holding listeners that reference the activity.
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;

    super.unbind();
  }
}
