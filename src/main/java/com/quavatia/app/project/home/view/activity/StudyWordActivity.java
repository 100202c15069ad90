/*
 * Drives a word-study screen: a pager shows one word per page, the user plays the word's audio and
 * records a pronunciation, and each score is saved and counted toward a study record. Word data
 * comes from the presenter through loadData. Page changes update the progress bar, the saved study
 * location and the complete button. Speech results travel from the recognizer callback to
 * handleMessage through the shared handler, so the list and the UI change on the main thread. Past
 * page index 2, navigation and buttons are gated by SPUtils.isScore() and call scoreAction
 * instead. Finishing opens a statistics screen whose result can clear the round and start it
 * again.
 */
package com.quavatia.app.project.home.view.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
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
import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudyWordScore;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.StudyWordPresenter;
import com.quavatia.app.project.home.view.StudyWordView;
import com.quavatia.app.project.home.view.adapter.StudyWordPagerAdapter;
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

public class StudyWordActivity extends BaseActivity<StudyWordPresenter,StudyWordView> implements ViewPager.OnPageChangeListener,StudyWordView, UIHandler.IHandler{
    private static final String TAG = "StudyWordActivity";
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

    protected List<RecentStudyWordScore> allDataList;
    private StudyWordPagerAdapter moduleAdapter;
    /**
     * Index of the page last selected; it stays -1 until onPageSelected first runs, and
     * getCurrentPagerPosition returns it as it is.
     */
    private int currentPager = -1;
    /**
     * Record score set through loadData(StudyWordScore); handleMessage updates it when it is set
     * and counts one more learned word when it is null.
     */
    private StudyWordScore studyWordScore;
    /**
     * Study record of the current round; null until the first score of a round, when handleMessage
     * builds it on a background thread, and set back to null by onActivityResult.
     */
    private StudyRecord studyRecord;

    private AlphaAnimation alphaAnimation;

