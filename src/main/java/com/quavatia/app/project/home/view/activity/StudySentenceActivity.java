/*
 * Runs sentence study for one book unit on a page-per-sentence pager. The presenter fills
 * allDataList, which the adapter shares, and the activity restores the saved page. A voice tap
 * records speech through iflyAnalytics, and the result comes back as a handler message that scores
 * the sentence against its text. The message handler then saves the score, and creates or updates
 * the round's StudyRecord. Paging beyond index 2 needs SPUtils.isScore(); otherwise scoreAction()
 * runs. Each page change or score stores the position with SPUtils.setStudyLocation.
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
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudySentenceScore;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.StudySentencePresenter;
import com.quavatia.app.project.home.view.StudySentenceView;
import com.quavatia.app.project.home.view.adapter.StudySentencePagerAdapter;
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

public class StudySentenceActivity extends BaseActivity<StudySentencePresenter, StudySentenceView> implements UIHandler.IHandler, ViewPager
        .OnPageChangeListener, StudySentenceView {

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
     * Stays -1 until a page is selected or a score arrives; getCurrentPagerPosition() returns it
     * to the presenter.
     */
    private int currentPager = -1;

    private StudySentencePagerAdapter moduleAdapter;

    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    protected List<RecentStudySentenceScore> allDataList;

    private AlphaAnimation alphaAnimation;

    /**
     * Null means the next score starts a new record for this round; onActivityResult resets it on
     * restart.
     */
    private StudyRecord studyRecord;

    /**
     * Set by loadData(StudySentenceScore); the scoring branch reads it to choose between updating
     * an existing score and adding a new one.
     */
    private StudySentenceScore studySentenceScore;

    private boolean isClean;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_study_sentence;
    }

    @Override
    protected void initEventAndData() {
        appTitle.setText("句子学习");
        setReturnButton();
        handler.setHandler(this);
        // Creates the list only when none is set, so a list assigned before this point is kept.
        if (allDataList == null) {
            allDataList = new ArrayList<>();
        }

        // Progress is 1-based: page 0 shows 1 of the max that loadData sets.
        progressBar.setProgress(viewPager.getCurrentItem() + 1);
        moduleAdapter = new StudySentencePagerAdapter(this, allDataList);
        moduleAdapter.setOnClickAudioListener(new StudySentencePagerAdapter.OnClickAudioListener() {
            @Override
            public void onClickAudioListener(View view, int position) {
                try {
                    // The sentence's audio path is opened as an asset; an IOException is only
                    // printed, so the tap plays nothing.
                    AssetFileDescriptor fileDescriptor = getAssets().openFd(allDataList.get
                            (position).getSentence().getAudioPath());
                    EnglishAudioPlayer.getInstance().play(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        viewPager.setAdapter(moduleAdapter);
        viewPager.addOnPageChangeListener(this);


        // Stays up until loadData dismisses it after the presenter returns the sentences.
        progressDialog.show();

        // A restart clears earlier scores instead of resuming them.
        boolean isRestart = getIntent().getBooleanExtra("review_location", false);
        if (isRestart) {
            getPresenter().clearAndRestartData(SPUtils.getStudyBookId(), SPUtils.getStudyUintId(), SPUtils.getUserId());
        } else {
            getPresenter().findAllRecentSentence(SPUtils.getStudyBookId(), SPUtils
                    .getStudyUintId(), SPUtils.getUserId());
        }

        iflyEvaluationAndAnalytics.setEvaluationParamater("category", "read_sentence");

    }

    @OnClick({R.id.btnVoice, R.id.btnLeft, R.id.btnRight, R.id.btnComplete})
    public void onClick(View view) {
        final int currentIndex = viewPager.getCurrentItem();
        boolean isScore = SPUtils.isScore();
        // The gate applies to every button: on index 3 or beyond without isScore, even Back and
        // Complete only run scoreAction().
        if (currentIndex > 2 && !isScore) {
            scoreAction();
           return;
        }

        switch (view.getId()) {
            case R.id.btnVoice:
                // The running animation doubles as the "recording" flag. The first tap starts
                // recognition, and the second stops it and shows the dialog until CODE_COMPELETED
                // or an error message dismisses it.
                if (view.getAnimation() == null) {
                    startAnimation(view);
                    iflyAnalytics.start(new IFLYAnalytics.MyRecognizeListenter() {
                        @Override
                        public void setTextResult(String result) {
                            // arg1 carries the index captured at tap time, so the score goes to
                            // the sentence where recording started even if the page changed
                            // meanwhile.
                            double score = ScoreUtils.getEvaluationScore(result, allDataList.get(currentIndex).getSentence().getSentence());
                            Message message = Message.obtain();
                            message.what = Constants.CODE_COMPELETED;
                            message.arg1 = currentIndex;
                            Bundle bundle = new Bundle();
                            bundle.putString("evaluation_result", score + "");
                            bundle.putString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT, result);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                        @Override
                        public void error(SpeechError speechError) {
                            handler.sendEmptyMessage(Constants.CODE_ERROR_DEFAULT);
                        }
                    });
                } else {
                    view.clearAnimation();
                    iflyAnalytics.stop();
                    // The dialog blocks input until handleMessage receives a result or an error.
                    progressDialog.show();
                }
                break;
            case R.id.btnLeft:
                // Index 0 has no previous page, so the tap is ignored there.
                if (currentIndex > 0) {
                    viewPager.setCurrentItem(currentIndex - 1);
                }
                break;
            case R.id.btnRight:
                // There is no upper check here; ViewPager clamps an index past the last page.
                if (currentIndex >= 0) {
                    viewPager.setCurrentItem(currentIndex + 1);
                }
                break;

            case R.id.btnComplete:
                Intent intent = new Intent(this,StatisticalPeformanceActivity.class);
                intent.putExtra("type", "study");
                // The statistics screen may answer with REQUEST_STATISTICAL_RESTART as its result
                // code, which onActivityResult handles.
                startActivityForResult(intent, Constants.REQUEST_STATISTICAL_RESTART);
                break;
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constants.CODE_COMPELETED:
                String result = msg.getData().getString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT);
                // The reference sentence goes first and the recognized text second; the int result
                // is stored as a string on the sentence.
                int score = ScoreUtils.getEvaluationScore(allDataList.get(msg.arg1).getSentence()
                        .getSentence(), result);//基准，评分
                final RecentStudySentenceScore recentStudySentenceScore = allDataList.get(msg.arg1);
                recentStudySentenceScore.setScore(String.valueOf(score));
                recentStudySentenceScore.setContent(result);
                getPresenter().updateSentenceScore(recentStudySentenceScore);
                // Saving the position here also covers a score given without any page change since
                // launch.
                currentPager = viewPager.getCurrentItem();
                SPUtils.setStudyLocation(currentPager);


                // The first score of a round builds the record off the main thread. It counts
                // every sentence with a non-empty score, including this one, which is already set.
                // For example, 4 scored out of 10 gives learned 4 and notLearned 6.
                if (studyRecord == null) {
                    new Thread(new AsyncThread<StudyRecord, RecentStudySentenceScore>(recentStudySentenceScore) {
                        @Override
                        protected StudyRecord runAsyncThread(RecentStudySentenceScore recentStudySentenceScore) {
                            int learned = 0;
                            for (RecentStudySentenceScore studySentenceScore : allDataList) {
                                if (!StringUtils.isEmpty(studySentenceScore.getScore())) {
                                    learned++;
                                }
                            }
                            // 记录学习模块句子的信息
                            studyRecord = new StudyRecord();
                            studyRecord.setDate(new Date());
                            studyRecord.setBook(recentStudySentenceScore.getBook());
                            studyRecord.setUnit(recentStudySentenceScore.getUnit());
                            studyRecord.setUser(recentStudySentenceScore.getUser());
                            studyRecord.setType(Constants.Module.SENTENCE);// 句子
                            studyRecord.setLearned(learned);
                            studyRecord.setNotLearned(allDataList.size() - studyRecord.getLearned());
                            return studyRecord;
                        }

                        @Override
                        protected void runMainThread(StudyRecord studyRecord) {
                            getPresenter().saveStudyRecord(studyRecord);
                            // Reads the field that the background step assigned, which is the same
                            // record passed in.
                            getPresenter().saveStudyRecordScore(StudySentenceActivity.this.studyRecord, recentStudySentenceScore);
                        }
                    }).start();
                } else {
                    // Later scores reuse the record. A non-null studySentenceScore means the
                    // sentence already had a score, which is overwritten. Otherwise learned rises
                    // by one: 4 of 10 becomes 5, with notLearned 5.
                    getPresenter().findStudyRecordScore(studyRecord, recentStudySentenceScore);
                    if (studySentenceScore != null) {
                        studySentenceScore.setContent(result);
                        studySentenceScore.setScore(String.valueOf(score));
                        getPresenter().updateStudyRecordScore(studySentenceScore);
                    } else {
                        studyRecord.setLearned(studyRecord.getLearned() + 1);
                        studyRecord.setNotLearned(allDataList.size() - studyRecord.getLearned());
                        studyRecord.update();
                        getPresenter().saveStudyRecordScore(studyRecord, recentStudySentenceScore);
                    }
                }

                // Redraws pages so the new score and recognized text show.
                moduleAdapter.notifyDataSetChanged();

                // Clearing the animation resets the recording flag so the next tap starts a new
                // recording.
                btnVoice.clearAnimation();
                progressDialog.dismiss();

                Log.d("debug_log", "score--->" + score + "result--->" + result);
                break;

            // Each error path clears the same two states as success, so the voice button is usable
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
    protected void onResume() {
        super.onResume();
        int currentIndex = viewPager.getCurrentItem();
        boolean isScore = SPUtils.isScore();

        // Returning to the gate (index 2, where a refused step leaves the page) or past it with
        // the countdown still running cancels it and prompts again.
        if (timeLeft > 0 && mCountDownTimerUtils != null && currentIndex >= 2 && !isScore) {
            mCountDownTimerUtils.cancel();
            scoreAction();
        }
    }

    @Override
    public void loadData(List<RecentStudySentenceScore> data) {
        // Clear and addAll keep the adapter's list reference valid.
        allDataList.clear();
        allDataList.addAll(data);
        progressBar.setMax(allDataList.size());
        moduleAdapter.notifyDataSetChanged();

        progressDialog.dismiss();
        // Restores the saved page. The Complete button is set directly because selecting the page
        // already shown raises no page-change event.
        viewPager.setCurrentItem(SPUtils.getStudyLocation());
        showBtnComplete(viewPager.getCurrentItem());
    }

    @Override
    public void loadData(StudySentenceScore info) {
        // May be null; the scoring branch then treats the sentence as newly learned.
        studySentenceScore = info;
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This checks the result code, not the request code. REQUEST_STATISTICAL_RESTART clears the
        // scores and reloads, and clearComplete() then returns to the first page.
        if (resultCode == Constants.REQUEST_STATISTICAL_RESTART) {
            progressDialog.show();
            // A new round: the next score starts a new record.
            studyRecord = null;
            getPresenter().clearAndRestartData(SPUtils.getStudyBookId(), SPUtils.getStudyUintId(), SPUtils.getUserId());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearComplete() {
        // Sets the pager back to the first sentence once cleared data is reloaded.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        boolean isScore = SPUtils.isScore();
        final int currentIndex = viewPager.getCurrentItem();
        // A swipe to index 3 without isScore prompts and steps back to 2. That step fires this
        // method again with index 2, which passes and saves location 2.
        if (currentIndex > 2 && !isScore){
            scoreAction();
            viewPager.setCurrentItem(currentIndex - 1);
            return;
        }

        progressBar.setProgress(position + 1);
        currentPager = viewPager.getCurrentItem();
        showBtnComplete(position);
        SPUtils.setStudyLocation(currentPager);
    }

    private void showBtnComplete(int position) {
        // Only the last page shows Complete; with an empty list, size - 1 is -1 and no page
        // matches.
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
    protected StudySentencePresenter bindPresenter() {
        return new StudySentencePresenter(this);
    }

    @Override
    protected StudySentenceView bindView() {
        return this;
    }


    /**
     * Pulses alpha from 0.3 to 1 every 2 s and repeats until cleared; onClick uses the view's
     * animation being non-null as "recording".
     */
    public void startAnimation(View view) {
        alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        view.startAnimation(alphaAnimation);
    }

}
