/*
 * Finds the title and grid views of SelectBookActivity by id and assigns them to its fields.
 * unbind clears both and throws if it is called a second time.
 */
package com.quavatia.app.project.home.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;

public class SelectBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectBookActivity target;

  @UiThread
  public SelectBookActivity_ViewBinding(SelectBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBookActivity_ViewBinding(SelectBookActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
    // Both lookups throw when the id is missing from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
    target.recyclerView = null;

    super.unbind();
  }
}
