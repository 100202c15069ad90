/*
 * Copies a fragment's optional title view into its field from a root view that the caller must
 * pass in, and nulls that field again on unbind.
 */
package com.quavatia.app.project.base.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavatia.app.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // The field is set to null rather than an exception being thrown when the layout has no
    // app_title view.
    target.appTitle = Utils.findOptionalViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // target is cleared before the field is, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
  }
}
