/*
 * Runs phrase review for one book and user, following the same flow as the paragraph presenter. A
 * background thread loads the recent phrase score rows, seeds them from the book's phrases when
 * there are none, and hands them to the view. It also saves per-record history rows copied from
 * recent rows, and can blank every recent row. Everything except the two thread-based methods runs
 * synchronously on the caller's thread.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.bean.Phrase;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.ReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.ReviewPhraseModel;
import com.quavatia.app.project.home.view.ReviewPhraseView;
import com.quavatia.app.project.widget.AsyncThread;

import java.util.List;

public class ReviewPhrasePresenter extends BasePresenter<ReviewPhraseView> {

    private final ReviewPhraseModel model;

    public ReviewPhrasePresenter(Context context) {
        super(context);
        model = new ReviewPhraseModel(context);
    }

    /**
     * Each call starts its own thread, so overlapping calls that both find no rows will each seed
     * a full set.
     */
    public void findAllRecentPhrase(final long bookId, final long userId) {
        AsyncThread<List<RecentReviewPhraseScore>,ReviewPhraseModel> asyncThread =
                new AsyncThread<List<RecentReviewPhraseScore>,ReviewPhraseModel>(model) {

                    @Override
                    protected List<RecentReviewPhraseScore> runAsyncThread(ReviewPhraseModel model) {
                        final List<RecentReviewPhraseScore> recentPhraseList =  model.findAllRecentReviewPhrase(bookId,userId);
                        // With no rows for this user and book, one row per phrase is built,
                        // inserted and appended, so the returned list matches what was just
                        // stored.
                        if(recentPhraseList.size() == 0){
                            //没有记录时，为该书的全部短语生成记录
                            List<Phrase> phraseList = model.findAllPhrase(bookId);
                            for (Phrase phrase : phraseList) {
                                RecentReviewPhraseScore recentPhrase = new RecentReviewPhraseScore();
                                recentPhrase.setUserId(userId);
                                recentPhrase.setBook(phrase.getBook());
                                recentPhrase.setUnit(phrase.getUnit());
                                recentPhrase.setPhrase(phrase);
                                model.saveRecentPhraseAndScore(recentPhrase);
                                // The appended row holds the key assigned by the insert, so
                                // updatePhraseScore can use it later; this depends on the model's
                                // list allowing add.
                                recentPhraseList.add(recentPhrase);
                            }
                        }
                        return recentPhraseList;
                    }

                    @Override
                    protected void runMainThread(List<RecentReviewPhraseScore> data) {
                        // Passes the resulting list to the view after the background query and any
                        // seeding have finished.
                        getView().loadData(data);
                    }
                };
        Thread asyncTask = new Thread(asyncThread);
        asyncTask.start();
    }

    public void updatePhraseScore(RecentReviewPhraseScore recent) {
        model.updatePhraseScore(recent);
    }

    /**
     * Must come before saving or finding scores for this record, since both use the id the insert
     * gives newRecord.
     */
    public void saveReviewRecord(ReviewRecord newRecord) {
        model.insertReviewRecord(newRecord);
    }

    /**
     * Copies the recent row's score and content as they stand into a new history row linked to
     * newRecord and to the recent row; later changes to the recent row do not reach this copy.
     */
    public void saveReviewRecordScore(ReviewRecord newRecord, RecentReviewPhraseScore recent) {
        ReviewPhraseScore score = new ReviewPhraseScore();
        score.setPhrase(recent.getPhrase());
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
     * Passes the view the first stored score for this phrase in newRecord, or null if none has
     * been saved yet.
     */
    public void findReviewRecordScore(ReviewRecord newRecord, RecentReviewPhraseScore phrase) {
        List<ReviewPhraseScore> scoreList = model.findReviewRecordScore(newRecord.getUser(),newRecord.getId(),phrase.getPhrase());
        getView().loadData(scoreList.size() > 0 ? scoreList.get(0) : null);
    }

    public void updateReviewRecordScore(ReviewPhraseScore score) {
        model.updateReviewRecordScore(score);
    }

    /**
     * Sets score and content to null on each recent row for the book and user, updating each row
     * individually. Unlike the load method, an empty result is not seeded.
     */
    public void clearAndRestartData(final long bookId, final long userId){
        Thread asyncThread = new Thread(new AsyncThread<List<RecentReviewPhraseScore>,ReviewPhraseModel>(model) {

            List<RecentReviewPhraseScore> recentPhraseList;
            @Override
            protected List<RecentReviewPhraseScore> runAsyncThread(ReviewPhraseModel model) {
                recentPhraseList =  model.findAllRecentReviewPhrase(bookId,userId);
                for(RecentReviewPhraseScore recentPhrase : recentPhraseList){
                    recentPhrase.setScore(null);
                    recentPhrase.setContent(null);
                    ReviewPhrasePresenter.this.model.updatePhraseScore(recentPhrase);
                }
                // The guard stops get(0) from throwing when the user has no rows.
                if(!recentPhraseList.isEmpty()){
                    Log.e("debug_log","测试清空后的数据是"+recentPhraseList.get(0).getContent());
                }
                return recentPhraseList;
            }

            @Override
            protected void runMainThread(List<RecentReviewPhraseScore> data) {
                // The blanked list is loaded into the view before clearComplete signals that the
                // reset is done.
                getView().loadData(data);
                getView().clearComplete();
            }
        });
        asyncThread.start();
    }

}
