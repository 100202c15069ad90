/*
 * Connects a MyReviewRecordFragment to its layout. It fills reviewRecyclerView from a view that
 * must exist, and unbind nulls that field before the base binding releases its own.
 */
package com.quavatia.app.project.mine.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseFragment_ViewBinding;

public class MyReviewRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyReviewRecordFragment target;

  @UiThread
  public MyReviewRecordFragment_ViewBinding(MyReviewRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.reviewRecyclerView = Utils.findRequiredViewAsType(source, R.id.reviewRecyclerView, "field 'reviewRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyReviewRecordFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewRecyclerView = null;

    super.unbind();
  }
}
