/*
 * Shows four donut charts that split the words, phrases, sentences and paragraphs of the
 * review-score book into not-read, high, middle and low levels. initEventAndData styles each chart
 * and then asks the presenter for the four totals, using the book id and user id held in SPUtils.
 * The presenter answers through the four load...ScoreTotal callbacks, and each one feeds setData
 * for its own chart. The select-book button opens SelectBookActivity for a result. On return, the
 * header title is built from the book field that loadBook fills, and all four totals are requested
 * again.
 */
package com.quavatia.app.project.mine.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.ScoreTotal;
import com.quavatia.app.project.base.view.BaseFragment;
import com.quavatia.app.project.home.view.activity.SelectBookActivity;
import com.quavatia.app.project.mine.presenter.MyReviewScorePresenter;
import com.quavatia.app.project.mine.view.MyReviewScoreView;
import com.quavatia.app.project.util.SPUtils;

import java.util.ArrayList;

public class MyReviewScoreFragment extends BaseFragment<MyReviewScorePresenter, MyReviewScoreView> implements MyReviewScoreView{

    @BindView(R.id.wordChart)
    protected PieChart wordChart;
    @BindView(R.id.phraseChart)
    protected PieChart phraseChart;
    @BindView(R.id.sentenceChart)
    protected PieChart sentenceChart;
    @BindView(R.id.paragraphChart)
    protected PieChart paragraphChart;
    @BindView(R.id.book)
    TextView bookTitle;

    /**
     * String resources for the slice labels. Index i here, argument i of setData and color i of
     * MATERIAL_COLORS all describe the same slice, so reordering one array without the others
     * mislabels or miscolors the slices.
     */
    protected int[] mParties = new int[] {
            R.string.levelNotRead,R.string.levelHight,R.string.levelMiddle,R.string.levelLow
    };

