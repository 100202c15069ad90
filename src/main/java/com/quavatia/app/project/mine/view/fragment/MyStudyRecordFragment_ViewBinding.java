/*
 * Binds MyStudyRecordFragment's RecyclerView field from the inflated layout, and clears it again
 * in unbind.
 */
package com.quavatia.app.project.mine.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseFragment_ViewBinding;

public class MyStudyRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyStudyRecordFragment target;

  @UiThread
  public MyStudyRecordFragment_ViewBinding(MyStudyRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.studyRecyclerView = Utils.findRequiredViewAsType(source, R.id.studyRecyclerView, "field 'studyRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyStudyRecordFragment target = this.target;
    // Calling unbind a second time throws. The field is nulled before the base binding is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyRecyclerView = null;

    super.unbind();
  }
}
