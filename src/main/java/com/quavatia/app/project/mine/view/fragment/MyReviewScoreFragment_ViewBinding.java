/*
 * Connects MyReviewScoreFragment to its inflated layout. The constructor fills the four chart
 * fields and the title field from the source view and attaches a click listener that forwards to
 * the fragment's onClick. unbind reverses each step and then hands off to the base binding.
 */
package com.quavatia.app.project.mine.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseFragment_ViewBinding;

public class MyReviewScoreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyReviewScoreFragment target;

  private View btnSelectBookView;

  @UiThread
  public MyReviewScoreFragment_ViewBinding(final MyReviewScoreFragment target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has the wrong type,
    // so a layout without these views fails at bind time instead of later.
    target.wordChart = Utils.findRequiredViewAsType(source, R.id.wordChart, "field 'wordChart'", PieChart.class);
    target.phraseChart = Utils.findRequiredViewAsType(source, R.id.phraseChart, "field 'phraseChart'", PieChart.class);
    target.sentenceChart = Utils.findRequiredViewAsType(source, R.id.sentenceChart, "field 'sentenceChart'", PieChart.class);
    target.paragraphChart = Utils.findRequiredViewAsType(source, R.id.paragraphChart, "field 'paragraphChart'", PieChart.class);
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.book, "field 'bookTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnSelectBook, "method 'onClick'");
    btnSelectBookView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not launch the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyReviewScoreFragment target = this.target;
    // A second unbind throws instead of silently doing nothing. Fields are cleared and the
    // listener is removed before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordChart = null;
    target.phraseChart = null;
    target.sentenceChart = null;
    target.paragraphChart = null;
    target.bookTitle = null;

    btnSelectBookView.setOnClickListener(null);
    btnSelectBookView = null;

    super.unbind();
  }
}
