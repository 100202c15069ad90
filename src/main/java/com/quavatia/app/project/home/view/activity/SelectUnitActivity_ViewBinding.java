/*
 * Binds SelectUnitActivity's recyclerView field to the view with id recyclerView inside a root
 * view, which defaults to the window's decor view, after the base binding has run. unbind clears
 * that field and then the base bindings.
 */
package com.quavatia.app.project.home.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;

public class SelectUnitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectUnitActivity target;

  @UiThread
  public SelectUnitActivity_ViewBinding(SelectUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUnitActivity_ViewBinding(SelectUnitActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a RecyclerView, so the
    // layout must contain one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectUnitActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
