/*
 * Binds StudyFragment's book, unit, module and start-button views by id and routes clicks on the
 * start, select-book, select-unit and select-type buttons to the fragment's onClick. Each of the
 * four clicked views is kept in a field so unbind can remove its listener again. Missing ids throw
 * during binding, so the layout must provide all of them.
 */
package com.quavatia.app.project.home.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseFragment_ViewBinding;

public class StudyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StudyFragment target;

  /**
   * These references are held only for unbind; of the four, only btnStart is also a field on the
   * fragment.
   */
  private View btnStartView;
  private View btnSelectBookView;
  private View btnSelectUnitView;
  private View btnSelectTypeView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.book, "field 'bookTitle'", TextView.class);
    target.unitTitle = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unitTitle'", TextView.class);
    target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.study_selectType, "field 'moduleTitle'", TextView.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", TextView.class);
    btnStartView = view;
    // Each listener captures the final target, which is why unbind must detach it; debouncing
    // drops rapid repeat taps.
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
    view = Utils.findRequiredView(source, R.id.btnSelectUnit, "method 'onClick'");
    btnSelectUnitView = view;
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
    StudyFragment target = this.target;
    // The target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookTitle = null;
    target.unitTitle = null;
    target.moduleTitle = null;
    target.btnStart = null;

    // Fragment fields are cleared first, then each listener is detached before its reference is
    // dropped, and the base class unbinds last.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnSelectBookView.setOnClickListener(null);
    btnSelectBookView = null;
    btnSelectUnitView.setOnClickListener(null);
    btnSelectUnitView = null;
    btnSelectTypeView.setOnClickListener(null);
    btnSelectTypeView = null;

    super.unbind();
  }
}
