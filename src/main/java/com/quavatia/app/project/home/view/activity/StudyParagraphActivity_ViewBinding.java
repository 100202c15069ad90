/*
 * Binds the paragraph study screen's pager, progress bar and four buttons from a root view into
 * StudyParagraphActivity's fields, and sends clicks on all four buttons to its onClick. The
 * one-argument constructor starts the search at the window's decor view. unbind clears the fields,
 * detaches the listeners and then lets the base binding unbind, and it may run only once.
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

public class StudyParagraphActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, so a second call is detected.
   */
  private StudyParagraphActivity target;

  /**
   * Kept apart from the activity's fields so unbind can remove the listeners after those fields
   * are cleared.
   */
  private View btnVoiceView;

  private View leftView;

  private View btnRightView;

  private View btnCompleteView;

  @UiThread
  public StudyParagraphActivity_ViewBinding(StudyParagraphActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyParagraphActivity_ViewBinding(final StudyParagraphActivity target, View source) {
    // The base bindings come first here and are released last in unbind.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, and the message names
    // the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageButton.class);
    btnVoiceView = view;
    // Debouncing drops a repeated click that arrives before the previous one is handled, so one
    // tap starts or stops recording only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id btnLeft is bound to the field named left.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.btnLeft, "field 'left'", ImageButton.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudyParagraphActivity target = this.target;
    // A second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;
    target.btnVoice = null;
    target.left = null;
    target.btnRight = null;
    target.btnComplete = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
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
