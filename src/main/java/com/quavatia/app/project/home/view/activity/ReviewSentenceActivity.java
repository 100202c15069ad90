/*
 * Runs a sentence review screen. The presenter loads the review book's sentences, and the app
 * keeps that book's id in SPUtils. The sentences go into allDataList and are shown one per page,
 * and the user speaks each one to get a score. A voice click starts recognition, and the listener
 * posts a message to the handler. handleMessage then scores the sentence, saves it through the
 * presenter and keeps one ReviewRecord for the round. Page changes update the progress bar and the
 * stored review location, which loadData returns to after loading. Unless SPUtils.isScore() is
 * true, only pages 0 to 2 stay reachable.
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
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.model.bean.ReviewSentenceScore;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.ReviewSentencePresenter;
import com.quavatia.app.project.home.view.ReviewSentenceView;
import com.quavatia.app.project.home.view.adapter.ReviewSentencePagerAdapter;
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
 * 复习-句子
 */
public class ReviewSentenceActivity extends BaseActivity<ReviewSentencePresenter, ReviewSentenceView> implements ReviewSentenceView, UIHandler.IHandler, ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    protected MyViewPager viewPager;

    /**
     * This is the same list instance the pager adapter receives, so loadData refills it in place
     * instead of replacing it, and the adapter keeps seeing current data.
     */
    protected List<RecentReviewSentenceScore> allDataList;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    private ReviewSentencePagerAdapter moduleAdapter;

    @BindView(R.id.btnVoice)
    protected ImageButton btnVoice;//语音按钮

    @BindView(R.id.btnLeft)
    protected ImageButton left;//左箭头

    @BindView(R.id.btnRight)
    protected ImageButton btnRight;//右箭头

    @BindView(R.id.btnComplete)
    protected Button btnComplete;//完成按钮

    /**
     * Stays -1 until a page is selected or a score is handled, and getCurrentPagerPosition returns
     * it to the presenter side.
     */
    private int currentPager = -1;
    /**
     * Set by loadData(ReviewSentenceScore); handleMessage reads it right after calling
     * findReviewRecordScore, and a null value there takes the branch that counts a newly learned
     * sentence.
     */
    private ReviewSentenceScore reviewSentenceScore;
    /**
     * Holds one record per review round; it is null until the first score and set back to null
     * when a restart comes from the statistics screen.
     */
    private ReviewRecord reviewRecord;
    private boolean isClean;

    private AlphaAnimation alphaAnimation;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_review_sentence;
    }

    @Override
    protected ReviewSentencePresenter bindPresenter() {
        return new ReviewSentencePresenter(this);
    }

    @Override
    protected ReviewSentenceView bindView() {
        return this;
    }

    @Override
    protected void initEventAndData() {

        appTitle.setText("句子复习");

        setReturnButton();

        handler.setHandler(this);

        if (allDataList == null) {
            allDataList = new ArrayList<>();
        }

        // Progress is one-based, so page 0 shows 1; its maximum is only set later in loadData.
        progressBar.setProgress(viewPager.getCurrentItem() + 1);

        moduleAdapter = new ReviewSentencePagerAdapter(this, allDataList);

        // Plays the tapped page's sentence audio from the app assets; an IOException from opening
        // the file is printed and nothing plays.
        moduleAdapter.setOnClickAudioListener(new ReviewSentencePagerAdapter.OnClickAudioListener() {
            @Override
            public void onClickAudioListener(View view, int position) {
                try {
                    AssetFileDescriptor fileDescriptor = getAssets().openFd(allDataList.get(position).getSentence().getAudioPath());
                    EnglishAudioPlayer.getInstance().play(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        viewPager.setAdapter(moduleAdapter);

        viewPager.addOnPageChangeListener(this);

        // loadData dismisses this dialog once the presenter answers.
        progressDialog.show();

        // With the review_location extra, data for the review book is cleared and reloaded.
        // Otherwise recent sentences of the review book are loaded. Both paths answer through
        // loadData.
        if (getIntent().getBooleanExtra("review_location", false)) {
            getPresenter().clearAndRestartData(SPUtils.getReviewBookId(), SPUtils.getUserId());
        } else {
            getPresenter().findAllRecentSentence(SPUtils.getReviewBookId(), SPUtils.getUserId());
        }
    }

    @OnClick({R.id.btnVoice, R.id.btnLeft, R.id.btnRight, R.id.btnComplete})
    public void onClick(View view) {
        // Any button on a page past index 2 is blocked while scoring is off: at position 3 with
        // isScore false, scoreAction runs and the click is ignored.
        final int position = viewPager.getCurrentItem();
        boolean isScore = SPUtils.isScore();
        if (position > 2 && !isScore) {
            scoreAction();
            return;
        }

        switch (view.getId()) {
            case R.id.btnVoice://语音
                // The button's animation marks whether recognition is running. With none,
                // recognition starts. Otherwise it stops, and the progress dialog stays up until
                // handleMessage gets CODE_COMPELETED or CODE_ERROR_DEFAULT.
                if (view.getAnimation() == null) {
                    startAnimation(view);
                    iflyAnalytics.start(new IFLYAnalytics.MyRecognizeListenter() {
                        @Override
                        public void setTextResult(String result) {
                            //计算分数
                            double score = ScoreUtils.getEvaluationScore(result, allDataList.get(position).getSentence().getSentence());

                            // The recognized text is handed to the handler as CODE_COMPELETED, and
                            // the views are updated in handleMessage rather than here.
                            Message message = Message.obtain();
                            message.what = Constants.CODE_COMPELETED;
                            // The page index is captured at click time, so the result is applied
                            // to that sentence even if the user swipes before recognition answers.
                            message.arg1 = position;
                            Bundle bundle = new Bundle();

                            bundle.putString("evaluation_result", score + "");
                            bundle.putString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT, result);

                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                        @Override
                        public void error(SpeechError speechError) {
                            // Recognition errors only reach the handler, which clears the
                            // animation and the dialog.
                            handler.sendEmptyMessage(Constants.CODE_ERROR_DEFAULT);
                        }
                    });
                } else {
                    view.clearAnimation();
                    iflyAnalytics.stop();
                    progressDialog.show();
                }
                break;
            case R.id.btnLeft://上一题
                // No wrap-around: at page 0 the left button does nothing.
                if (position > 0) {
                    viewPager.setCurrentItem(position - 1);
                }
                break;
            case R.id.btnRight://下一题
                if (position >= 0) {
                    viewPager.setCurrentItem(position + 1);
                }
                break;
            case R.id.btnComplete://完成
                // The statistics screen answers through onActivityResult, where a restart result
                // reloads the round.
                Intent intent = new Intent(this, StatisticalPeformanceActivity.class);
                intent.putExtra("type", "review");
                startActivityForResult(intent, Constants.REQUEST_STATISTICAL_RESTART);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constants.CODE_COMPELETED:
                //1.获取evaluation结果
                String result = msg.getData().getString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT);
                //2.计算分数
                int score = ScoreUtils.getEvaluationScore(allDataList.get(msg.arg1).getSentence().getSentence(), result);
                RecentReviewSentenceScore recentReviewSentenceScore = allDataList.get(msg.arg1);
                recentReviewSentenceScore.setScore(String.valueOf(score));
                recentReviewSentenceScore.setContent(result);

                //3.更新句子分数及录音结果
                getPresenter().updateSentenceScore(recentReviewSentenceScore);

                //4.保存评测记录
                currentPager = viewPager.getCurrentItem();
                // Saving the location here lets loadData reopen on this page next time.
                SPUtils.setReviewLocation(currentPager);
                // The first scored sentence in this activity creates the ReviewRecord on a worker
                // thread. The recorded item's score is set above, so it is already counted.
                if (reviewRecord == null) {
                    new Thread(new AsyncThread<ReviewRecord, RecentReviewSentenceScore>(recentReviewSentenceScore) {
                        @Override
                        protected ReviewRecord runAsyncThread(RecentReviewSentenceScore recentReviewSentenceScore) {

                            // learnCount counts items with a non-empty score; for example, 10
                            // sentences with 3 scored give learned 3 and notLearned 7.
                            int learnCount = 0;
                            for (RecentReviewSentenceScore sentenceScore : allDataList) {
                                if (!StringUtils.isEmpty(sentenceScore.getScore())) {
                                    learnCount++;
                                }
                            }

                            reviewRecord = new ReviewRecord();
                            reviewRecord.setDate(new Date());
                            reviewRecord.setBook(recentReviewSentenceScore.getBook());
                            reviewRecord.setUser(recentReviewSentenceScore.getUser());
                            reviewRecord.setType(Constants.Module.SENTENCE);
                            reviewRecord.setLearned(learnCount);
                            reviewRecord.setNotLearned(allDataList.size() - reviewRecord.getLearned());

                            return reviewRecord;
                        }

                        @Override
                        protected void runMainThread(ReviewRecord record) {
                            // The record is saved first, and then this sentence's score entry is
                            // saved against it.
                            getPresenter().saveReviewRecord(record);
                            getPresenter().saveReviewRecordScore(reviewRecord, recentReviewSentenceScore);
                        }
                    }).start();
                } else {
                    // For later scores, the presenter looks up this sentence's entry in the
                    // current record; an existing entry is overwritten, so rescoring a sentence
                    // leaves the learned count unchanged.
                    getPresenter().findReviewRecordScore(reviewRecord, recentReviewSentenceScore);

                    if (reviewSentenceScore != null) {
                        reviewSentenceScore.setContent(result);
                        reviewSentenceScore.setScore(String.valueOf(score));
                        getPresenter().updateReviewRecordScore(reviewSentenceScore);
                    } else {
                        // A first score for this sentence in the round moves one item to learned:
                        // learned 3 of 10 becomes 4, and notLearned becomes 6.
                        reviewRecord.setLearned(reviewRecord.getLearned() + 1);
                        reviewRecord.setNotLearned(allDataList.size() - reviewRecord.getLearned());
                        reviewRecord.update();
                        getPresenter().saveReviewRecordScore(reviewRecord, recentReviewSentenceScore);
                    }
                }

                // The adapter redraws the new score, and the busy state set by the voice click
                // ends.
                moduleAdapter.notifyDataSetChanged();
                btnVoice.clearAnimation();
                progressDialog.dismiss();

                Log.d("debug_log", "score--->" + score + "result--->" + result);
                break;
            // Every failure case ends the busy state the same way a success does, by clearing the
            // button animation and dismissing the dialog.
            case Constants.CODE_ERROR_DEFAULT://语音听写出错
                ToastUtil.show("讯飞语音出错");
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                break;
            case Constants.CODE_NET_ERROR:// 网络异常
                ToastUtil.show("网络异常，请检查您的网络");
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                break;
            case Constants.CODE_NOT_SAY://没有说话
                ToastUtil.show("您好像没有说话");
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        int position = viewPager.getCurrentItem();
        boolean isScore = SPUtils.isScore();
        // This acts only while a countdown is running. At the gate (index 2, where a refused step
        // leaves the page) or past it, the countdown is cancelled and the score prompt is shown.
        if (timeLeft > 0 && mCountDownTimerUtils != null) {
            if (position >= 2 && !isScore) {
                mCountDownTimerUtils.cancel();
                scoreAction();
            }
        }
    }

    @Override
    public void loadData(List<RecentReviewSentenceScore> sentences) {
        // For an empty list, the maximum becomes 0 and the last index is -1, so showBtnComplete
        // keeps Complete hidden.
        allDataList.clear();
        allDataList.addAll(sentences);
        progressBar.setMax(allDataList.size());
        moduleAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        // After refilling, the pager jumps to the stored review location, so a reopened review
        // resumes where it was left.
        viewPager.setCurrentItem(SPUtils.getReviewLocation());
        showBtnComplete(viewPager.getCurrentItem());
    }

    @Override
    public void loadData(ReviewSentenceScore reviewSentenceScore) {
        // Stores the presenter's lookup result for handleMessage to read.
        this.reviewSentenceScore = reviewSentenceScore;
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switches on the result code, not the request code. Result
        // REQUEST_STATISTICAL_RESTART means review again: data is cleared, and clearComplete
        // returns to page 0.
        switch (resultCode) {
            case Constants.REQUEST_STATISTICAL_RESTART://重新复习
                progressDialog.show();
                // A new round: the next score starts a new record.
                reviewRecord = null;
                getPresenter().clearAndRestartData(SPUtils.getReviewBookId(), SPUtils.getUserId());
                break;
        }

        // Other result codes fall through to the base handling unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearComplete() {
        // The presenter calls this after clearAndRestartData, so a restart begins again on the
        // first page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        boolean isScore = SPUtils.isScore();
        int currentItem = viewPager.getCurrentItem();

        // Swiping to index 3 with scoring off calls scoreAction and moves back to 2, and the
        // page-2 selection then passes this check and updates progress normally.
        if (currentItem > 2 && !isScore) {
            scoreAction();
            viewPager.setCurrentItem(currentItem - 1);
            return;
        }

        // One-based progress: page 4 of 10 shows 4.
        progressBar.setProgress(position + 1);
        currentPager = viewPager.getCurrentItem();
        showBtnComplete(position);

        // Every accepted page change is saved, so loadData can restore it later.
        SPUtils.setReviewLocation(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showBtnComplete(int position) {
        // Complete appears only on the last page; with 10 items, only position 9 shows it.
        if (position == allDataList.size() - 1) {
            btnComplete.setVisibility(View.VISIBLE);
        } else {
            btnComplete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCurrentPagerPosition() {
        return currentPager;
    }

    public void startAnimation(View view) {
        // Fades the button from 0.3 to full opacity over 2 seconds and repeats until cleared;
        // while it is attached, onClick treats recognition as running.
        alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        view.startAnimation(alphaAnimation);
    }

}
