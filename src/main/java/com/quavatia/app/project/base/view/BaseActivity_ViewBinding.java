/*
 * Copies the activity's optional toolbar and title views into its fields at construction and nulls
 * them on unbind; the one-argument constructor uses the window's decor view as the search root.
 */
package com.quavatia.app.project.base.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavatia.app.R;

/**
 * Finds the optional toolbar and title of a BaseActivity; unbind() clears them once the views are
 * no longer needed.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookups set the field to null rather than throwing when the layout has no view with
    // that id.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appTitle = Utils.findOptionalViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Only one unbind is allowed: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appTitle = null;
  }
}
