/*
 * Shows four donut charts that split the words, phrases, sentences and paragraphs of the
 * study-score book into not-read, high, middle and low levels. After the charts are styled, the
 * presenter is asked for the four totals using the study-score book id and user id from SPUtils,
 * and its four load...ScoreTotal callbacks route each answer through setData to the matching
 * chart. Choosing a book opens SelectBookActivity under the study-score request code. When it
 * returns, the header title is built from the book field that loadBook fills, and all four charts
 * are requested again.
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
import com.github.mikephil.charting.components.Legend;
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
import com.quavatia.app.project.mine.presenter.MyStudyScorePresenter;
import com.quavatia.app.project.mine.view.MyStudyScoreView;
import com.quavatia.app.project.util.SPUtils;

import java.util.ArrayList;

public class MyStudyScoreFragment extends BaseFragment<MyStudyScorePresenter, MyStudyScoreView> implements MyStudyScoreView{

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
     * Label resources for the slices. Entry i in setData takes label i here and color i from
     * MATERIAL_COLORS, so all three orders must stay aligned.
     */
    protected int[] mParties = new int[] {
            R.string.levelNotRead,R.string.levelHight,R.string.levelMiddle,R.string.levelLow
    };

    /**
     * Filled when the class loads by running each hex string through rgb. Slices take the colors
     * in the order the entries were added.
     */
    public static final int[] MATERIAL_COLORS = {
            rgb("#949494"),rgb("#2ecc71"), rgb("#f1c40f"), rgb("#ff5252")
    };
    /**
     * Assigned only in loadBook and read in onActivityResult to build the header title.
     */
    private Book book;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_my_study_score;
    }

    @Override
    protected MyStudyScoreView bindView() {
        return this;
    }

    @OnClick({R.id.btnSelectBook})
    public void onClick(View view){
        // The @OnClick binding routes only btnSelectBook here, so the switch has a single case.
        switch (view.getId()){
            case R.id.btnSelectBook:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SelectBookActivity.class);
                intent.putExtra("type","study_score");
                // The request code must match the check in onActivityResult; "study_score" tells
                // the picker which screen asked.
                startActivityForResult(intent,Constants.REQUEST_SELECT_STUDY_SCORE_BOOK);
                break;
        }
    }

    @Override
    protected void initEventAndData(View view) {
        // Styling comes first, so that a total arriving at any point is drawn into a chart that is
        // already configured.
        setChart(view, wordChart, "单词");
        setChart(view, phraseChart, "短语");
        setChart(view, sentenceChart, "句子");
        setChart(view, paragraphChart, "段落");

        // The four requests share one stored book id and user id, and each answer returns through
        // its own load...ScoreTotal callback.
        getPresenter().loadWordNum(SPUtils.getStudyScoreBookId(),SPUtils.getUserId());
        getPresenter().loadPhraseNum(SPUtils.getStudyScoreBookId(),SPUtils.getUserId());
        getPresenter().loadSentenceNum(SPUtils.getStudyScoreBookId(),SPUtils.getUserId());
        getPresenter().loadParagraphNum(SPUtils.getStudyScoreBookId(),SPUtils.getUserId());

    }

    @Override
    protected MyStudyScorePresenter bindPresenter() {
        return new MyStudyScorePresenter(getActivity());
    }

    /**
     * Configures appearance only, and the view parameter is not used. Slices show raw counts, the
     * hole holds the title passed in, and the entry labels are white at size 15.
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
        chart.setHoleRadius(30f);
        // The transparent circle has the same radius (30) as the hole, so no translucent ring
        // shows around the white hole.
        chart.setTransparentCircleRadius(30f);

        chart.setDrawCenterText(true);

        // Slices grow along Y over 1400 ms with quadratic ease-in-out.
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend legend = chart.getLegend();
        // Position and form size are set on the legend, but the next call disables it, so no
        // legend is drawn and the slice labels carry the level names.
        legend.setDrawInside(false);
        legend.setFormSize(10f);
        legend.setEnabled(false);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(15f);
    }

    /**
     * Replaces the chart's data with a new PieData on every call instead of merging with earlier
     * slices. Entries are added as not-learned, high, middle, low to match mParties and
     * MATERIAL_COLORS.
     */
    private void setData(float notLearned,float levelHigh,float levelMiddle,float levelLow,PieChart chart) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(notLearned, getActivity().getString(mParties[0])));
        entries.add(new PieEntry(levelHigh, getActivity().getString(mParties[1])));
        entries.add(new PieEntry(levelMiddle, getActivity().getString(mParties[2])));
        entries.add(new PieEntry(levelLow, getActivity().getString(mParties[3])));
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(MATERIAL_COLORS);
        PieData data = new PieData(dataSet);
        // LargeValueFormatter adds magnitude suffixes, so 1500 is shown as 1.5k.
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);

        // invalidate requests a redraw so the new slices show at once.
        chart.invalidate();
    }

    /**
     * Drops '#', parses the rest as hex, and keeps the low three bytes. For example, "#f1c40f"
     * becomes 0xF1C40F, which gives r = 241, g = 196 and b = 15 in an opaque color. Any byte above
     * those three is discarded.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * The same four ScoreTotal getters feed setData in all four callbacks; only the chart argument
     * changes.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for this request code whatever the result code, so backing out of the picker still
        // reloads all four charts.
        if(requestCode == Constants.REQUEST_SELECT_STUDY_SCORE_BOOK){
            // The book is looked up first, because the title on the next line reads the book field
            // that loadBook assigns.
            getPresenter().findBookById(SPUtils.getStudyScoreBookId());
            // defaultBookAll is a format string filled with the book's name.
            String bookTitleName = getString(R.string.defaultBookAll,book.getBook());
            bookTitle.setText(bookTitleName);

            // Each reload reads SPUtils.getStudyScoreBookId() again, picking up the id stored when
            // the result arrives.
            getPresenter().loadWordNum(SPUtils.getStudyScoreBookId(),SPUtils.getUserId());
            getPresenter().loadPhraseNum(SPUtils.getStudyScoreBookId(),SPUtils.getUserId());
            getPresenter().loadSentenceNum(SPUtils.getStudyScoreBookId(),SPUtils.getUserId());
            getPresenter().loadParagraphNum(SPUtils.getStudyScoreBookId(),SPUtils.getUserId());
        }
        // super runs for every request code, so results for other requests still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadBook(Book book) {
        this.book = book;
    }
}
