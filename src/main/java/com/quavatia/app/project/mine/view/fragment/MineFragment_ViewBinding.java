/*
 * Connects a MineFragment to its layout. It fills headerImg and nickname from views that must
 * exist. It sends clicks on the four menu rows to target.onClick through debouncing listeners, and
 * keeps those row views so unbind can remove the listeners. unbind clears the target first, so a
 * second call throws. It then nulls the fragment's fields, removes the row listeners, and finally
 * lets the base binding release its own views.
 */
package com.quavatia.app.project.mine.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseFragment_ViewBinding;
import com.quavatia.app.project.widget.CustomImageView;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * A null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * These row views are kept only so unbind can remove their click listeners.
   */
  private View myUserInfoItemView;
  private View myRecordItemView;
  private View myScoreItemView;
  private View mySettingItemView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the view is missing or of the wrong type; the
    // description string names the field in that error.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.headerImg, "field 'headerImg'", CustomImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myUserInfo_item, "method 'onClick'");
    myUserInfoItemView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myRecord_item, "method 'onClick'");
    myRecordItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myScore_item, "method 'onClick'");
    myScoreItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySetting_item, "method 'onClick'");
    mySettingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The target is cleared before any field, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImg = null;
    target.nickname = null;

    // Removing the listeners drops their references to the fragment held by the row views.
    myUserInfoItemView.setOnClickListener(null);
    myUserInfoItemView = null;
    myRecordItemView.setOnClickListener(null);
    myRecordItemView = null;
    myScoreItemView.setOnClickListener(null);
    myScoreItemView = null;
    mySettingItemView.setOnClickListener(null);
    mySettingItemView = null;

    // The base class is released last, after this binding's own fields.
    super.unbind();
  }
}
