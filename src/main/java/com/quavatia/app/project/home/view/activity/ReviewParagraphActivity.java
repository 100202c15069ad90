/*
 * Drives a paged review of paragraphs: each page shows one paragraph, the user can play its audio
 * from the app assets, read it aloud, and get a score. The presenter loads the paragraph list and
 * calls back into loadData, which refills the shared allDataList and restores the last page saved
 * in SPUtils. Recognizer callbacks post Messages to the handler, and handleMessage stores the
 * score on the paragraph and in a review record that is created on the first score of a round and
 * updated afterwards. When SPUtils.isScore() is false, moving past page index 2 runs scoreAction
 * instead.
 */
package com.quavatia.app.project.home.view.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.SpeechError;
import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.ReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.ReviewParagraphPresenter;
import com.quavatia.app.project.home.view.ReviewParagraphView;
import com.quavatia.app.project.home.view.adapter.ReviewParagraphPagerAdapter;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.ScoreUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.util.ToastUtil;
import com.quavatia.app.project.widget.AsyncThread;
import com.quavatia.app.project.widget.MyViewPager;
import com.quavatia.app.project.widget.UIHandler;
import com.quavatia.app.project.widget.media.EnglishAudioPlayer;
import com.quavatia.app.project.widget.voice.IFLYAnalytics;
import com.quavatia.app.project.widget.voice.IFLYEvaluationAndAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view, receives recognizer results through UIHandler.IHandler, and
 * listens to page changes to keep the progress bar, the complete button and the saved position in
 * step.
 */
