/*
 * Butter Knife binding for PkFragment: the constructor looks up app_title in the source view and
 * stores it in the fragment's field, and unbind clears that field before the base binding's own
 * cleanup.
 */
package com.quavatia.app.project.pk.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseFragment_ViewBinding;

public class PkFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PkFragment target;

  @UiThread
  public PkFragment_ViewBinding(PkFragment target, View source) {
    super(target, source);

    this.target = target;

    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PkFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;

    super.unbind();
  }
}
