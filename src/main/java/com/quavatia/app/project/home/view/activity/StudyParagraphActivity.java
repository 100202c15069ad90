/*
 * Lets a user step through a unit's paragraphs in a pager, read each one aloud for speech
 * recognition, and records a score for each paragraph. The presenter delivers data to loadData,
 * which fills the list the pager adapter draws from. Recognition callbacks post messages to the
 * handler, and handleMessage scores the text, updates the paragraph, and creates or updates the
 * unit's study record. From the fourth paragraph on, users whose evaluation flag is not set are
 * sent to scoreAction instead. The current page is saved through SPUtils so the next visit resumes
 * there.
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
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.base.model.bean.StudyParagraphScore;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.StudyParagraphPresenter;
import com.quavatia.app.project.home.view.StudyParagraphView;
import com.quavatia.app.project.home.view.adapter.StudyParagraphPagerAdapter;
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

public class StudyParagraphActivity extends BaseActivity<StudyParagraphPresenter, StudyParagraphView> implements UIHandler.IHandler, ViewPager.OnPageChangeListener, StudyParagraphView {
    private StudyParagraphPagerAdapter moduleAdapter;
    protected List<RecentStudyParagraphScore> allDataList; //所有的数据集合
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
     * Holds the page of the last selection or scored recording. It stays -1 until one of these
     * happens, and getCurrentPagerPosition reports it.
     */
    private int currentPager = -1;
    private AlphaAnimation alphaAnimation; //语音按钮上的动画
    /**
     * Created on the first score of a session and reused after that; reset to null when the user
     * restarts from the statistics screen.
     */
    private StudyRecord studyRecord; //当前学习记录
    /**
     * Only loadData(StudyParagraphScore) fills this from the presenter; handleMessage uses it to
     * choose between updating an existing score and adding a new one.
     */
    private StudyParagraphScore studyParagraphScore; //单个段落的学习成绩
    private boolean isClean;

    @Override
    protected void initEventAndData() {
        appTitle.setText("段落学习");
        setReturnButton();
        // This must be registered first, because recognition results and errors come back only as
        // handler messages.
        super.handler.setHandler(this);

        if (allDataList == null) {
            allDataList = new ArrayList<>();
        }
        // Shows 1 before any data arrives; the maximum is set only once loadData knows the
        // paragraph count.
        progressBar.setProgress(viewPager.getCurrentItem() + 1);
        moduleAdapter = new StudyParagraphPagerAdapter(this, allDataList);
        moduleAdapter.setOnClickAudioListener(new StudyParagraphPagerAdapter.OnClickAudioListener() {
            @Override
            public void onClickAudioListener(View view, int position) {
                try {
                    // The audio path is resolved inside the app's assets; if the file cannot be
                    // opened, the exception is only printed and nothing plays.
                    AssetFileDescriptor fd = getAssets().openFd(allDataList.get(position).getParagraph().getAudioPath()); //声音的路径
                    EnglishAudioPlayer.getInstance().play(fd);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        viewPager.setAdapter(moduleAdapter);
        viewPager.addOnPageChangeListener(this);

        // loadData dismisses this once the presenter delivers the paragraphs.
        progressDialog.show();
        isClean = getIntent().getBooleanExtra("review_location", false); //是否清空数据重新开始学习
        if (isClean) {
            // Both branches use the same book, unit and user ids from SPUtils; the extra only
            // picks between clearAndRestartData and findAllRecentParagraph.
            getPresenter().clearAndRestartData(SPUtils.getStudyBookId(), SPUtils.getStudyUintId(), SPUtils.getUserId());
        } else {
            getPresenter().findAllRecentParagraph(SPUtils.getStudyBookId(), SPUtils.getStudyUintId(), SPUtils.getUserId());
        }
    }

    @OnClick({R.id.btnVoice, R.id.btnLeft, R.id.btnRight, R.id.btnComplete})
    public void onClick(View view) {
        final int currentItem = viewPager.getCurrentItem(); //当前段落的下标
        /**
         * 是否进行过评测
         */
        boolean isScore = SPUtils.isScore();
        // Indices 0 to 2 are open. From index 3 (the fourth paragraph) on, every button leads to
        // scoreAction until SPUtils.isScore returns true.
        if (currentItem > 2 && !isScore) {
            scoreAction();
            return;
        }

        switch (view.getId()) {
            case R.id.btnVoice: //语音识别
                // A second tap finds the animation still running and takes the else branch, which
                // stops recognition.
                if (view.getAnimation() == null) { //没有动画表示即将开始识别
                    startAnimation(view);
                    iflyAnalytics.start(new IFLYAnalytics.MyRecognizeListenter() {
                        @Override
                        public void setTextResult(String text) {
                            int score = ScoreUtils.getEvaluationScore(text, allDataList.get(currentItem).getParagraph().getParagraph());
                            Message message = Message.obtain();
                            message.what = Constants.CODE_COMPELETED;
                            // The index is captured at tap time and sent as arg1, so a result that
                            // arrives after a swipe is still stored on the paragraph that was
                            // read.
                            message.arg1 = currentItem;
                            Bundle data = new Bundle();
                            data.putString("evaluation_result", String.valueOf(score));
                            data.putString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT, text);
                            message.setData(data); //保存语音识别的文本
                            // Views are touched only in handleMessage, which this message reaches.
                            handler.sendMessage(message);
                        }

                        @Override
                        public void error(SpeechError error) {
                            handler.sendEmptyMessage(Constants.CODE_ERROR_DEFAULT);
                        }
                    });
                } else {
                    view.clearAnimation();
                    iflyAnalytics.stop();
                    // The dialog stays up until handleMessage receives a result or an error and
                    // dismisses it.
                    progressDialog.show();
                }

                break;
            case R.id.btnLeft://往前一个段落
                if (currentItem > 0) {
                    viewPager.setCurrentItem(currentItem - 1);
                }
                break;
            case R.id.btnRight:
                if (currentItem >= 0) {
                    viewPager.setCurrentItem(currentItem + 1);
                }
                break;
            case R.id.btnComplete: //学习完成之后跳转到成绩界面
                // The statistics screen returns its result to onActivityResult, where one result
                // code starts a new round.
                Intent intent = new Intent(this, StatisticalPeformanceActivity.class);
                intent.putExtra("type", "study");
                startActivityForResult(intent, Constants.REQUEST_STATISTICAL_RESTART);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constants.CODE_COMPELETED: //语音评测
                String result = msg.getData().getString(IFLYEvaluationAndAnalytics.ANALYZE_RESULT);
                // The score is recomputed from the recognized text for the page that was recorded
                // (arg1), not taken from the bundle.
                int score = ScoreUtils.getEvaluationScore(allDataList.get(msg.arg1).getParagraph().getParagraph(), result);
                RecentStudyParagraphScore paragraphAndScore = allDataList.get(msg.arg1);
                // The score is kept as a string and the recognized text is stored with it; the
                // presenter then saves the updated item.
                paragraphAndScore.setScore(String.valueOf(score));
                paragraphAndScore.setContent(result);
                getPresenter().updateParagraphScore(paragraphAndScore);
                currentPager = viewPager.getCurrentItem();
                // Saving the page here lets the next visit reopen at the paragraph just scored.
                SPUtils.setStudyLocation(currentPager);
                if (studyRecord == null) {
                    // First score of the session: runAsyncThread builds the study record from the
                    // whole list and passes it to runMainThread, which saves the record and this
                    // first score.
                    new Thread(new AsyncThread<StudyRecord, RecentStudyParagraphScore>(paragraphAndScore) {
                        @Override
                        protected StudyRecord runAsyncThread(RecentStudyParagraphScore paragraphScore) {
                            int learned = 0;
                            // Counts paragraphs with a non-empty score, including the one just
                            // set. For example, 10 paragraphs with 4 scored give learned 4 and
                            // notLearned 6.
                            for (RecentStudyParagraphScore value : allDataList) {
                                if (!StringUtils.isEmpty(value.getScore())) {
                                    learned++;
                                }
                            }
                            studyRecord = new StudyRecord();
                            studyRecord.setDate(new Date());
                            studyRecord.setBook(paragraphScore.getBook());
                            studyRecord.setUnit(paragraphScore.getUnit());
                            studyRecord.setUser(paragraphScore.getUser());
                            studyRecord.setType(Constants.Module.PARAGRAPH);
                            studyRecord.setLearned(learned);
                            studyRecord.setNotLearned(allDataList.size() - studyRecord.getLearned());
                            return studyRecord;
                        }

                        @Override
                        protected void runMainThread(StudyRecord result) {
                            getPresenter().saveStudyRecord(result);
                            getPresenter().saveStudyRecordScore(studyRecord, paragraphAndScore);
                        }
                    }).start();
                } else {
                    // Later scores ask the presenter for this record's existing score for the
                    // paragraph. A non-null studyParagraphScore is rewritten; otherwise the
                    // paragraph counts as newly learned and a score entry is added.
                    getPresenter().findStudyRecordScore(studyRecord, paragraphAndScore);
                    if (studyParagraphScore != null) {
                        studyParagraphScore.setContent(result);
                        studyParagraphScore.setScore(String.valueOf(score));
                        getPresenter().updateStudyRecordScore(studyParagraphScore);
                    } else {
                        // The counts move by one instead of being recounted: learned 4 of 10
                        // becomes 5, and notLearned becomes 5.
                        studyRecord.setLearned(studyRecord.getLearned() + 1);
                        studyRecord.setNotLearned(allDataList.size() - studyRecord.getLearned());
                        studyRecord.update();
                        getPresenter().saveStudyRecordScore(studyRecord, paragraphAndScore);
                    }
                }

                // Redraws the pages so the new score and text show.
                moduleAdapter.notifyDataSetChanged();
                // Clearing the animation resets the voice button so the next tap starts a new
                // recording; each handled error case below does the same.
                btnVoice.clearAnimation();
                progressDialog.dismiss();
                Log.d("debug_log", "score--->" + score + "result--->" + result);
                break;
            case Constants.CODE_ERROR_DEFAULT: //语音识别失败，弹窗提示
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
        final int currentItem = viewPager.getCurrentItem(); //当前段落的下标
        /**
         * 是否进行过评测
         */
        boolean isScore = SPUtils.isScore();

        // timeLeft and the timer come from the base class. When the activity resumes with the
        // pager on index 2 or later and the evaluation flag unset, the timer is cancelled and
        // scoreAction runs.
        if (timeLeft > 0 && mCountDownTimerUtils != null) {
            if (currentItem >= 2 && !isScore) {
                mCountDownTimerUtils.cancel();
                scoreAction();
            }
        }

    }

    @Override
    public void loadData(List<RecentStudyParagraphScore> data) {
        // The list is refilled in place and the adapter notified. The pager then jumps to the
        // saved page, and the complete button is set for that page.
        allDataList.clear();
        allDataList.addAll(data);
        progressBar.setMax(allDataList.size());
        moduleAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        viewPager.setCurrentItem(SPUtils.getStudyLocation());
        showComplete(viewPager.getCurrentItem());
    }

    @Override
    public void loadData(StudyParagraphScore paragraphScore) {
        // May be null, which handleMessage takes to mean the record has no score yet for this
        // paragraph.
        this.studyParagraphScore = paragraphScore;
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code triggers a restart; REQUEST_STATISTICAL_RESTART is also the request
        // code used when opening the statistics screen.
        if (resultCode == Constants.REQUEST_STATISTICAL_RESTART) { //重新开始学习
            progressDialog.show();
            // A new round: the next score starts a new record.
            studyRecord = null;
            getPresenter().clearAndRestartData(SPUtils.getStudyBookId(), SPUtils.getStudyUintId(), SPUtils.getUserId());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearComplete() {
        // Returns to the first paragraph once the presenter has finished clearing.
        viewPager.setCurrentItem(0);
    }

    public void startAnimation(View view) { //语音图标的动画
        // Fades between 30% and full opacity every 2000 ms and keeps repeating until
        // clearAnimation stops it.
        alphaAnimation = new AlphaAnimation(0.3f, 1f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        view.startAnimation(alphaAnimation);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        boolean isScore = SPUtils.isScore();
        final int currentItem = viewPager.getCurrentItem(); //当前段落的下标
        // Swiping to index 3 without the flag runs scoreAction and moves back to index 2, which
        // calls this method again for index 2.
        if (currentItem > 2 && !isScore) {
            scoreAction();
            viewPager.setCurrentItem(currentItem - 1); //回到原来的段落
            return;
        }

        // position counts from zero, so the first paragraph shows progress 1 of the size set in
        // loadData.
        progressBar.setProgress(position + 1);
        currentPager = viewPager.getCurrentItem();
        showComplete(position);
        SPUtils.setStudyLocation(currentPager);
    }

    /**
     * 根据当前所在段落的位置显示完成按钮，即当段落位置到达所有段落的最后一个时就显示完成按钮
     */
    private void showComplete(int position) {
        Log.d("debug_log", "测试数据的大小，以便测试是否是最后一页，显示完成按钮 " + allDataList.size());
        // With 5 paragraphs, only position 4 shows the button; an empty list gives -1, so the
        // button stays hidden.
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
    protected StudyParagraphPresenter bindPresenter() {
        // The presenter receives this activity, which also serves as its view through bindView.
        return new StudyParagraphPresenter(this);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_study_paragraph;
    }

    @Override
    protected StudyParagraphView bindView() {
        return this;
    }

    @Override
    public int getCurrentPagerPosition() {
        return currentPager;
    }


}
