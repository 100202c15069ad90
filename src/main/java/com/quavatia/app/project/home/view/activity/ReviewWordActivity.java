/*
 * Runs a word review round: words of the review book are shown one per page, each word's audio can
 * be played, the user can read a word aloud for a score, and the last page offers a completion
 * screen. initEventAndData asks the presenter for data, which returns through loadData. The voice
 * button starts speech analysis, and its callback posts a message that handleMessage turns into a
 * stored score and a review record. The review position is saved in SPUtils on page changes and on
 * scores so a later launch resumes there. Until SPUtils reports scoring done, pages past the third
 * trigger scoreAction instead.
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
import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.model.bean.ReviewWordScore;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.ReviewWordPresenter;
import com.quavatia.app.project.home.view.ReviewWordView;
import com.quavatia.app.project.home.view.adapter.ReviewWordPagerAdapter;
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

public class ReviewWordActivity extends BaseActivity<ReviewWordPresenter, ReviewWordView> implements ReviewWordView, UIHandler.IHandler,ViewPager.OnPageChangeListener {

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
     * Entries for the current round. loadData refills this same list in place, so the object
     * handed to the adapter in initEventAndData stays the one indexed by position in clicks and
     * messages.
     */
    protected List<RecentReviewWordScore> allDataList;
    private ReviewWordPagerAdapter moduleAdapter;
    private AlphaAnimation alphaAnimation;
    private boolean isClean;
    /**
     * Record for the current round. It is null until the first score of a round builds it, and it
     * is reset to null when the statistics screen asks for a restart.
     */
    private ReviewRecord reviewRecord;
    /**
     * Existing score for this record and word, as last delivered to loadData(ReviewWordScore).
     * Null means none was found.
     */
    private ReviewWordScore reviewWordScore;
    /**
     * Last page known to be shown, returned by getCurrentPagerPosition. It stays -1 until a page
     * is selected or a score is handled.
     */
    private int currentPager=-1;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_review_word;
    }

    @Override
    protected void initEventAndData() {
        appTitle.setText("单词复习");
        setReturnButton();
        // Routes messages posted from the speech callbacks to handleMessage on this activity.
        handler.setHandler(this);
        if (allDataList == null) {
            allDataList = new ArrayList<>();
        }
        // Progress is 1-based: page index 0 shows 1 out of the maximum, which loadData sets to the
        // list size.
        progressBar.setProgress(viewPager.getCurrentItem()+1);
        moduleAdapter = new ReviewWordPagerAdapter(this,allDataList);
        moduleAdapter.setOnClickAudioListener(new ReviewWordPagerAdapter.OnClickAudioListener() {
            @Override
            public void onClickAudioListener(View view, int position) {
                try {
                    // The word's audio path is opened from the app assets. On IOException the
                    // trace is printed and nothing plays.
                    AssetFileDescriptor fileDescriptor = getAssets().openFd(allDataList.get(position).getWord().getAudioPath());
                    EnglishAudioPlayer.getInstance().play(fileDescriptor);
                }catch (IOException e){
                    e.printStackTrace();
                }
            }

        });
        viewPager.setAdapter(moduleAdapter);
        viewPager.addOnPageChangeListener(this);
        // Stays up until loadData dismisses it.
        progressDialog.show();
        // A true "review_location" extra restarts the review book from cleared data; otherwise
        // its recent words are loaded.
        if (getIntent().getBooleanExtra("review_location",false)){
            getPresenter().clearAndRestartData(SPUtils.getReviewBookId(),SPUtils.getUserId());
        }else {
            getPresenter().findAllRecentWord(SPUtils.getReviewBookId(),SPUtils.getUserId());
        }
    }

    @OnClick({R.id.btnVoice,R.id.btnLeft,R.id.btnRight,R.id.btnComplete})
    public void onClick(View view) {
        // Captured as final so a later speech result is tied to the page where recording started.
        final int position = viewPager.getCurrentItem();
        boolean isEvaluation = SPUtils.isScore();
        //未评分时，第三页之后的操作都要先评分
        if (position > 2&&!isEvaluation) {
            // Index 3 is the fourth page, so the first three pages stay free to use. At position
            // 3, for example, every button, Left included, only calls scoreAction.
            scoreAction();
            return;
        }
        switch (view.getId()) {
            case R.id.btnLeft:
                if (position > 0) {
                    viewPager.setCurrentItem(position - 1);
                }
                break;
            case R.id.btnRight:
                if (position >= 0) {
                    viewPager.setCurrentItem(position + 1);
                }
                break;
            case R.id.btnComplete:
                // Started for a result, so onActivityResult can restart the round when the
                // statistics screen returns REQUEST_STATISTICAL_RESTART.
                Intent intent = new Intent(this, StatisticalPeformanceActivity.class);
                intent.putExtra("type","review");
                startActivityForResult(intent, Constants.REQUEST_STATISTICAL_RESTART);
                break;
            case R.id.btnVoice:
                // A running animation marks a recording in progress, so the same button both
                // starts and stops it.
                if (view.getAnimation()!=null){
                    view.clearAnimation();
                    // Stopping leaves the dialog up, and one of the handleMessage branches
                    // dismisses it.
                    iflyAnalytics.stop();
                    progressDialog.show();
                }else {
                    // The looping fade started here is cleared only by handleMessage or by a
                    // second press.
                    startAnimation(view);
                    iflyAnalytics.start(new IFLYAnalytics.MyRecognizeListenter() {
                        @Override
                        public void setTextResult(String result) {
                            // This runs in the recognizer callback, so views are not touched here;
                            // the result is posted to the handler as CODE_COMPELETED.
                            double score = ScoreUtils.getEvaluationScore(result, allDataList.get(position).getWord().getWord());
                            Message message = Message.obtain();
                            message.what = Constants.CODE_COMPELETED;
                            // arg1 carries the captured page index to handleMessage.
                            message.arg1 = position;
                            Bundle bundle = new Bundle();
                            bundle.putString("evaluation_result",score+"");
                            bundle.putString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT,result);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                        @Override
                        public void error(SpeechError speechError) {
                            // CODE_ERROR_DEFAULT shows the speech error toast and resets the
                            // button.
                            handler.sendEmptyMessage(Constants.CODE_ERROR_DEFAULT);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // CODE_COMPELETED is a score result and CODE_ERROR_DEFAULT a speech error; CODE_NET_ERROR
        // and CODE_NOT_SAY show their own toasts.
        // Every branch clears the button animation and dismisses the dialog.
        switch (msg.what){
            case Constants.CODE_COMPELETED:
                String result  = msg.getData().getString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT);
                // Uses the page that was recorded (arg1), even if another page shows now.
                int score = ScoreUtils.getEvaluationScore(allDataList.get(msg.arg1).getWord().getWord(), result);
                RecentReviewWordScore recentReviewWordScore = allDataList.get(msg.arg1);
                // The score and recognized text are written to the list entry and persisted
                // through the presenter before any record work.
                recentReviewWordScore.setScore(String.valueOf(score));
                recentReviewWordScore.setContent(result);
                getPresenter().updateWordScore(recentReviewWordScore);
                //保留当前位置
                currentPager = viewPager.getCurrentItem();
                // Saves the page showing when the score arrived, so a relaunch resumes there as
                // well as after a page change.
                SPUtils.setReviewLocation(currentPager);
                // On the first score of a round, the record is built from the whole list. For
                // example, with 10 entries of which 3 now have a non-empty score, learned is 3 and
                // notLearned is 7.
                if (reviewRecord == null){
                    new Thread(new AsyncThread<ReviewRecord,RecentReviewWordScore>(recentReviewWordScore) {
                        @Override
                        protected ReviewRecord runAsyncThread(RecentReviewWordScore wordScore) {
                            // Counts every entry with a non-empty score, including the one just
                            // set.
                            int learned = 0;
                            for (RecentReviewWordScore item : allDataList) {
                                if (!StringUtils.isEmpty(item.getScore())) {
                                    learned++;
                                }
                            }
                            reviewRecord = new ReviewRecord();
                            reviewRecord.setDate(new Date());
                            // Book and user are taken from the scored entry.
                            reviewRecord.setBook(wordScore.getBook());
                            reviewRecord.setUser(wordScore.getUser());
                            reviewRecord.setType(Constants.Module.WORD);
                            reviewRecord.setLearned(learned);
                            reviewRecord.setNotLearned(allDataList.size() - reviewRecord.getLearned());
                            return reviewRecord;
                        }

                        @Override
                        protected void runMainThread(ReviewRecord result) {
                            // result is the same object assigned to reviewRecord, so both saves
                            // use one record, and the score link is saved after the record itself.
                            getPresenter().saveReviewRecord(result);
                            getPresenter().saveReviewRecordScore(reviewRecord,recentReviewWordScore);
                        }
                    }).start();
                }else {
                    //获取学习历史记录评分，评分有就修改，没有就新添加
                    getPresenter().findReviewRecordScore(reviewRecord,recentReviewWordScore);
                    // Reads the field that loadData(ReviewWordScore) sets. A non-null value means
                    // this word already has a score in the record.
                    if (reviewWordScore != null ){
                        //有过评分，就进行评分修改
                        reviewWordScore.setContent(result);
                        reviewWordScore.setScore(String.valueOf(score));
                        getPresenter().updateReviewRecordScore(reviewWordScore);
                    }else {
                        // A word scored for the first time in this record moves one count from not
                        // learned to learned. For example, 3 learned of 10 becomes 4 learned and 6
                        // not learned.
                        reviewRecord.setLearned(reviewRecord.getLearned()+1);
                        reviewRecord.setNotLearned(allDataList.size() - reviewRecord.getLearned());
                        reviewRecord.update();
                        getPresenter().saveReviewRecordScore(reviewRecord,recentReviewWordScore);
                    }
                }
                // Redraws the pages so the new score shows.
                moduleAdapter.notifyDataSetChanged();
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                Log.d("debug_log", "score--->" + score+"result--->"+result);
                break;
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
        // A local value that shadows the field. The field is not updated here.
        int currentPager = viewPager.getCurrentItem();
        boolean isEvaluation = SPUtils.isScore();
        // Applies only while a countdown is active. Resuming at page 2 (where a refused step leaves
        // the page) or later without a score stops the timer and asks for scoring.
        if (timeLeft > 0 && mCountDownTimerUtils != null) {
            if (currentPager >= 2 && !isEvaluation) {
                mCountDownTimerUtils.cancel();
                scoreAction();
            }
        }
    }

    @Override
    public void loadData(List<RecentReviewWordScore> scores) {
        allDataList.clear();
        allDataList.addAll(scores);
        progressBar.setMax(allDataList.size());
        moduleAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        // Restores the saved review position, then decides the complete button from the page the
        // pager actually landed on.
        viewPager.setCurrentItem(SPUtils.getReviewLocation());
        showBtnComplete(viewPager.getCurrentItem());
    }

    @Override
    public void loadData(ReviewWordScore reviewWordScore) {
        // Kept for the next score of this word in handleMessage.
        this.reviewWordScore = reviewWordScore;
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks resultCode, not requestCode. A REQUEST_STATISTICAL_RESTART reloads the review book
        // from the start.
        if (resultCode == Constants.REQUEST_STATISTICAL_RESTART){
            progressDialog.show();
            // A new round: the next score starts a new record.
            reviewRecord = null;
            getPresenter().clearAndRestartData(SPUtils.getReviewBookId(),SPUtils.getUserId());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearComplete() {
        // Called by the view contract once the data is restarted, so the new round begins on the
        // first page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        boolean isEvaluation = SPUtils.isScore();
        int currentPager = viewPager.getCurrentItem();
        // Reaching index 3 or later without a score asks for scoring and steps back one page, for
        // example from 3 to 2. That page change runs this method again for page 2, which passes
        // the check and saves it.
        if (currentPager > 2&&!isEvaluation) {
            scoreAction();
            viewPager.setCurrentItem(currentPager - 1);
            return;
        }
        progressBar.setProgress(position+1);
        this.currentPager = viewPager.getCurrentItem();
        showBtnComplete(position);
        // Each selected page becomes the saved review location that loadData restores.
        SPUtils.setReviewLocation(position);
        Log.e("debug_log","测试当前页是多少"+position+"测试每次保存的位置是多少"+SPUtils.getReviewLocation());
    }

    private void showBtnComplete(int position){
        // The button is visible only on the last page, for example position 9 of 10 entries. An
        // empty list gives -1, which no page matches, so the button stays hidden.
        if (position == allDataList.size()-1){
            btnComplete.setVisibility(View.VISIBLE);
        }else {
            btnComplete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public int getCurrentPagerPosition(){
        return currentPager;
    }
    @Override
    protected ReviewWordPresenter bindPresenter() {
        return new ReviewWordPresenter(this);
    }

    @Override
    protected ReviewWordView bindView() {
        return this;
    }
    public void startAnimation(View btnVoice){
        // Fades from 30% to full opacity over 2 seconds and repeats Integer.MAX_VALUE times. The
        // instance is kept in alphaAnimation.
        alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        btnVoice.startAnimation(alphaAnimation);
    }
}
