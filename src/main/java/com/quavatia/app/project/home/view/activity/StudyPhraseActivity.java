/*
 * Drives the phrase-study screen: it pages through a unit's phrases, plays each phrase's audio
 * asset, records and scores the user's speech, and saves the results through the presenter.
 * initEventAndData builds the pager over allDataList and asks the presenter to load or reset data,
 * and the presenter answers through loadData. A voice-button tap starts recognition, and its
 * listener posts a Message to the handler so that handleMessage does the scoring and saving.
 * handleMessage writes the score into the shared list item and then either creates the round's
 * StudyRecord or updates it. The current page is stored with SPUtils so a later visit reopens at
 * the same phrase.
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
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.StudyPhraseScore;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.StudyPhrasePresenter;
import com.quavatia.app.project.home.view.StudyPhraseView;
import com.quavatia.app.project.home.view.adapter.StudyPhrasePagerAdapter;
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
 * 短语学习
 */
public class StudyPhraseActivity extends BaseActivity<StudyPhrasePresenter, StudyPhraseView>
        implements StudyPhraseView, UIHandler.IHandler, ViewPager.OnPageChangeListener {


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

    private StudyPhrasePagerAdapter moduleAdapter;
    /**
     * The adapter holds this same list instance, so it is changed in place (clear, addAll, item
     * setters) and is never reassigned once the adapter exists.
     */
    protected List<RecentStudyPhraseScore> allDataList;

    private AlphaAnimation alphaAnimation;

    /**
     * Holds the last value given to loadData(StudyPhraseScore). In handleMessage it decides
     * whether this phrase's score is updated or counted as newly learned.
     */
    private StudyPhraseScore studyPhraseScore;

    /**
     * Stays null until the first phrase of a round is scored, and onActivityResult resets it, so
     * exactly one branch in handleMessage builds a new record.
     */
    private StudyRecord studyRecord;

    private boolean isClean;

    /**
     * Stays at -1 until a page is selected or scored, and getCurrentPagerPosition returns it.
     */
    private int currentPager = -1;

    @Override
    protected void initEventAndData() {
        appTitle.setText("短语学习");
        setReturnButton();
        handler.setHandler(this);
        if (allDataList == null) {
            // The list is created only if none exists, so the adapter is never given null.
            allDataList = new ArrayList<>();
        }
        // The progress bar counts from 1, so page 0 shows progress 1.
        progressBar.setProgress(viewPager.getCurrentItem() + 1);
        moduleAdapter = new StudyPhrasePagerAdapter(this, allDataList);
        moduleAdapter.setOnClickAudioListener(new StudyPhrasePagerAdapter.OnClickAudioListener() {
            @Override
            public void onClickAudioListener(View view, int position) {
                try {
                    // The audio path is opened as an app asset. If the file is missing, the
                    // IOException is printed and nothing plays.
                    AssetFileDescriptor fileDescriptor = getAssets().openFd(allDataList.get(position).getPhrase().getAudioPath());
                    EnglishAudioPlayer.getInstance().play(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        viewPager.setAdapter(moduleAdapter);
        viewPager.addOnPageChangeListener(this);
        // The dialog stays up until the presenter calls back into loadData, which dismisses it.
        progressDialog.show();
        // If the intent extra "review_location" is true, the book/unit/user data is cleared and
        // reloaded; otherwise the recent phrase scores are only loaded. Both calls take the same
        // ids from SPUtils.
        if (getIntent().getBooleanExtra("review_location", false)){
            getPresenter().clearAndRestartData(SPUtils.getStudyBookId(),SPUtils.getStudyUintId(),SPUtils.getUserId());
        }else {
            getPresenter().findAllRecentPhrase(SPUtils.getStudyBookId(),SPUtils.getStudyUintId(),SPUtils.getUserId());
        }

    }

    @OnClick({R.id.btnVoice, R.id.btnLeft, R.id.btnRight, R.id.btnComplete})
    public void onClick(View v) {
        // This is final so the recognition listener keeps the page index from the moment of the
        // tap, even if the user swipes afterwards.
        final int currentItem = viewPager.getCurrentItem();
        boolean isScore = SPUtils.isScore();
        // From the fourth page on (index 3 or more), while SPUtils.isScore() is false, every
        // button only calls scoreAction and does nothing else.
        if (currentItem>2 && !isScore){
            scoreAction();
            return;
        }
        switch (v.getId()) {
            case R.id.btnVoice:
                // The button's animation also serves as the recording flag: with no animation a
                // tap starts recording, and with one a tap stops it and shows the dialog until
                // handleMessage dismisses it.
                if (v.getAnimation() == null) {
                    startAnimation(v);
                    iflyAnalytics.start(new IFLYAnalytics.MyRecognizeListenter() {
                        @Override
                        public void setTextResult(final String result) {
                            double evaluationScore = ScoreUtils.getEvaluationScore(result, allDataList.get(currentItem).getPhrase().getPhrase());
                            // The recognised text and page index travel in a Message so the
                            // handler does the UI work. handleMessage computes the score again and
                            // does not read "evaluation_result".
                            final Message msg = Message.obtain();
                            msg.what = Constants.CODE_COMPELETED;
                            msg.arg1 = currentItem;
                            final Bundle bundle = new Bundle();
                            bundle.putString("evaluation_result", evaluationScore + "");
                            bundle.putString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT, result);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void error(SpeechError error) {
                            handler.sendEmptyMessage(Constants.CODE_ERROR_DEFAULT);
                        }
                    });
                } else {
                    v.clearAnimation();
                    iflyAnalytics.stop();
                    progressDialog.show();
                }
                break;
            case R.id.btnLeft:
                // Only the lower bound is checked here; ViewPager itself clamps an index past the
                // last page.
                if (currentItem > 0)
                    viewPager.setCurrentItem(currentItem - 1);
                break;
            case R.id.btnRight:
                if (currentItem >= 0)
                    viewPager.setCurrentItem(currentItem + 1);
                break;
            case R.id.btnComplete:
                Intent intent = new Intent(this, StatisticalPeformanceActivity.class);
                intent.putExtra("type", "study");
                // onActivityResult restarts on result code REQUEST_STATISTICAL_RESTART and does not
                // look at the request code.
                startActivityForResult(intent, Constants.REQUEST_STATISTICAL_RESTART);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constants.CODE_COMPELETED:
                final String result = msg.getData().getString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT);

                // This uses the page that was recorded (arg1), even if the user swiped before the
                // result arrived.
                final int evaluationScore = ScoreUtils.getEvaluationScore(allDataList.get(msg.arg1).getPhrase().getPhrase(), result);

                // The score and the spoken text are written into the shared list item, so
                // notifyDataSetChanged further down shows them on the page.
                final RecentStudyPhraseScore recentStudyPhraseScore = allDataList.get(msg.arg1);
                recentStudyPhraseScore.setScore(String.valueOf(evaluationScore));
                recentStudyPhraseScore.setContent(result);
                getPresenter().updatePhraseScore(recentStudyPhraseScore);

                currentPager = viewPager.getCurrentItem();

                SPUtils.setStudyLocation(currentPager);

                // For the first score of a round, the record is built on a worker thread and saved
                // on the main thread. learned counts every item with a non-empty score, including
                // the one just set: with 10 phrases and 3 scored, learned is 3 and notLearned is
                // 7.
                if (studyRecord == null){
                    new Thread(new AsyncThread<StudyRecord, RecentStudyPhraseScore>(recentStudyPhraseScore){
                        @Override
                        protected StudyRecord runAsyncThread(RecentStudyPhraseScore currentData) {
                            int learned = 0;
                            for (RecentStudyPhraseScore dataScore : allDataList){
                                if (!StringUtils.isEmpty(dataScore.getScore())){
                                    learned++;
                                }
                            }

                            studyRecord = new StudyRecord();
                            studyRecord.setDate(new Date());
                            studyRecord.setBook(currentData.getBook());
                            studyRecord.setUnit(currentData.getUnit());
                            studyRecord.setUser(currentData.getUser());
                            studyRecord.setType(Constants.Module.PHRASE);
                            studyRecord.setLearned(learned);
                            studyRecord.setNotLearned(allDataList.size() - studyRecord.getLearned());
                            return studyRecord;
                        }

                        @Override
                        protected void runMainThread(StudyRecord data) {
                            getPresenter().saveStudyRecord(data);
                            // studyRecord is the field assigned in runAsyncThread, the same object
                            // as data.
                            getPresenter().saveStudyRecordScore(studyRecord, recentStudyPhraseScore);
                        }
                    }).start();
                }else {
                    // For later scores, the existing score row for this phrase is looked up. If
                    // studyPhraseScore is set, that row is updated; otherwise the phrase counts as
                    // newly learned, so learned goes from 3 to 4 and notLearned from 7 to 6 when
                    // there are 10 phrases.
                    getPresenter().findStudyRecordScore(studyRecord,recentStudyPhraseScore);
                    if (studyPhraseScore != null){
                        studyPhraseScore.setContent(result);
                        studyPhraseScore.setScore(String.valueOf(evaluationScore));
                        getPresenter().updateStudyRecordScore(studyPhraseScore);
                    }else {
                        studyRecord.setLearned(studyRecord.getLearned()+1);
                        studyRecord.setNotLearned(allDataList.size() - studyRecord.getLearned());
                        studyRecord.update();
                        getPresenter().saveStudyRecordScore(studyRecord, recentStudyPhraseScore);
                    }
                }

                moduleAdapter.notifyDataSetChanged();
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                Log.d("debug_log", "score--->" + evaluationScore + "result--->" + result);
                break;
            // Each error code shows its own toast, then stops the animation and closes the dialog
            // so the next tap starts recording again.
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
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int currentItem = viewPager.getCurrentItem();
        boolean isScore = SPUtils.isScore();
        // This runs the same check as onClick, but from index 2 rather than 3, and only when a
        // countdown exists and timeLeft is positive; the countdown is cancelled before scoreAction
        // runs.
        if (timeLeft > 0 && mCountDownTimerUtils != null && currentItem>=2 && !isScore){
            mCountDownTimerUtils.cancel();
            scoreAction();
        }
    }

    @Override
    public void loadData(List<RecentStudyPhraseScore> scores) {
        allDataList.clear();
        allDataList.addAll(scores);
        // The bar's maximum equals the phrase count, which matches the 1-based progress set in
        // onPageSelected.
        progressBar.setMax(allDataList.size());
        moduleAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        // The pager reopens at the saved location. showBtnComplete reads the pager's actual index,
        // which ViewPager has already clamped.
        viewPager.setCurrentItem(SPUtils.getStudyLocation());
        showBtnComplete(viewPager.getCurrentItem());
    }

    @Override
    public void loadData(StudyPhraseScore score) {
        this.studyPhraseScore = score;
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Constants.REQUEST_STATISTICAL_RESTART) {
            progressDialog.show();
            // A new round: the next score starts a new record.
            studyRecord = null;
            getPresenter().clearAndRestartData(SPUtils.getStudyBookId(),SPUtils.getStudyUintId(),SPUtils.getUserId());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearComplete() {
        // When this changes the page, onPageSelected runs and stores 0 as the study location.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        boolean isScore = SPUtils.isScore();
        int currentItem = viewPager.getCurrentItem();
        // Past index 2 without SPUtils.isScore(), the pager moves back one page. For example, a
        // swipe to 3 calls scoreAction and returns to 2; that selection reaches the else branch
        // and is the one that gets recorded.
        if (currentItem>2 && !isScore){
            scoreAction();
            viewPager.setCurrentItem(currentItem-1);
        }else {
            progressBar.setProgress(position + 1);
            currentPager = viewPager.getCurrentItem();
            showBtnComplete(position);
            SPUtils.setStudyLocation(currentPager);
        }
    }

    private void showBtnComplete(int position) {
        // The button shows only on the last page. With an empty list the target index is -1, which
        // no page matches.
        if (position == allDataList.size() - 1) {
            btnComplete.setVisibility(View.VISIBLE);
        } else {
            btnComplete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getCurrentPagerPosition() {
        return currentPager;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_study_phrase;
    }

    @Override
    protected StudyPhrasePresenter bindPresenter() {
        return new StudyPhrasePresenter(this);
    }

    @Override
    protected StudyPhraseView bindView() {
        return this;
    }


    public void startAnimation(View view) {
        // The alpha pulses from 0.3 to 1.0 every 2 seconds and repeats until it is cleared;
        // onClick treats its presence as "recording".
        alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        view.startAnimation(alphaAnimation);
    }


}
