/*
 * Manages sentence review for one book and user in the same way as the paragraph and phrase
 * presenters. A background thread loads the recent sentence score rows, creates one per sentence
 * of the book on first use, and delivers them to the view. It also saves history rows copied from
 * recent rows under a ReviewRecord, and can reset every recent row's score and content. The
 * methods other than the two thread-based ones call the model synchronously.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.model.bean.ReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.Sentence;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.ReviewSentenceModel;
import com.quavatia.app.project.home.view.ReviewSentenceView;
import com.quavatia.app.project.widget.AsyncThread;

import java.util.List;

public class ReviewSentencePresenter extends BasePresenter<ReviewSentenceView> {

    private final ReviewSentenceModel model;

    public ReviewSentencePresenter(Context context) {
        super(context);
        model = new ReviewSentenceModel(context);
    }

    /**
     * Starts a new thread on every call, so concurrent calls can seed duplicate rows when neither
     * finds existing ones.
     */
    public void findAllRecentSentence(final long bookId, final long userId) {
        AsyncThread<List<RecentReviewSentenceScore>,ReviewSentenceModel> asyncThread =
                new AsyncThread<List<RecentReviewSentenceScore>,ReviewSentenceModel>(model) {

                    @Override
                    protected List<RecentReviewSentenceScore> runAsyncThread(ReviewSentenceModel model) {
                        final List<RecentReviewSentenceScore> recentSentenceList =  model.findAllRecentReviewSentence(bookId,userId);
                        // When the user has no rows for this book, each sentence gets a new recent
                        // row, which is inserted and then appended, so the view receives the new
                        // rows directly.
                        if(recentSentenceList.size() == 0){
                            //没有记录时，为该书的全部句子生成记录
                            List<Sentence> sentenceList = model.findAllSentence(bookId);
                            for (Sentence sentence : sentenceList) {
                                RecentReviewSentenceScore recentSentence = new RecentReviewSentenceScore();
                                recentSentence.setUserId(userId);
                                recentSentence.setBook(sentence.getBook());
                                recentSentence.setUnit(sentence.getUnit());
                                recentSentence.setSentence(sentence);
                                model.saveRecentSentenceAndScore(recentSentence);
                                // Depends on the model's list accepting add; each appended row
                                // already holds the key from its insert, which updateSentenceScore
                                // relies on.
                                recentSentenceList.add(recentSentence);
                            }
                        }
                        return recentSentenceList;
                    }

                    @Override
                    protected void runMainThread(List<RecentReviewSentenceScore> data) {
                        // Hands the loaded or seeded rows to the view when the background work
                        // completes.
                        getView().loadData(data);
                    }
                };
        Thread asyncTask = new Thread(asyncThread);
        asyncTask.start();
    }

    public void updateSentenceScore(RecentReviewSentenceScore sentence) {
        model.updateSentenceScore(sentence);
    }

    /**
     * Insert the record first, because the score copy and the score lookup both use the id
     * assigned to newRecord.
     */
    public void saveReviewRecord(ReviewRecord newRecord) {
        model.insertReviewRecord(newRecord);
    }

    /**
     * Saves a new history row holding the recent row's current score and content, linked to
     * newRecord and to the recent row it came from.
     */
    public void saveReviewRecordScore(ReviewRecord newRecord, RecentReviewSentenceScore recent) {
        ReviewSentenceScore score = new ReviewSentenceScore();
        score.setSentence(recent.getSentence());
        score.setBook(recent.getBook());
        score.setUnit(recent.getUnit());
        score.setUser(recent.getUser());
        score.setRecord(newRecord);
        score.setRecent(recent);
        score.setScore(recent.getScore());
        score.setContent(recent.getContent());
        model.insertReviewRecordScore(score);
    }

    /**
     * Passes the view the first saved score for this sentence under newRecord, or null when none
     * exists.
     */
    public void findReviewRecordScore(ReviewRecord newRecord, RecentReviewSentenceScore sentence) {
        List<ReviewSentenceScore> scoreList = model.findReviewRecordScore(newRecord.getUser(),newRecord.getId(),sentence.getSentence());
        getView().loadData(scoreList.size() > 0 ? scoreList.get(0) : null);
    }

    public void updateReviewRecordScore(ReviewSentenceScore score) {
        model.updateReviewRecordScore(score);
    }

    /**
     * Sets score and content to null on every recent row for the book and user, updating them one
     * at a time; nothing is seeded when no rows exist.
     */
    public void clearAndRestartData(final long bookId, final long userId){
        Thread asyncThread = new Thread(new AsyncThread<List<RecentReviewSentenceScore>,ReviewSentenceModel>(model) {

            List<RecentReviewSentenceScore> recentSentenceList;
            @Override
            protected List<RecentReviewSentenceScore> runAsyncThread(ReviewSentenceModel model) {
                recentSentenceList =  model.findAllRecentReviewSentence(bookId,userId);
                for(RecentReviewSentenceScore recentSentence : recentSentenceList){
                    recentSentence.setScore(null);
                    recentSentence.setContent(null);
                    ReviewSentencePresenter.this.model.updateSentenceScore(recentSentence);
                }
                // Without this check, get(0) would throw when the list is empty.
                if(!recentSentenceList.isEmpty()){
                    Log.e("debug_log","测试清空后的数据是"+recentSentenceList.get(0).getContent());
                }
                return recentSentenceList;
            }

            @Override
            protected void runMainThread(List<RecentReviewSentenceScore> data) {
                // The view gets the blanked rows first, and then the clearComplete signal.
                getView().loadData(data);
                getView().clearComplete();
            }
        });
        asyncThread.start();
    }

}
