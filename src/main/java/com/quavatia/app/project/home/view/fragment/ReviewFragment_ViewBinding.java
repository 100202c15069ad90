/*
 * Binds ReviewFragment's book, module and start-button views by id and routes clicks on the start,
 * select-book and select-type buttons to the fragment's onClick. It keeps the three clicked views
 * so unbind can detach their listeners. Required lookups throw if an id is missing from the
 * layout.
 */
package com.quavatia.app.project.home.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseFragment_ViewBinding;

public class ReviewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ReviewFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the two select buttons have no field on
   * the fragment.
   */
  private View btnStartView;
  private View btnSelectBookView;
  private View btnSelectTypeView;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.book, "field 'bookTitle'", TextView.class);
    target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.study_selectType, "field 'moduleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", TextView.class);
    btnStartView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not launch two
    // activities. The listener captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectBook, "method 'onClick'");
    btnSelectBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectType, "method 'onClick'");
    btnSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    // The target is cleared first, so unbinding twice throws rather than touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookTitle = null;
    target.moduleTitle = null;
    target.btnStart = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the fragment through the anonymous listeners.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnSelectBookView.setOnClickListener(null);
    btnSelectBookView = null;
    btnSelectTypeView.setOnClickListener(null);
    btnSelectTypeView = null;

    super.unbind();
  }
}
