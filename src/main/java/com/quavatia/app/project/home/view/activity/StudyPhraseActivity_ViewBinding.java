/*
 * Generated Butter Knife binding for StudyPhraseActivity. The constructor finds the required views
 * by id, stores them in the activity's fields and gives the four buttons debouncing listeners that
 * all call onClick. unbind reverses this exactly once.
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

public class StudyPhraseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This becomes null in unbind, which is how a second unbind is detected.
   */
  private StudyPhraseActivity target;

  /**
   * The button views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View btnVoiceView;
  private View btnLeftView;
  private View btnRightView;
  private View btnCompleteView;

  @UiThread
  public StudyPhraseActivity_ViewBinding(StudyPhraseActivity target) {
    // When no source is given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyPhraseActivity_ViewBinding(final StudyPhraseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageButton.class);
    btnVoiceView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, which limits double taps on the voice button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.btnLeft, "field 'left'", ImageButton.class);
    btnLeftView = view;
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
    StudyPhraseActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;
    target.btnVoice = null;
    target.left = null;
    target.btnRight = null;
    target.btnComplete = null;

    // Clearing the listeners means the views no longer hold a reference to the activity.
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;

    super.unbind();
  }
}
