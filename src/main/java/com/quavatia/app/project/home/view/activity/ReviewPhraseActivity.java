/*
 * Steps a user through recent review phrases in a pager, plays each phrase's audio from the app
 * assets, records a spoken attempt and stores its score. The presenter delivers the list through
 * loadData, page changes and buttons move through it and save the position with SPUtils, and
 * speech recognizer callbacks post messages that handleMessage turns into list, record and view
 * updates. Past page index 2, navigation is gated by SPUtils.isScore and sent to scoreAction
 * instead. allDataList, reviewRecord and reviewPhraseScore are shared between the UI callbacks,
 * the handler and a background thread.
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
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.ReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.ReviewPhrasePresenter;
import com.quavatia.app.project.home.view.ReviewPhraseView;
import com.quavatia.app.project.home.view.adapter.ReviewPhrasePagerAdapter;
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

public class ReviewPhraseActivity extends BaseActivity<ReviewPhrasePresenter, ReviewPhraseView> implements ReviewPhraseView, ViewPager.OnPageChangeListener, UIHandler.IHandler {

    @BindView(R.id.viewpager)
    protected MyViewPager viewPager;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    private ReviewPhrasePagerAdapter moduleAdapter;
    @BindView(R.id.btnVoice)
    protected ImageButton btnVoice;
    @BindView(R.id.btnLeft)
    protected ImageButton left;
    @BindView(R.id.btnRight)
    protected ImageButton btnRight;
    @BindView(R.id.btnComplete)
    protected Button btnComplete;
    /**
     * Created empty in initEventAndData if still null and refilled in place by loadData, so the
     * adapter keeps the same list object it was constructed with; pager positions index directly
     * into it.
     */
    protected List<RecentReviewPhraseScore> allDataList;
    /**
     * Holds -1 until a page is selected or a score completes; returned by getCurrentPagerPosition.
     */
    private int currentPager = -1;
    /**
     * Null means the next completed score builds a new record on a background thread;
     * onActivityResult sets it back to null for a new round.
     */
    private ReviewRecord reviewRecord;
    /**
     * Set by loadData(ReviewPhraseScore); handleMessage reads it to choose between updating an
     * existing record score and saving a new one.
     */
    private ReviewPhraseScore reviewPhraseScore;
    private AlphaAnimation alphaAnimation;
    private boolean isClean;


    @Override
    protected int bindLayoutId() {
        return R.layout.activity_review_phrase;
    }

    @Override
    protected ReviewPhrasePresenter bindPresenter() {
        return new ReviewPhrasePresenter(this);
    }

    @Override
    protected ReviewPhraseView bindView() {
        return this;
    }

    @Override
    protected void initEventAndData() {
        appTitle.setText("短语复习");
        setReturnButton();
        // Must be registered before any recognizer callback posts, since handleMessage here does
        // all result handling.
        handler.setHandler(this);

        if (allDataList == null) {
            allDataList = new ArrayList<>();
        }

        // Progress is one-based, so page 0 shows 1; the maximum is set later in loadData.
        progressBar.setProgress(viewPager.getCurrentItem() + 1);

        moduleAdapter = new ReviewPhrasePagerAdapter(this, allDataList);
        moduleAdapter.setOnClickAudioListener(new ReviewPhrasePagerAdapter.OnClickAudioListener() {
            @Override
            public void onClickAudioListener(View view, int i) {
                try {
                    // The tapped page index selects the phrase whose audio path is opened from
                    // assets; a file that cannot be opened is only printed and nothing plays.
                    AssetFileDescriptor afd = getAssets().openFd(allDataList.get(i).getPhrase().getAudioPath());
                    EnglishAudioPlayer.getInstance().play(afd);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        viewPager.setAdapter(moduleAdapter);
        viewPager.addOnPageChangeListener(this);

        // Dismissed by loadData once the presenter delivers the phrases.
        progressDialog.show();
        // When the extra is true the review book's data is cleared and restarted; otherwise
        // recent phrases of the review book are loaded.
        if (getIntent().getBooleanExtra("review_location", false)) {
            getPresenter().clearAndRestartData(SPUtils.getReviewBookId(), SPUtils.getUserId());
        } else {
            getPresenter().findAllRecentPhrase(SPUtils.getReviewBookId(), SPUtils.getUserId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int currentItem = viewPager.getCurrentItem();
        boolean isScore = SPUtils.isScore();
        // Returning to the screen from page index 2 onward (a refused step leaves the page at 2)
        // without a score stops the inherited timer and calls scoreAction, but only while
        // timeLeft is above zero.
        if (timeLeft > 0 && mCountDownTimerUtils != null && currentItem >= 2 && isScore == false) {
            mCountDownTimerUtils.cancel();
            scoreAction();
        }

    }

    @Override
    public void loadData(List<RecentReviewPhraseScore> allDataList) {
        // Clearing and adding keeps the adapter's list reference valid instead of replacing it.
        this.allDataList.clear();
        this.allDataList.addAll(allDataList);
        // Maximum equals the phrase count, so with 20 phrases the bar runs from 1 to 20.
        progressBar.setMax(this.allDataList.size());
        moduleAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        // Restores the saved page; showBtnComplete is called directly so the Complete button
        // matches that page even if no page-change callback runs.
        viewPager.setCurrentItem(SPUtils.getReviewLocation());
        showBtnComplete(viewPager.getCurrentItem());
    }

    @Override
    public void loadData(ReviewPhraseScore reviewPhraseScore) {
        this.reviewPhraseScore = reviewPhraseScore;
        progressDialog.dismiss();
    }


    @OnClick({R.id.btnComplete, R.id.btnLeft, R.id.btnRight, R.id.btnVoice})
    public void onClick(View view) {
        // Final so the recognizer callback scores the page where recording began, even if the
        // pager moves before the result arrives.
        final int currentItem = viewPager.getCurrentItem();
        boolean isScore = SPUtils.isScore();
        // Above index 2 without a score flag, every one of the four buttons calls scoreAction
        // instead of acting; on page 3, for example, Left does not move back.
        if (currentItem > 2 && isScore == false) {
            scoreAction();
        } else {
            switch (view.getId()) {
                case R.id.btnLeft:
                    if (currentItem > 0) {
                        viewPager.setCurrentItem(currentItem - 1);
                    }
                    break;
                case R.id.btnRight:
                    // Pager positions are never negative, so this always asks for the next page;
                    // ViewPager clamps a request past the last page.
                    if (currentItem >= 0) {
                        viewPager.setCurrentItem(currentItem + 1);
                    }
                    break;
                case R.id.btnComplete:
                    Intent intent = new Intent(this, StatisticalPeformanceActivity.class);
                    intent.putExtra("type", "review");
                    // Only resultCode REQUEST_STATISTICAL_RESTART from this activity is handled in
                    // onActivityResult; the request code is not checked there.
                    startActivityForResult(intent, Constants.REQUEST_STATISTICAL_RESTART);
                    break;
                case R.id.btnVoice:
                    // The button's animation doubles as the recording state: no animation starts
                    // recording, a running animation stops it.
                    if (view.getAnimation() == null) {
                        startAnimation(view);
                            iflyAnalytics.start(new IFLYAnalytics.MyRecognizeListenter() {
                                @Override
                                public void setTextResult(String result) {
                                    //result是语音识别结果
                                    //获取语音测评结果
                                    double score = ScoreUtils.getEvaluationScore(result, allDataList.get(currentItem).getPhrase().getPhrase());
                                    // The recognizer callback hands its result to the handler as
                                    // CODE_COMPELETED, so handleMessage does the list and view
                                    // updates.
                                    Message message = Message.obtain();
                                    message.what = Constants.CODE_COMPELETED;
                                    message.arg1 = currentItem;
                                    Bundle bundle = new Bundle();
                                    // Only ANALYZE_RESULT is read back in handleMessage, which
                                    // computes its own score from it.
                                    bundle.putString("evaluation_result", score + "");
                                    bundle.putString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT, result);
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void error(SpeechError error) {
                                    // Any recognizer error becomes CODE_ERROR_DEFAULT, which stops
                                    // the animation and dismisses the dialog.
                                    handler.sendEmptyMessage(Constants.CODE_ERROR_DEFAULT);
                                }
                            });

                    } else {
                        view.clearAnimation();
                        // Stopping ends recognition; the result then arrives through
                        // setTextResult.
                        iflyAnalytics.stop();
                        // The dialog stays up until handleMessage receives CODE_COMPELETED or an
                        // error code.
                        progressDialog.show();
                    }
                    break;
            }


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code, not the request code, triggers the reset of the review book.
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
        // When this changes the page, onPageSelected saves position 0 as the review location.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        boolean isScore = SPUtils.isScore();
        int currentItem = viewPager.getCurrentItem();
        // Swiping from index 2 to 3 without a score calls scoreAction and steps back; setting
        // index 2 re-enters this method, which then passes the gate and saves position 2.
        if (currentItem > 2 && isScore == false) {
            scoreAction();
            viewPager.setCurrentItem(currentItem - 1);
        } else {
            progressBar.setProgress(position + 1);
            currentPager = viewPager.getCurrentItem();
            showBtnComplete(position);
            // Saved so the next loadData reopens on this page.
            SPUtils.setReviewLocation(viewPager.getCurrentItem());
        }
    }

    /**
     * 显示完成按钮
     */
    private void showBtnComplete(int postion) {
        // Complete shows only on the last page; for an empty list the target is -1, which no pager
        // position matches.
        if (postion == (allDataList.size() - 1)) {
            btnComplete.setVisibility(View.VISIBLE);
        } else {
            btnComplete.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constants.CODE_COMPELETED:
                String result = msg.getData().getString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT);
                // arg1 is the page index captured when recording started, so the phrase scored is
                // the one that was on screen then.
                int score = ScoreUtils.getEvaluationScore(allDataList.get(msg.arg1).getPhrase().getPhrase(), result);

                RecentReviewPhraseScore tempReviewPhraseScore = allDataList.get(msg.arg1);
                tempReviewPhraseScore.setScore(String.valueOf(score));
                tempReviewPhraseScore.setContent(result);
                // The list item is changed in place, so the adapter refresh below shows the new
                // score and content.
                getPresenter().updatePhraseScore(tempReviewPhraseScore);

                currentPager = viewPager.getCurrentItem();
                SPUtils.setReviewLocation(currentPager);
                // First score of a round: a record is built from a count of all items with a
                // non-empty score, which already includes the one set above.
                if (reviewRecord == null) {
                    new Thread(new AsyncThread<ReviewRecord, RecentReviewPhraseScore>(tempReviewPhraseScore) {
                        @Override
                        protected ReviewRecord runAsyncThread(RecentReviewPhraseScore data) {
                            int learned = 0;
                            // With 20 phrases of which 3 are scored, learned is 3 and notLearned
                            // 17.
                            for (RecentReviewPhraseScore phraseScore : allDataList) {
                                if (!StringUtils.isEmpty(phraseScore.getScore())) {
                                    learned++;
                                }
                            }

                            // Assigned on the background thread, so reviewRecord becomes non-null
                            // only once this runs.
                            reviewRecord = new ReviewRecord();
                            reviewRecord.setDate(new Date());
                            reviewRecord.setBook(data.getBook());
                            reviewRecord.setUser(data.getUser());
                            reviewRecord.setType(Constants.Module.PHRASE);
                            reviewRecord.setLearned(learned);
                            reviewRecord.setNotLearned(allDataList.size() - reviewRecord.getLearned());
                            return reviewRecord;
                        }

                        @Override
                        protected void runMainThread(ReviewRecord data) {
                            // The record is saved before the score linked to it.
                            getPresenter().saveReviewRecord(data);
                            getPresenter().saveReviewRecordScore(reviewRecord, tempReviewPhraseScore);
                        }
                    }).start();
                } else {
                    // Later scores in the same round look up this phrase's existing score in the
                    // record; the branch below uses whatever reviewPhraseScore holds when it runs.
                    getPresenter().findReviewRecordScore(reviewRecord, tempReviewPhraseScore);
                    if (reviewPhraseScore != null) {
                        reviewPhraseScore.setContent(result);
                        reviewPhraseScore.setScore(String.valueOf(score));
                        getPresenter().updateReviewRecordScore(reviewPhraseScore);
                    } else {
                        // A phrase newly scored in this round raises learned by one: with 20
                        // phrases and learned 5, learned becomes 6 and notLearned 14.
                        reviewRecord.setLearned(reviewRecord.getLearned() + 1);
                        reviewRecord.setNotLearned(allDataList.size() - reviewRecord.getLearned());
                        reviewRecord.update();
                        getPresenter().saveReviewRecordScore(reviewRecord, tempReviewPhraseScore);
                    }

                }

                // Refreshes the pages, stops the recording animation and dismisses the dialog
                // shown when recording stopped.
                moduleAdapter.notifyDataSetChanged();
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                Log.d("debug_log", "score--->" + score + "result--->" + result);

                break;
            // Each error code ends with the same cleanup, so the next Voice tap starts recording
            // again.
            case Constants.CODE_ERROR_DEFAULT:
                ToastUtil.show("讯飞语音出错");
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                break;
            case Constants.CODE_NET_ERROR:
                ToastUtil.show("网络异常，请检查您的网络");
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                break;
            case Constants.CODE_NOT_SAY:
                ToastUtil.show("您好像没有说话");
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                break;

        }
    }

    @Override
    public int getCurrentPagerPosition() {
        return currentPager;
    }


    /**
     * 语音动画
     */
    public void startAnimation(View view) {
        // Fades from 0.3 to full opacity over 2000 ms and repeats; the animation staying attached
        // is what onClick reads as recording in progress.
        alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        view.startAnimation(alphaAnimation);
    }

}