    /**
     * Built once, when the class loads, by passing each hex string through rgb. PieDataSet applies
     * the colors to slices in entry order.
     */
    public static final int[] MATERIAL_COLORS = {
            rgb("#949494"),rgb("#2ecc71"), rgb("#f1c40f"), rgb("#ff5252")
    };
    /**
     * Assigned only in loadBook and read in onActivityResult to build the header text.
     */
    private Book book;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_my_review_score;
    }

    @Override
    protected MyReviewScoreView bindView() {
        return this;
    }

    @OnClick({R.id.btnSelectBook})
    public void onClick(View view){
        // Only btnSelectBook is routed here by the @OnClick binding, so the switch has a single
        // case.
        switch (view.getId()){
            case R.id.btnSelectBook:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SelectBookActivity.class);
                intent.putExtra("type","review_score");
                // The request code must match the check in onActivityResult; "review_score" tells
                // the picker which screen asked.
                startActivityForResult(intent,Constants.REQUEST_SELECT_REVIEW_SCORE_BOOK);
                break;
        }
    }

    @Override
    protected void initEventAndData(View view) {
        // Charts are styled before any data is requested, so whichever total arrives first is
        // drawn into a chart that is already configured.
        setChart(view, wordChart, "单词");
        setChart(view, phraseChart, "短语");
        setChart(view, sentenceChart, "句子");
        setChart(view, paragraphChart, "段落");

        // All four requests read the same stored book id and user id, and each answer comes back
        // through its own load...ScoreTotal callback.
        getPresenter().loadWordNum(SPUtils.getReviewScoreBookId(),SPUtils.getUserId());
        getPresenter().loadPhraseNum(SPUtils.getReviewScoreBookId(),SPUtils.getUserId());
        getPresenter().loadSentenceNum(SPUtils.getReviewScoreBookId(),SPUtils.getUserId());
        getPresenter().loadParagraphNum(SPUtils.getReviewScoreBookId(),SPUtils.getUserId());
    }

    @Override
    protected MyReviewScorePresenter bindPresenter() {
        return new MyReviewScorePresenter(getActivity());
    }

    /**
     * Sets appearance only, and the view argument is unused. Slices show raw counts instead of
     * percentages, the hole shows the title passed in, and the legend is disabled, so the entry
     * labels drawn on the slices are the only place the level names appear.
     */
    private void setChart(View view,PieChart chart, String title) {
        chart.setBackgroundColor(Color.WHITE);
        chart.setUsePercentValues(false);//是否使用百分值
        chart.getDescription().setEnabled(false);
        chart.setCenterText(title);
        chart.setCenterTextSizePixels(40);
        chart.setDrawSlicesUnderHole(false);
        chart.setCenterTextOffset(0, 0);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        // A hole radius of 30 with a transparent circle of 32 leaves a translucent white ring two
        // percent of the radius wide around the hole.
        chart.setHoleRadius(30f);
        chart.setTransparentCircleRadius(32f);

        chart.setDrawCenterText(true);

        // Slices grow along Y over 1400 ms with quadratic ease-in-out.
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        chart.getLegend().setEnabled(false);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(15f);
    }

    /**
     * Builds a fresh PieData on every call, so a later result for the same chart replaces its
     * slices instead of adding to them. Entries go in the fixed order not-learned, high, middle,
     * low, and each is labelled from mParties at the same index.
     */
    private void setData(float notLearned,float levelHigh,float levelMiddle,float levelLow,PieChart chart) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(notLearned, getActivity().getString(mParties[0])));
        entries.add(new PieEntry(levelHigh,getActivity().getString(mParties[1])));
        entries.add(new PieEntry(levelMiddle,getActivity().getString(mParties[2])));
        entries.add(new PieEntry(levelLow,getActivity().getString(mParties[3])));
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(MATERIAL_COLORS);
        PieData data = new PieData(dataSet);
        // LargeValueFormatter prints values with magnitude suffixes, so a count of 1500 shows as
        // 1.5k.
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);

        // invalidate asks the chart to redraw so that the new slices appear on screen.
        chart.invalidate();
    }

    /**
     * Parses the hex digits after dropping '#' and keeps only the low three bytes. For example,
     * "#ff5252" becomes 0xFF5252, which gives r = 255, g = 82 and b = 82, and Color.rgb returns
     * the fully opaque color. With eight hex digits, the top byte is shifted out and ignored.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * This callback and the three after it pass the same four ScoreTotal getters to setData, in
     * the same order; only the target chart differs.
     */
    @Override
    public void loadWordScoreTotal(ScoreTotal scoreTotal) {
        setData(scoreTotal.getNotLearned(),scoreTotal.getLevelHigh(),scoreTotal.getLevelMiddle(),scoreTotal.getLevelLow(),wordChart);
    }

    @Override
    public void loadPhraseScoreTotal(ScoreTotal scoreTotal) {
        setData(scoreTotal.getNotLearned(),scoreTotal.getLevelHigh(),scoreTotal.getLevelMiddle(),scoreTotal.getLevelLow(),phraseChart);
    }

    @Override
    public void loadSentenceScoreTotal(ScoreTotal scoreTotal) {
        setData(scoreTotal.getNotLearned(),scoreTotal.getLevelHigh(),scoreTotal.getLevelMiddle(),scoreTotal.getLevelLow(),sentenceChart);
    }

    @Override
    public void loadParagraphScoreTotal(ScoreTotal scoreTotal) {
        setData(scoreTotal.getNotLearned(),scoreTotal.getLevelHigh(),scoreTotal.getLevelMiddle(),scoreTotal.getLevelLow(),paragraphChart);
    }

    /**
     * Runs for this request code whatever the result code, so returning from the picker without
     * choosing still reloads all four charts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == Constants.REQUEST_SELECT_REVIEW_SCORE_BOOK){
            // findBookById runs before the title is built, because the title reads the book field
            // that loadBook sets.
            getPresenter().findBookById(SPUtils.getReviewScoreBookId());
            // The defaultBookAll format string receives the book's name as its argument.
            String bookTitleName = getString(R.string.defaultBookAll,book.getBook());
            bookTitle.setText(bookTitleName);

            // Each reload reads SPUtils.getReviewScoreBookId() again, so it uses whatever id is
            // stored when the result arrives.
            getPresenter().loadWordNum(SPUtils.getReviewScoreBookId(),SPUtils.getUserId());
            getPresenter().loadPhraseNum(SPUtils.getReviewScoreBookId(),SPUtils.getUserId());
            getPresenter().loadSentenceNum(SPUtils.getReviewScoreBookId(),SPUtils.getUserId());
            getPresenter().loadParagraphNum(SPUtils.getReviewScoreBookId(),SPUtils.getUserId());
        }
        // super is called for every request code, so the base class still receives results meant
        // for it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadBook(Book book) {
        this.book = book;
    }
}