public class ReviewParagraphActivity extends BaseActivity<ReviewParagraphPresenter, ReviewParagraphView> implements UIHandler.IHandler, ViewPager.OnPageChangeListener, ReviewParagraphView {
    @BindView(R.id.viewpager)
    protected MyViewPager viewPager;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.btnVoice)
    protected ImageButton btnVoice;
    @BindView(R.id.btnLeft)
    protected ImageButton left;
    @BindView(R.id.btnRight)
    protected ImageButton btnRight;
    @BindView(R.id.btnComplete)
    protected Button btnComplete;
    /**
     * 模块数据列表
     */
    protected List<RecentReviewParagraphScore> allDataList;
    /**
     * 滑动页面标记位，不是selectedPosition
     */
    private int currentPager = -1;
    /**
     * 模块适配器
     */
    private ReviewParagraphPagerAdapter moduleAdapter;
    /**
     * 点击语音评测按钮，进行动画展示
     */
    private AlphaAnimation alphaAnimation;
    /**
     * 复习段落记录
     */
    private ReviewRecord reviewRecord;
    /**
     * Holds the score most recently delivered to loadData(ReviewParagraphScore); handleMessage
     * reads it to choose between updating an existing score and saving a new one.
     */
    private ReviewParagraphScore reviewParagraphScore;
    private boolean isClean;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_review_paragraph;
    }

    /**
     * Order matters here: the handler target is set before any recording can start, and the list
     * exists before the adapter is built, because loadData later refills that list in place and
     * then notifies the adapter.
     */
    @Override
    protected void initEventAndData() {

        //初始化页面标题
        appTitle.setText("段落复习");
        setReturnButton();

        handler.setHandler(this);
        if (allDataList == null) allDataList = new ArrayList<>();
        // Progress is one-based, so page 0 shows 1.
        progressBar.setProgress(viewPager.getCurrentItem() + 1);
        moduleAdapter = new ReviewParagraphPagerAdapter(this, allDataList);
        moduleAdapter.setOnClickAudioListener(new ReviewParagraphPagerAdapter.OnClickAudioListener() {
            @Override
            public void onClickAudioListener(View view, int position) {

                // If the asset cannot be opened, the IOException is only printed and nothing
                // plays.
                try {
                    AssetFileDescriptor afd = getAssets()
                            .openFd(allDataList.get(position).getParagraph().getAudioPath());
                    EnglishAudioPlayer.getInstance().play(afd);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        viewPager.setAdapter(moduleAdapter);
        viewPager.addOnPageChangeListener(this);
        // The dialog stays up until loadData dismisses it.
        progressDialog.show();
        // When the "review_location" extra is true, the presenter clears and restarts the data;
        // otherwise it loads the recent paragraphs. Both use the book and user ids from SPUtils.
        if (getIntent().getBooleanExtra("review_location", false)) {
            getPresenter().clearAndRestartData(SPUtils.getReviewBookId(), SPUtils.getUserId());
        } else {
            getPresenter().findAllRecentParagraph(SPUtils.getReviewBookId(), SPUtils.getUserId());
        }
        //设置"完成"按钮显示与否
        showBtnComplete(viewPager.getCurrentItem());
    }

    @OnClick({R.id.btnVoice, R.id.btnLeft, R.id.btnRight, R.id.btnComplete})
    public void onClick(View view) {
        // Gate for unscored use: on any page index above 2, every button only runs scoreAction.
        // For example, currentItem 3 with isScore false calls scoreAction and returns.
        boolean isScore = SPUtils.isScore();
        final int currentItem = viewPager.getCurrentItem();
        if (currentItem > 2 && !isScore) {
            scoreAction();
            return;
        }
        switch (view.getId()) {
            case R.id.btnVoice:
                // The button's animation doubles as the recording state: no animation starts
                // recording, and an existing one stops it and shows the dialog until a result
                // message dismisses it.
                if (view.getAnimation() == null) {
                    startAnimation(view);
                    iflyAnalytics.start(new IFLYAnalytics.MyRecognizeListenter() {
                        @Override
                        public void setTextResult(String result) {

                            // This runs in the recognizer callback, so the result is passed to the
                            // main thread as CODE_COMPELETED. currentItem is the page at click
                            // time, not at delivery.
                            double evaluationScore = ScoreUtils.getEvaluationScore(result, allDataList.get(currentItem).getParagraph().getParagraph());
                            Message message = Message.obtain();
                            message.what = Constants.CODE_COMPELETED;
                            message.arg1 = currentItem;
                            Bundle bundle = new Bundle();
                            bundle.putString("evaluation_result", evaluationScore + "");
                            bundle.putString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT, result);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                        @Override
                        public void error(SpeechError error) {
                            // Recognizer errors arrive as CODE_ERROR_DEFAULT.
                            handler.sendEmptyMessage(Constants.CODE_ERROR_DEFAULT);
                        }
                    });
                } else {
                    view.clearAnimation();
                    iflyAnalytics.stop();
                    progressDialog.show();
                }
                break;
            case R.id.btnLeft:
                // Going left stops at page 0.
                if (currentItem > 0) {
                    viewPager.setCurrentItem(currentItem - 1);
                }
                break;
            case R.id.btnRight:
                // currentItem is never negative, so this always asks for the next page and does
                // not check the upper end.
                if (currentItem >= 0) {
                    viewPager.setCurrentItem(currentItem + 1);
                }
                break;
            case R.id.btnComplete:
                Intent intent = new Intent(this, StatisticalPeformanceActivity.class);
                intent.putExtra("type", "review");
                // REQUEST_STATISTICAL_RESTART for the statistics screen. Its result is handled in
                // onActivityResult.
                startActivityForResult(intent, Constants.REQUEST_STATISTICAL_RESTART);
                break;
        }
    }

    /**
     * Handles the messages posted by the recognizer callbacks. Each case clears the voice button
     * animation and dismisses the progress dialog.
     */
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case Constants.CODE_COMPELETED:
                //保存成绩、正确内容
                String result = msg.getData().getString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT);
                // The score is worked out again from the paragraph text and the recognized text.
                // arg1 is the page at click time, so the score lands on that paragraph even if the
                // user has swiped since.
                int evaluationScore = ScoreUtils.getEvaluationScore(allDataList.get(msg.arg1).getParagraph().getParagraph(), result);
                RecentReviewParagraphScore recentReviewParagraphScore = allDataList.get(msg.arg1);
                recentReviewParagraphScore.setScore(String.valueOf(evaluationScore));
                recentReviewParagraphScore.setContent(result);
                getPresenter().updateParagraphScore(recentReviewParagraphScore);
                // The saved location is the page shown now, not arg1.
                currentPager = viewPager.getCurrentItem();
                SPUtils.setReviewLocation(currentPager);
                // First score of a round: a worker thread counts the items that have a non-empty
                // score. This count includes the one set just above, because setScore ran first.
                // For example, 10 paragraphs with 3 scored give learned 3 and notLearned 7.
                // runMainThread then saves the record and the score linked to it.
                if (reviewRecord == null)
                    new Thread(new AsyncThread<ReviewRecord, RecentReviewParagraphScore>(recentReviewParagraphScore) {
                        @Override
                        protected ReviewRecord runAsyncThread(RecentReviewParagraphScore parameter) {
                            int learned = 0;
                            for (RecentReviewParagraphScore item : allDataList) {
                                if (!StringUtils.isEmpty(item.getScore()))
                                    learned++;
                            }
                            reviewRecord = new ReviewRecord();
                            reviewRecord.setDate(new Date());
                            reviewRecord.setBook(parameter.getBook());
                            reviewRecord.setUser(parameter.getUser());
                            reviewRecord.setType(Constants.Module.PARAGRAPH);
                            reviewRecord.setLearned(learned);
                            reviewRecord.setNotLearned(allDataList.size() - reviewRecord.getLearned());
                            return reviewRecord;
                        }

                        @Override
                        protected void runMainThread(ReviewRecord data) {
                            getPresenter().saveReviewRecord(data);
                            getPresenter().saveReviewRecordScore(reviewRecord, recentReviewParagraphScore);
                        }
                    }).start();
                else {
                    // Later scores look up this paragraph's score in the current record. If one is
                    // found, it is overwritten; otherwise learned goes up by one, e.g. 3 of 10
                    // becomes 4 with notLearned 6, and a new score is saved.
                    getPresenter().findReviewRecordScore(reviewRecord, recentReviewParagraphScore);
                    if (reviewParagraphScore != null) {
                        reviewParagraphScore.setContent(result);         //保存评分内容
                        reviewParagraphScore.setScore(String.valueOf(evaluationScore));
                        getPresenter().updateReviewRecordScore(reviewParagraphScore);
                    } else {
                        reviewRecord.setLearned(reviewRecord.getLearned() + 1);
                        reviewRecord.setNotLearned(allDataList.size() - reviewRecord.getLearned());
                        reviewRecord.update();
                        getPresenter().saveReviewRecordScore(reviewRecord, recentReviewParagraphScore);
                    }
                }

                // Redraws the pages so the new score shows.
                moduleAdapter.notifyDataSetChanged();
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                Log.d("debug_log", "score--->" + evaluationScore + "result--->" + result);
                break;
            case Constants.CODE_ERROR_DEFAULT:
                ToastUtil.show("讯飞语音出错");
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                break;
            case Constants.CODE_NOT_SAY:
                ToastUtil.show("您好像没有说话");
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                break;
            case Constants.CODE_NET_ERROR:
                ToastUtil.show("网络异常，请检查您的网络");
                ToastUtil.show("网络异常，请检查您的网络");
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                break;
        }
    }


    /**
     * When the countdown is still running and the page index is 2 or more without a score, the
     * timer is cancelled before scoreAction runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int currentItem = viewPager.getCurrentItem();
        boolean isScore = SPUtils.isScore();
        if (timeLeft > 0 && mCountDownTimerUtils != null) {
            if (currentItem >= 2 && !isScore) {
                mCountDownTimerUtils.cancel();
                scoreAction();
            }
        }
    }

    /**
     * Replaces the list contents, sizes the progress bar to the paragraph count and jumps to the
     * saved page. A change of page there goes through onPageSelected, which saves the location
     * again.
     */
    @Override
    public void loadData(List<RecentReviewParagraphScore> allRecentParagraphs) {
        allDataList.clear();
        allDataList.addAll(allRecentParagraphs);
        progressBar.setMax(allDataList.size());
        moduleAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        viewPager.setCurrentItem(SPUtils.getReviewLocation());
        showBtnComplete(viewPager.getCurrentItem());
    }

    @Override
    public void loadData(ReviewParagraphScore reviewParagraphScore) {
        // May be null when the presenter found no score for the paragraph.
        this.reviewParagraphScore = reviewParagraphScore;
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This checks resultCode, not requestCode. A REQUEST_STATISTICAL_RESTART clears the data,
        // and clearComplete then returns to page 0.
        if (resultCode == Constants.REQUEST_STATISTICAL_RESTART) {
            progressDialog.show();
            // A new round: the next score starts a new record.
            reviewRecord = null;
            getPresenter().clearAndRestartData(SPUtils.getReviewBookId(), SPUtils.getUserId());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearComplete() {
        // Called by the presenter once the data is cleared, so a restarted round begins at the
        // first page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the progress bar, currentPager, the complete button and the saved location in step
     * with the selected page.
     */
    @Override
    public void onPageSelected(int position) {
        boolean isScore = SPUtils.isScore();
        int currentItem = viewPager.getCurrentItem();
        // Swiping to page 3 without a score runs scoreAction and moves back to 2. That move fires
        // this method again with 2, which passes the gate.
        if (currentItem > 2 && !isScore) {
            scoreAction();
            viewPager.setCurrentItem(currentItem - 1);   //让viewPager停留在上一个页面
            return;
        }
        progressBar.setProgress(position + 1);
        currentPager = viewPager.getCurrentItem();
        showBtnComplete(position);
        SPUtils.setReviewLocation(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showBtnComplete(int position) {
        // The complete button shows only on the last page. With an empty list the target index is
        // -1, so it stays hidden.
        if (position == allDataList.size() - 1) {
            btnComplete.setVisibility(View.VISIBLE);
        } else {
            btnComplete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCurrentPagerPosition() {
        // Returns -1 until a page has been selected or scored.
        return currentPager;
    }

    @Override
    protected ReviewParagraphPresenter bindPresenter() {
        return new ReviewParagraphPresenter(this);
    }

    /**
     * 开启动画
     */
    public void startAnimation(View view) {
        // Fades from 0.3 to 1.0 alpha every 2000 ms and repeats Integer.MAX_VALUE times, so it
        // runs until clearAnimation. onClick tests for it to tell whether recording is on.
        alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        view.startAnimation(alphaAnimation);
    }


    @Override
    protected ReviewParagraphView bindView() {
        return this;
    }

}
