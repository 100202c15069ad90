/*
 * Shows the scores of the latest study or review round: a count per level, the level of the
 * average score and a list of the items. It also lets the user restart the round or share a
 * picture of the summary. initEventAndData reads the intent extra and the saved module to pick one
 * of eight kinds of score, creates that kind's empty list, asks the presenter for it and gives the
 * same list to a new adapter. The presenter answers through the matching findRecent callback,
 * which fills that list, adds to the counters and the total, writes the summary views, refreshes
 * the adapter, sizes the ListView to all its rows and hides the progress dialog.
 */
package com.quavatia.app.project.home.view.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.StatisticalPeformancePresenter;
import com.quavatia.app.project.home.view.StatisticalPeformanceView;
import com.quavatia.app.project.home.view.adapter.StatisticalReviewParagraphAdapter;
import com.quavatia.app.project.home.view.adapter.StatisticalReviewPhraseAdapter;
import com.quavatia.app.project.home.view.adapter.StatisticalReviewSentenceAdapter;
import com.quavatia.app.project.home.view.adapter.StatisticalReviewWordAdapter;
import com.quavatia.app.project.home.view.adapter.StatisticalStudyParagraphAdapter;
import com.quavatia.app.project.home.view.adapter.StatisticalStudyPhraseAdapter;
import com.quavatia.app.project.home.view.adapter.StatisticalStudySentenceAdapter;
import com.quavatia.app.project.home.view.adapter.StatisticalStudyWordAdapter;
import com.quavatia.app.project.util.CaptureViewImageUtil;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.ScoreUtils;
import com.quavatia.app.project.util.ShareUtil;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.widget.DialogShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatisticalPeformanceActivity extends BaseActivity<StatisticalPeformancePresenter, StatisticalPeformanceView> implements StatisticalPeformanceView, DialogShare.OnClickBtnShareListerner, PlatformActionListener {

    @BindView(R.id.btnShare)
    protected ImageButton btnShare;

    /**
     * Holds the level text chosen in showScore from the average of all scores.
     */
    @BindView(R.id.totalScore)
    protected TextView totalScoreTitle;

    @BindView(R.id.performanceListview)
    protected ListView performanceListview;

    /**
     * Arrow image that showListview switches between pointing down (list closed) and pointing up
     * (list open).
     */
    @BindView(R.id.showCloseListviewImg)
    protected ImageView showCloseListviewImg;

    /**
     * Divider line hidden and shown together with the list in showListview.
     */
    @BindView(R.id.performanceline)
    protected View performanceline;

    //分享dialog
    protected DialogShare dialogShare;

    //分享工具类
    protected ShareUtil shareUtil;

    /**
     * Only the list for the module chosen in initEventAndData is created; the other seven stay
     * null. The matching callback clears and refills that list in place, so the adapter holding
     * the same list sees the new rows.
     */
    private List<RecentStudyWordScore> recentStudyWordScores;
    private List<RecentStudyPhraseScore> recentStudyPhraseScores;
    private List<RecentStudySentenceScore> recentStudySentenceScores;
    private List<RecentStudyParagraphScore> recentStudyParagraphScores;

    private List<RecentReviewWordScore> recentReviewWordScores;
    private List<RecentReviewPhraseScore> recentReviewPhraseScores;
    private List<RecentReviewSentenceScore> recentReviewSentenceScores;
    private List<RecentReviewParagraphScore> recentReviewParagraphScores;

    //优秀的数量-刷新
    private int levelHigh = 0;
    //中等的数量-刷新
    private int levelMiddle = 0;
    //较差的数量-刷新
    private int levelLow = 0;

    //未评测的数量-刷新
    private int levelNotRead = 0;

    /**
     * Running sum of every parsed score. Like the level counters above it, it is only ever added
     * to, so every callback in this activity's life adds onto the same totals.
     */
    private double totalScore = 0;

    @BindView(R.id.levelHigh)
    protected TextView levelHighTitle;

    @BindView(R.id.levelMiddle)
    protected TextView levelMiddleTitle;

    @BindView(R.id.levelLow)
    protected TextView levelLowTitle;

    @BindView(R.id.okReadBtn)
    protected TextView okReadBtn;

    @BindView(R.id.noReadBtn)
    protected TextView noReadBtn;

    /**
     * The layout drawn into the bitmap that the share button saves and then hands to the share
     * dialog.
     */
    @BindView(R.id.layoutScoreList)
    protected LinearLayout layoutScoreList;

    /**
     * 事件处理
     */
    @Override
    protected void initEventAndData() {
        appTitle.setText("统计本轮成绩");

        setReturnButton();

        dialogShare = new DialogShare(this);

        shareUtil = new ShareUtil();

        // The dialog calls back into the onClick share methods below, each of which passes this
        // activity to one ShareUtil method.
        dialogShare.setOnClickBtnShareListerner(this);

        btnShare.setVisibility(View.VISIBLE);

        // Any value other than "study", including a missing extra, takes the review branch.
        String type = getIntent().getStringExtra("type");

        // Hidden at the end of the callback for the chosen module, so it stays up until that
        // module's scores arrive.
        progressDialog.show();

        if (StringUtils.equals(type, "study")) {
            // The study branch requests scores by book, unit and user id; the review branch below
            // uses only book and user id, with no unit.
            switch (SPUtils.getStudyModuleId()) {
                case Constants.Module.WORD:
                    // The list must exist before the request, because the callback clears and
                    // refills this field. The adapter is handed this same list so the rows added
                    // later show in it.
                    recentStudyWordScores = new ArrayList<>();
                    getPresenter().findRecentStudyWordScores(SPUtils.getStudyBookId(), SPUtils.getStudyUintId(), SPUtils.getUserId());
                    performanceListview.setAdapter(new StatisticalStudyWordAdapter(this, recentStudyWordScores));
                    break;
                case Constants.Module.PHRASE:
                    recentStudyPhraseScores = new ArrayList<>();
                    getPresenter().findRecentStudyPhraseScores(SPUtils.getStudyBookId(), SPUtils.getStudyUintId(), SPUtils.getUserId());
                    performanceListview.setAdapter(new StatisticalStudyPhraseAdapter(this, recentStudyPhraseScores));
                    break;
                case Constants.Module.SENTENCE:
                    recentStudySentenceScores = new ArrayList<>();
                    getPresenter().findRecentStudySentenceScores(SPUtils.getStudyBookId(), SPUtils.getStudyUintId(), SPUtils.getUserId());
                    performanceListview.setAdapter(new StatisticalStudySentenceAdapter(this, recentStudySentenceScores));
                    break;
                case Constants.Module.PARAGRAPH:
                    recentStudyParagraphScores = new ArrayList<>();
                    getPresenter().findRecentStudyParagraphScores(SPUtils.getStudyBookId(), SPUtils.getStudyUintId(), SPUtils.getUserId());
                    performanceListview.setAdapter(new StatisticalStudyParagraphAdapter(this, recentStudyParagraphScores));
                    break;
            }
        } else {
            switch (SPUtils.getReviewModuleId()) {
                case Constants.Module.WORD:
                    // Each review case follows the study pattern: create the list first, request
                    // the scores, then give the same list to the adapter.
                    recentReviewWordScores = new ArrayList<>();
                    getPresenter().findRecentReviewWordScores(SPUtils.getReviewBookId(), SPUtils.getUserId());
                    performanceListview.setAdapter(new StatisticalReviewWordAdapter(this, recentReviewWordScores));
                    Log.e("debug_log","测试复习单词的数据"+recentReviewWordScores.size());
                    break;
                case Constants.Module.PHRASE:
                    recentReviewPhraseScores = new ArrayList<>();
                    getPresenter().findRecentReviewPhraseScores(SPUtils.getReviewBookId(), SPUtils.getUserId());
                    performanceListview.setAdapter(new StatisticalReviewPhraseAdapter(this, recentReviewPhraseScores));
                    break;
                case Constants.Module.SENTENCE:
                    recentReviewSentenceScores = new ArrayList<>();
                    getPresenter().findRecentReviewSentenceScores(SPUtils.getReviewBookId(), SPUtils.getUserId());
                    performanceListview.setAdapter(new StatisticalReviewSentenceAdapter(this, recentReviewSentenceScores));
                    break;
                case Constants.Module.PARAGRAPH:
                    recentReviewParagraphScores = new ArrayList<>();
                    getPresenter().findRecentReviewParagraphScores(SPUtils.getReviewBookId(), SPUtils.getUserId());
                    performanceListview.setAdapter(new StatisticalReviewParagraphAdapter(this, recentReviewParagraphScores));
                    break;
            }
        }
    }
    @OnClick({R.id.btnReStudy, R.id.btnShare, R.id.showListview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReStudy:
                // Result code REQUEST_STATISTICAL_RESTART tells the caller to start the round
                // again.
                setResult(Constants.REQUEST_STATISTICAL_RESTART);
                finish();
                break;
            case R.id.btnShare:
                progressDialog.show();
                // Only the summary layout, not the whole screen, is drawn into the bitmap. The
                // same bitmap is saved to storage and then given to the dialog for sharing.
                Bitmap bitmap = CaptureViewImageUtil.getViewBitmap(layoutScoreList);

                CaptureViewImageUtil.saveBitmapSD(bitmap);
                progressDialog.hide();

                dialogShare.setShareBitmap(bitmap);
                dialogShare.show();
                break;
            case R.id.showListview:
                // Opens or closes the score list and its divider, depending on whether the list is
                // showing now.
                showListview();
                break;
        }
    }

    /**
     * Each share button in the dialog maps to one ShareUtil method, which is given this activity.
     */
    @Override
    public void onClickSina(View view) {
        shareUtil.shareSina(this);
    }

    @Override
    public void onClickQq(View view) {
        shareUtil.shareQq(this);
    }

    @Override
    public void onClickQqZone(View view) {
        shareUtil.shareZone(this);
    }

    @Override
    public void onClickWechat(View view) {
        shareUtil.shareWechat(this);
    }

    @Override
    public void onClickWechatMoment(View view) {
        shareUtil.shareWechatMoment(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The three PlatformActionListener callbacks only log the platform name (and, on error,
        // the message); they change no state or view.
        Log.i(Constants.APP, "onComplete: " + platform.getName());
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.i(Constants.APP, "onError: " + platform.getName() + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.i(Constants.APP, "onCancel: " + platform.getName());
    }

    /**
     * 动态调节listiview的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 拿到ListView的adapter
        ListAdapter adapter = listView.getAdapter();

        // With no adapter there are no rows to measure, so the current height is left as it is.
        if (adapter == null) {
            return;
        }
        // 合并行的高度,遍历配置好的adapter
        int totalHeight = 0;
        // Each row is built fresh with no recycled view. It is measured with spec 0 for both
        // sides, which is MeasureSpec.UNSPECIFIED, so each row reports the height its own content
        // asks for.
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            //创建一个view   初始化位置
            View listViewItem = adapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 把listitem的高计算好后，再去累加
            totalHeight += listViewItem.getMeasuredHeight();
        }

        //拿到ListView的布局的属性
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        //设置新的高 是原来的listitem的累加的和
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1));

        // The height is the sum of the row heights plus one divider between each pair of rows. For
        // example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. Setting
        // this on the layout params makes the list as tall as all its rows together.
        listView.setLayoutParams(params);
    }

    public void showListview() {
        // Only VISIBLE and GONE are handled; a list that is INVISIBLE is left unchanged by a tap.
        int flag = performanceListview.getVisibility();
        switch (flag) {
            case View.VISIBLE:
                performanceListview.setVisibility(View.GONE);
                performanceline.setVisibility(View.GONE);
                showCloseListviewImg.setBackgroundResource(R.mipmap.arrow_down);
                break;
            case View.GONE:
                performanceListview.setVisibility(View.VISIBLE);
                performanceline.setVisibility(View.VISIBLE);
                showCloseListviewImg.setBackgroundResource(R.mipmap.arrow_top);
                break;
        }
    }

    @Override
    protected StatisticalPeformancePresenter bindPresenter() {
        return new StatisticalPeformancePresenter(this);
    }

    @Override
    public void findRecentStudyWordScores(List<RecentStudyWordScore> recentStudyWordScores) {
        //刷新数据
        this.recentStudyWordScores.clear();
        // addAll copies into the list the adapter already holds rather than replacing the field,
        // so the adapter and this field keep sharing one list.
        this.recentStudyWordScores.addAll(recentStudyWordScores);

        for (RecentStudyWordScore scores : this.recentStudyWordScores) {

            // An empty score counts as not read and adds nothing to the total, but the item still
            // counts in the list size used as the divisor for the average.
            if (StringUtils.isEmpty(scores.getScore())) {
                levelNotRead++;
                continue;
            }

            // Double.valueOf throws NumberFormatException if the score text is not a number, which
            // would end the callback before the views update.
            double score = Double.valueOf(scores.getScore());

            totalScore += score;

            // A level other than the three handled goes into no counter, though its score is
            // already in the total.
            switch (ScoreUtils.getEvaluationScore(score)) {
                case Constants.Score.LEVEL_HIGH:
                    levelHigh++;
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    levelMiddle++;
                    break;
                case Constants.Score.LEVEL_LOW:
                    levelLow++;
                    break;
                default:
                    //不做操作
                    break;
            }
        }

        // The divisor is the full list size, unread items included.
        showScore(this.recentStudyWordScores.size()); //显示平均分

        Log.e("debug_log", this.recentStudyWordScores.size() + "没有阅读的-->" + levelNotRead + "优秀--->" + levelHigh + "中评--->" + levelMiddle + "差评--->" + levelLow);

        // The adapter holds the updated list; told of it, the list and the row heights measured
        // next reflect the new data.
        ((BaseAdapter) performanceListview.getAdapter()).notifyDataSetChanged();
        // Measured after the adapter is told of the change, so the height covers the new rows.
        setListViewHeightBasedOnChildren(performanceListview);

        progressDialog.hide();
    }

    /**
     * Divides the running total by total, picks the level text from that average, then writes the
     * counters into their views. For example, scores "80", empty and "60" give totalScore 140 and
     * total 3, so the average is 46.67 and levelNotRead is 1. With total 0, the double division
     * gives NaN rather than throwing.
     */
    private void showScore(int total) {
        double avgScore = (totalScore / (total));

        switch (ScoreUtils.getEvaluationScore(avgScore)) {
            case Constants.Score.LEVEL_HIGH:
                totalScoreTitle.setText(R.string.levelHight);
                break;
            case Constants.Score.LEVEL_MIDDLE:
                totalScoreTitle.setText(R.string.levelMiddle);
                break;
            case Constants.Score.LEVEL_LOW:
                totalScoreTitle.setText(R.string.levelLow);
                break;
            default:
                //不做操作
                break;
        }

        // The read count is the sum of the three level counters, so a score whose level matches
        // none of the three is counted as neither read nor not read.
        String textOkReadBtn = getString(R.string.readNum, "" + (levelHigh + levelMiddle + levelLow));
        String textNoReadBtn = getString(R.string.notReadNum, "" + levelNotRead);

        okReadBtn.setText(textOkReadBtn); //显示已阅读测试的数量
        noReadBtn.setText(textNoReadBtn);//显示未阅读的数量
        // Counts are turned into text by string concatenation, because an int passed to setText
        // would be read as a string resource id.
        levelHighTitle.setText("" + levelHigh);
        levelMiddleTitle.setText("" + levelMiddle);
        levelLowTitle.setText("" + levelLow);
    }

    @Override
    public void findRecentStudyPhraseScores(List<RecentStudyPhraseScore> recentStudyPhraseScores) {
        //刷新数据
        this.recentStudyPhraseScores.clear();
        // Same steps as for words: refill the shared list, count and sum the scores, update the
        // summary, refresh and resize the list, then hide the dialog.
        this.recentStudyPhraseScores.addAll(recentStudyPhraseScores);

        for (RecentStudyPhraseScore scores : this.recentStudyPhraseScores) {
            // Empty phrase scores are counted as not read and kept out of the total.
            if (StringUtils.isEmpty(scores.getScore())) {
                levelNotRead++;
                continue;
            }

            double score = Double.valueOf(scores.getScore());

            totalScore += score;

            switch (ScoreUtils.getEvaluationScore(score)) {
                case Constants.Score.LEVEL_HIGH:
                    levelHigh++;
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    levelMiddle++;
                    break;
                case Constants.Score.LEVEL_LOW:
                    levelLow++;
                    break;
                default:
                    //不做操作
                    break;
            }
        }

        showScore(this.recentStudyPhraseScores.size()); //显示平均分

        ((BaseAdapter) performanceListview.getAdapter()).notifyDataSetChanged();
        // The row heights are measured only after the adapter holds the refilled phrase list.
        setListViewHeightBasedOnChildren(performanceListview);

        progressDialog.hide();
    }

    @Override
    public void findRecentStudySentenceScores(List<RecentStudySentenceScore> recentStudySentenceScores) {
        //刷新数据
        this.recentStudySentenceScores.clear();
        // Sentence scores go through the same counting as phrases and words, into the same
        // counters and total.
        this.recentStudySentenceScores.addAll(recentStudySentenceScores);

        for (RecentStudySentenceScore scores : this.recentStudySentenceScores) {
            if (StringUtils.isEmpty(scores.getScore())) {
                levelNotRead++;
                continue;
            }

            // A sentence score that is not numeric throws here, as in the other callbacks.
            double score = Double.valueOf(scores.getScore());

            totalScore += score;

            switch (ScoreUtils.getEvaluationScore(score)) {
                case Constants.Score.LEVEL_HIGH:
                    levelHigh++;
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    levelMiddle++;
                    break;
                case Constants.Score.LEVEL_LOW:
                    levelLow++;
                    break;
                default:
                    //不做操作
                    break;
            }
        }

        showScore(this.recentStudySentenceScores.size()); //显示平均分

        ((BaseAdapter) performanceListview.getAdapter()).notifyDataSetChanged();
        setListViewHeightBasedOnChildren(performanceListview);

        progressDialog.hide();
    }

    @Override
    public void findRecentStudyParagraphScores(List<RecentStudyParagraphScore> recentStudyParagraphScores) {
        //刷新数据
        this.recentStudyParagraphScores.clear();
        // Paragraph scores are refilled into the list the paragraph adapter was given in
        // initEventAndData.
        this.recentStudyParagraphScores.addAll(recentStudyParagraphScores);

        for (RecentStudyParagraphScore scores : this.recentStudyParagraphScores) {

            if (StringUtils.isEmpty(scores.getScore())) {
                levelNotRead++;
                continue;
            }

            double score = Double.valueOf(scores.getScore());

            totalScore += score;

            switch (ScoreUtils.getEvaluationScore(score)) {
                case Constants.Score.LEVEL_HIGH:
                    levelHigh++;
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    levelMiddle++;
                    break;
                case Constants.Score.LEVEL_LOW:
                    levelLow++;
                    break;
                default:
                    //不做操作
                    break;
            }
        }

        showScore(this.recentStudyParagraphScores.size()); //显示平均分

        ((BaseAdapter) performanceListview.getAdapter()).notifyDataSetChanged();
        // Resizing follows the adapter refresh so the taller paragraph rows are included in the
        // height.
        setListViewHeightBasedOnChildren(performanceListview);

        progressDialog.hide();
    }

    @Override
    public void findRecentReviewWordScores(List<RecentReviewWordScore> recentReviewWordScores) {
        //刷新数据 添加到已复习的列表里面
        this.recentReviewWordScores.clear();
        // Review callbacks do not reset the counters or the total either, so they add onto any
        // values already held.
        this.recentReviewWordScores.addAll(recentReviewWordScores);

        for (RecentReviewWordScore scores : this.recentReviewWordScores) {
            if (StringUtils.isEmpty(scores.getScore())) {
                levelNotRead++;
                continue;
            }

            // Each non-empty review score is parsed and added to the total before its level is
            // looked up.
            double score = Double.valueOf(scores.getScore());

            totalScore += score;

            switch (ScoreUtils.getEvaluationScore(score)) {
                case Constants.Score.LEVEL_HIGH:
                    levelHigh++;
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    levelMiddle++;
                    break;
                case Constants.Score.LEVEL_LOW:
                    levelLow++;
                    break;
                default:
                    //不做操作
                    break;
            }
        }

        showScore(this.recentReviewWordScores.size()); //显示平均分

        ((BaseAdapter) performanceListview.getAdapter()).notifyDataSetChanged();
        // The list is sized to all review word rows after the refresh; the progress dialog shown
        // in initEventAndData is hidden last.
        setListViewHeightBasedOnChildren(performanceListview);

        progressDialog.hide();
    }

    @Override
    public void findRecentReviewPhraseScores(List<RecentReviewPhraseScore> recentReviewPhraseScores) {
        //刷新数据 添加到已复习的列表里面
        this.recentReviewPhraseScores.clear();
        // The review phrase list given to the adapter is refilled in place, not replaced.
        this.recentReviewPhraseScores.addAll(recentReviewPhraseScores);

        for (RecentReviewPhraseScore scores : this.recentReviewPhraseScores) {
            if (StringUtils.isEmpty(scores.getScore())) {
                levelNotRead++;
                continue;
            }

            double score = Double.valueOf(scores.getScore());

            totalScore += score;

            switch (ScoreUtils.getEvaluationScore(score)) {
                case Constants.Score.LEVEL_HIGH:
                    levelHigh++;
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    levelMiddle++;
                    break;
                case Constants.Score.LEVEL_LOW:
                    levelLow++;
                    break;
                default:
                    //不做操作
                    break;
            }
        }

        showScore(this.recentReviewPhraseScores.size()); //显示平均分

        ((BaseAdapter) performanceListview.getAdapter()).notifyDataSetChanged();
        // Measured after the refresh so the new review phrase rows set the height.
        setListViewHeightBasedOnChildren(performanceListview);

        progressDialog.hide();
    }

    @Override
    public void findRecentReviewSentenceScores(List<RecentReviewSentenceScore> recentReviewSentenceScores) {
        //刷新数据 添加到已复习的列表里面
        this.recentReviewSentenceScores.clear();
        // The review sentence list is refilled in place so its adapter shows the new rows.
        this.recentReviewSentenceScores.addAll(recentReviewSentenceScores);

        for (RecentReviewSentenceScore scores : this.recentReviewSentenceScores) {
            if (StringUtils.isEmpty(scores.getScore())) {
                levelNotRead++;
                continue;
            }

            // A non-numeric review sentence score throws here before the summary is written.
            double score = Double.valueOf(scores.getScore());

            totalScore += score;

            switch (ScoreUtils.getEvaluationScore(score)) {
                case Constants.Score.LEVEL_HIGH:
                    levelHigh++;
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    levelMiddle++;
                    break;
                case Constants.Score.LEVEL_LOW:
                    levelLow++;
                    break;
                default:
                    //不做操作
                    break;
            }
        }

        showScore(this.recentReviewSentenceScores.size()); //显示平均分

        ((BaseAdapter) performanceListview.getAdapter()).notifyDataSetChanged();
        setListViewHeightBasedOnChildren(performanceListview);

        progressDialog.hide();
    }

    @Override
    public void findRecentReviewParagraphScores(List<RecentReviewParagraphScore> recentReviewParagraphScores) {
        //刷新数据 添加到已复习的列表里面
        this.recentReviewParagraphScores.clear();
        // The review paragraph list is refilled in place, the same way as the other seven kinds.
        this.recentReviewParagraphScores.addAll(recentReviewParagraphScores);

        for (RecentReviewParagraphScore scores : this.recentReviewParagraphScores) {
            if (StringUtils.isEmpty(scores.getScore())) {
                levelNotRead++;
                continue;
            }

            double score = Double.valueOf(scores.getScore());

            totalScore += score;

            switch (ScoreUtils.getEvaluationScore(score)) {
                case Constants.Score.LEVEL_HIGH:
                    levelHigh++;
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    levelMiddle++;
                    break;
                case Constants.Score.LEVEL_LOW:
                    levelLow++;
                    break;
                default:
                    //不做操作
                    break;
            }
        }

        showScore(this.recentReviewParagraphScores.size()); //显示平均分

        ((BaseAdapter) performanceListview.getAdapter()).notifyDataSetChanged();
        // As in every callback, resizing comes after the adapter refresh, and hiding the dialog is
        // the last step.
        setListViewHeightBasedOnChildren(performanceListview);

        progressDialog.hide();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_statistical_peformance;
    }

    @Override
    protected StatisticalPeformanceView bindView() {
        // The activity serves as its own view, so the presenter's findRecent callbacks arrive at
        // the methods above.
        return this;
    }
}