    @Override
    protected void initEventAndData() {
        appTitle.setText("单词学习");
        setReturnButton();
        handler.setHandler(this);

        if(allDataList == null) {
            allDataList = new ArrayList<>();
        }
        // Shows page 0 as step 1 before any data arrives; loadData sets the maximum later.
        progressBar.setProgress(viewPager.getCurrentItem() + 1);
        // The adapter keeps this same list object, so loadData has to refill it in place rather
        // than replace it.
        moduleAdapter = new StudyWordPagerAdapter(this,allDataList);
        moduleAdapter.setOnClickAudioListener(new StudyWordPagerAdapter.OnClickAudioListener() {
            @Override
            public void onClickAudioListener(View view, int position) {
                try {

                    // Opens the word's audio from the app assets by its stored path; if the file
                    // cannot be opened, the IOException is only printed and nothing plays.
                    AssetFileDescriptor afd = getAssets().openFd(allDataList.get(position).getWord().getAudioPath());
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
        // When the extra is true, the unit's data is cleared and restarted; otherwise the recent
        // words are loaded. Both calls use the book, unit and user kept in SPUtils.
        boolean isClean = getIntent().getBooleanExtra("review_location",false);
        if(isClean){
            getPresenter().clearAndRestartData(SPUtils.getStudyBookId(),
                    SPUtils.getStudyUintId(),SPUtils.getUserId());
        }else{
            getPresenter().findAllRecentWord(SPUtils.getStudyBookId(),
                    SPUtils.getStudyUintId(),SPUtils.getUserId());
        }

        Log.e(TAG, "initEventAndData: 测试是否有运行");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, "onTouchEvent: 触摸事件");
        return super.onTouchEvent(event);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_study_word;
    }

    @Override
    protected StudyWordView bindView() {
        return this;
    }

    @OnClick({R.id.btnLeft, R.id.btnRight, R.id.btnVoice, R.id.btnComplete
    })
    public void onClick(View view) {
        Log.e(TAG, "onClick: 点击事件");
        boolean result = SPUtils.isScore();
        int currentPager = viewPager.getCurrentItem();
        // This is the same gate as in onPageSelected: from page index 3 on, without
        // SPUtils.isScore(), every button only calls scoreAction. For example, on page 3 a tap on
        // btnLeft does not move back.
        if(currentPager >2&&!result){
            scoreAction();
            return;
        }
        switch (view.getId()) {
            case R.id.btnVoice:
                // The button's running animation doubles as the recording flag: with no animation
                // the tap starts recording, and with an animation the tap stops it.
                if(view.getAnimation() == null) {
                    startAnimation(view);
                    iflyAnalytics.start(new IFLYAnalytics.MyRecognizeListenter() {
                        @Override
                        public void setTextResult(String result) {
                            // The index used here is the page at tap time, captured in the local
                            // variable, so the score stays with that word even if the pager moves
                            // before the result arrives.
                            double score = ScoreUtils.getEvaluationScore(result,
                                    allDataList.get(currentPager).getWord().getWord());
                            // The result goes to the handler as CODE_COMPELETED, so the list and UI
                            // are updated in handleMessage.
                            Message message = Message.obtain();
                            message.what = Constants.CODE_COMPELETED;
                            message.arg1 = currentPager;
                            Bundle bundle = new Bundle();
                            bundle.putString("evaluation_result", score +"");
                            bundle.putString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT, result);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                        @Override
                        public void error(SpeechError error) {
                            // Recognition errors also reach handleMessage, which clears the
                            // animation so the next tap starts over.
                            handler.sendEmptyMessage(Constants.CODE_ERROR_DEFAULT);
                        }
                    });
                }else{
                    // Stopping leaves the dialog showing; handleMessage dismisses it once the
                    // result or an error message arrives.
                    view.clearAnimation();
                    iflyAnalytics.stop();
                    progressDialog.show();
                }
                break;
            case R.id.btnLeft:
                // There is no move before the first page.
                if(currentPager > 0) {
                    viewPager.setCurrentItem(currentPager - 1);
                }
                break;
            case R.id.btnRight:
                // The index is never negative here, so a tap always asks for the next page;
                // ViewPager keeps the requested index within its page count.
                if(currentPager >= 0) {
                    viewPager.setCurrentItem(currentPager + 1);
                }
                break;
            case R.id.btnComplete:
                // Request code REQUEST_STATISTICAL_RESTART; onActivityResult restarts the data when
                // resultCode is REQUEST_STATISTICAL_RESTART.
                Intent intent = new Intent(this,StatisticalPeformanceActivity.class);
                intent.putExtra("type","study");
                startActivityForResult(intent, Constants.REQUEST_STATISTICAL_RESTART);
                break;
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        boolean result = SPUtils.isScore();
        int currentPager = viewPager.getCurrentItem();
        // Selecting a page past index 2 without a score calls scoreAction and steps back one page.
        // For example, a swipe from 2 to 3 returns to 2, and that setCurrentItem runs this method
        // again for page 2, which passes the gate.
        if(currentPager >2&&!result){
            scoreAction();
            viewPager.setCurrentItem(currentPager-1);
            return;
        }
        // Progress is 1-based, so page index 4 shows 5.
        progressBar.setProgress(position + 1);
        this.currentPager = viewPager.getCurrentItem();
        showBtnComplete(position);
        // loadData restores this saved location the next time the words load.
        SPUtils.setStudyLocation(this.currentPager);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case Constants.CODE_COMPELETED:
                final String evaluationLibraryAnalytic = message.getData().getString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT);
                // The score is computed again from the word and the analysis text, then stored as
                // a string on the item that was recorded (arg1).
                int score = ScoreUtils.getEvaluationScore(allDataList.get(message.arg1).getWord().getWord(),
                        evaluationLibraryAnalytic);
                final RecentStudyWordScore recentStudyWordScore = allDataList.get(message.arg1);
                recentStudyWordScore.setScore(String.valueOf(score));
                recentStudyWordScore.setContent(evaluationLibraryAnalytic);

                // The word's score is persisted through the presenter before the record
                // bookkeeping below, and the study location is saved again.
                getPresenter().updateWordScore(recentStudyWordScore);
                currentPager = viewPager.getCurrentItem();
                SPUtils.setStudyLocation(currentPager);
                // On the first score of a round, the record is built off the main thread and then
                // saved together with this word's record score.
                if(studyRecord == null){
                    new Thread(new AsyncThread<StudyRecord,RecentStudyWordScore>(recentStudyWordScore){

                        @Override
                        protected StudyRecord runAsyncThread(RecentStudyWordScore wordScore) {
                            // Counts every word with a non-empty score, including the one set just
                            // above. With 10 words and 3 scored, learned is 3 and notLearned is 7.
                            int learned = 0;
                            for(RecentStudyWordScore studyWord : allDataList) {
                                if(!StringUtils.isEmpty(studyWord.getScore())) {
                                    learned++;
                                }
                            }
                            studyRecord =  new StudyRecord();
                            studyRecord.setDate(new Date());
                            studyRecord.setBook(wordScore.getBook());
                            studyRecord.setUnit(wordScore.getUnit());
                            studyRecord.setUser(wordScore.getUser());
                            studyRecord.setType(Constants.Module.WORD);
                            studyRecord.setLearned(learned);
                            studyRecord.setNotLearned(allDataList.size() - studyRecord.getLearned());
                            return studyRecord;
                        }

                        @Override
                        protected void runMainThread(StudyRecord record) {
                            // Runs on the main thread with the record built above; the record is
                            // saved before its record score.
                            getPresenter().saveStudyRecord(record);
                            //同时保存StudyRecordScore
                            getPresenter().saveStudyRecordScore(studyRecord,recentStudyWordScore);
                        }

                    }).start();
                }else{
                    // The branch below reads the studyWordScore field, which
                    // loadData(StudyWordScore) sets.
                    getPresenter().findStudyRecordScore(studyRecord,recentStudyWordScore);
                    if(studyWordScore != null) {
                        // When a record score is present, only its content and score are replaced,
                        // so the learned count stays the same.
                        studyWordScore.setContent(evaluationLibraryAnalytic);
                        studyWordScore.setScore(String.valueOf(score));
                        getPresenter().updateStudyRecordScore(studyWordScore);
                    }else{
                        // When it is null, learned grows by one and notLearned is derived again;
                        // for example, 10 words with 3 learned become 4 and 6. Then this word's
                        // record score is saved.
                        studyRecord.setLearned(studyRecord.getLearned() + 1);
                        studyRecord.setNotLearned(allDataList.size() - studyRecord.getLearned());
                        studyRecord.update();
                        getPresenter().saveStudyRecordScore(studyRecord,recentStudyWordScore);
                    }
                }
                // Redraws the pages so the new score shows, and ends the recording state of the
                // voice button.
                moduleAdapter.notifyDataSetChanged();
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                Log.d("debug_log","score--->" + score + "result--->" + evaluationLibraryAnalytic);
                break;
            // Each failure case clears the button animation and dismisses the dialog, so the next
            // tap on btnVoice starts a fresh recording.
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
    protected void onResume() {
        super.onResume();
        int currentPager = viewPager.getCurrentItem();
        boolean result = SPUtils.isScore();
        // The prompt appears on return only while the countdown is still running and the page is
        // at the gate, where a refused step leaves it (index 2), or past it. The timer is
        // cancelled first.
        if(timeLeft>0&&mCountDownTimerUtils != null&&currentPager >=2&&!result){
            mCountDownTimerUtils.cancel();
           scoreAction();
        }
    }

    @Override
    public void loadData(List<RecentStudyWordScore> wordList) {
        // Refilled in place because the adapter holds this list. An empty list gives a maximum of
        // 0 and keeps the complete button hidden, since size - 1 is -1.
        allDataList.clear();
        allDataList.addAll(wordList);
        progressBar.setMax(allDataList.size());
        moduleAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        // Restores the page saved by onPageSelected and handleMessage.
        viewPager.setCurrentItem(SPUtils.getStudyLocation());
        showBtnComplete(viewPager.getCurrentItem());
    }

    @Override
    public void loadData(StudyWordScore studyWordScore) {
        // Kept for the next CODE_COMPELETED message to be handled; the dialog is dismissed here as
        // well.
        this.studyWordScore = studyWordScore;
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The check is on resultCode, not requestCode.
        if(resultCode == Constants.REQUEST_STATISTICAL_RESTART){
            progressDialog.show();
            // A new round: the next score starts a new record.
            studyRecord = null;
            getPresenter().clearAndRestartData(SPUtils.getStudyBookId(),
                    SPUtils.getStudyUintId(),SPUtils.getUserId());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearComplete() {
        // Returns to the first page after the presenter has cleared the data; if the pager was
        // elsewhere, onPageSelected then saves location 0.
        viewPager.setCurrentItem(0);
    }

    private void showBtnComplete(int position) {
        // Visible only on the last page, for example at position 9 of 10 words.
        if(position == allDataList.size() - 1) {
            btnComplete.setVisibility(View.VISIBLE);
        }else{
            btnComplete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCurrentPagerPosition() {
        return currentPager;
    }

    @Override
    protected StudyWordPresenter bindPresenter() {
        return new StudyWordPresenter(this);
    }

    public void startAnimation(View view) {
        // Fades from 30% to full opacity every 2000 ms and repeats until it is cleared; while it
        // is on the button, recording is in progress.
        alphaAnimation = new AlphaAnimation(0.3f,1f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        view.startAnimation(alphaAnimation);
    }
}
