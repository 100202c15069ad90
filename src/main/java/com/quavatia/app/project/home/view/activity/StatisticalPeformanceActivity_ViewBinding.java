/*
 * Binds the statistics screen's views from a root view into fields of
 * StatisticalPeformanceActivity and sends clicks on three of them to its onClick, after the base
 * binding has done its own part. The one-argument constructor uses the window's decor view as the
 * root. unbind reverses every step and may be called only once.
 */
package com.quavatia.app.project.home.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;

public class StatisticalPeformanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private StatisticalPeformanceActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can detach their
   * listeners even for views the activity has no field for.
   */
  private View btnShareView;

  private View showListviewView;

  private View btnReStudyView;

  @UiThread
  public StatisticalPeformanceActivity_ViewBinding(StatisticalPeformanceActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalPeformanceActivity_ViewBinding(final StatisticalPeformanceActivity target,
      View source) {
    // The base class binds its own views first, and its unbind runs last.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type fails at once with an exception, and the quoted text names
    // the field or method in that error message.
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    btnShareView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.totalScoreTitle = Utils.findRequiredViewAsType(source, R.id.totalScore, "field 'totalScoreTitle'", TextView.class);
    target.okReadBtn = Utils.findRequiredViewAsType(source, R.id.okReadBtn, "field 'okReadBtn'", TextView.class);
    target.noReadBtn = Utils.findRequiredViewAsType(source, R.id.noReadBtn, "field 'noReadBtn'", TextView.class);
    target.levelHighTitle = Utils.findRequiredViewAsType(source, R.id.levelHigh, "field 'levelHighTitle'", TextView.class);
    target.levelMiddleTitle = Utils.findRequiredViewAsType(source, R.id.levelMiddle, "field 'levelMiddleTitle'", TextView.class);
    target.levelLowTitle = Utils.findRequiredViewAsType(source, R.id.levelLow, "field 'levelLowTitle'", TextView.class);
    target.performanceListview = Utils.findRequiredViewAsType(source, R.id.performanceListview, "field 'performanceListview'", ListView.class);
    // Bound as a plain View, with no cast.
    target.performanceline = Utils.findRequiredView(source, R.id.performanceline, "field 'performanceline'");
    target.showCloseListviewImg = Utils.findRequiredViewAsType(source, R.id.showCloseListviewImg, "field 'showCloseListviewImg'", ImageView.class);
    target.layoutScoreList = Utils.findRequiredViewAsType(source, R.id.layoutScoreList, "field 'layoutScoreList'", LinearLayout.class);
    // showListview and btnReStudy only need click handling, so the activity has no field for them
    // and they are reachable only through these saved views.
    view = Utils.findRequiredView(source, R.id.showListview, "method 'onClick'");
    showListviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReStudy, "method 'onClick'");
    btnReStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticalPeformanceActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on the listeners that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShare = null;
    target.totalScoreTitle = null;
    target.okReadBtn = null;
    target.noReadBtn = null;
    target.levelHighTitle = null;
    target.levelMiddleTitle = null;
    target.levelLowTitle = null;
    target.performanceListview = null;
    target.performanceline = null;
    target.showCloseListviewImg = null;
    target.layoutScoreList = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    showListviewView.setOnClickListener(null);
    showListviewView = null;
    btnReStudyView.setOnClickListener(null);
    btnReStudyView = null;

    super.unbind();
  }
}
