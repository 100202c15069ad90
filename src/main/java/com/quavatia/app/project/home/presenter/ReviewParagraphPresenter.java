/*
 * Drives paragraph review for a single book and user. On a background thread it loads the user's
 * recent paragraph score rows, seeds them from the book's paragraphs the first time, and passes
 * them to the view. It also records review sessions by copying a recent row into a history row
 * linked to a ReviewRecord, and can blank every recent row to restart. The methods other than the
 * two thread-based ones call the model directly on the caller's thread.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.bean.Paragraph;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.ReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.ReviewParagraphModel;
import com.quavatia.app.project.home.view.ReviewParagraphView;
import com.quavatia.app.project.widget.AsyncThread;

import java.util.List;

public class ReviewParagraphPresenter extends BasePresenter<ReviewParagraphView> {

    private final ReviewParagraphModel model;

    public ReviewParagraphPresenter(Context context) {
        super(context);
        model = new ReviewParagraphModel(context);
    }

    /**
     * Starts a new thread on each call, so two quick calls run two queries and can both find no
     * rows and both seed.
     */
    public void findAllRecentParagraph(final long bookId, final long userId) {
        AsyncThread<List<RecentReviewParagraphScore>,ReviewParagraphModel> asyncThread =
                new AsyncThread<List<RecentReviewParagraphScore>,ReviewParagraphModel>(model) {

                    @Override
                    protected List<RecentReviewParagraphScore> runAsyncThread(ReviewParagraphModel model) {
                        final List<RecentReviewParagraphScore> recentParagraphList =  model.findAllRecentReviewParagraph(bookId,userId);
                        // An empty result means this user has no rows for the book yet. One row is
                        // created for each paragraph and inserted, then appended to the returned
                        // list, so the view receives the new rows without a second query.
                        if(recentParagraphList.size() == 0){
                            //没有记录时，为该书的全部段落生成记录
                            List<Paragraph> paragraphList = model.findAllParagraph(bookId);
                            for (Paragraph paragraph : paragraphList) {
                                RecentReviewParagraphScore recentParagraph = new RecentReviewParagraphScore();
                                recentParagraph.setUserId(userId);
                                recentParagraph.setBook(paragraph.getBook());
                                recentParagraph.setUnit(paragraph.getUnit());
                                recentParagraph.setParagraph(paragraph);
                                model.saveRecentParagraphAndScore(recentParagraph);
                                // This relies on the list returned by the model accepting add; the
                                // inserted row already carries its generated key, which later
                                // updates need.
                                recentParagraphList.add(recentParagraph);
                            }
                        }
                        return recentParagraphList;
                    }

                    @Override
                    protected void runMainThread(List<RecentReviewParagraphScore> data) {
                        // Delivers the list, seeded or loaded, to the view once the background
                        // work has finished.
                        getView().loadData(data);
                    }
                };
        Thread asyncTask = new Thread(asyncThread);
        asyncTask.start();
    }

    public void updateParagraphScore(RecentReviewParagraphScore recent) {
        model.updateParagraphScore(recent);
    }

    /**
     * Call this before saveReviewRecordScore or findReviewRecordScore, because both depend on the
     * id that the insert assigns to newRecord.
     */
    public void saveReviewRecord(ReviewRecord newRecord) {
        model.insertReviewRecord(newRecord);
    }

    /**
     * Takes a snapshot of the recent row's current score and content into a new history row tied
     * to both newRecord and the recent row. Later edits to the recent row do not change the
     * snapshot unless updateReviewRecordScore writes them.
     */
    public void saveReviewRecordScore(ReviewRecord newRecord, RecentReviewParagraphScore recent) {
        ReviewParagraphScore score = new ReviewParagraphScore();
        score.setParagraph(recent.getParagraph());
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
     * Queries by newRecord's user and id and the paragraph, and passes the first match to the
     * view, or null when no score has been saved yet for that paragraph in this record.
     */
    public void findReviewRecordScore(ReviewRecord newRecord, RecentReviewParagraphScore paragraph) {
        List<ReviewParagraphScore> scoreList = model.findReviewRecordScore(newRecord.getUser(),newRecord.getId(),paragraph.getParagraph());
        getView().loadData(scoreList.size() > 0 ? scoreList.get(0) : null);
    }

    public void updateReviewRecordScore(ReviewParagraphScore score) {
        model.updateReviewRecordScore(score);
    }

    /**
     * Sets score and content to null on every recent row for the book and user and updates each
     * row one at a time, keeping the rows themselves. If there are no rows, nothing is seeded here
     * and the view gets an empty list.
     */
    public void clearAndRestartData(final long bookId, final long userId){
        Thread asyncThread = new Thread(new AsyncThread<List<RecentReviewParagraphScore>,ReviewParagraphModel>(model) {

            List<RecentReviewParagraphScore> recentParagraphList;
            @Override
            protected List<RecentReviewParagraphScore> runAsyncThread(ReviewParagraphModel model) {
                recentParagraphList =  model.findAllRecentReviewParagraph(bookId,userId);
                for(RecentReviewParagraphScore recentParagraph : recentParagraphList){
                    recentParagraph.setScore(null);
                    recentParagraph.setContent(null);
                    ReviewParagraphPresenter.this.model.updateParagraphScore(recentParagraph);
                }
                // The isEmpty check protects get(0), which would throw on an empty list.
                if(!recentParagraphList.isEmpty()){
                    Log.e("debug_log","测试清空后的数据是"+recentParagraphList.get(0).getContent());
                }
                return recentParagraphList;
            }

            @Override
            protected void runMainThread(List<RecentReviewParagraphScore> data) {
                // loadData runs before clearComplete, so the view already holds the blanked rows
                // when it is told the reset has finished.
                getView().loadData(data);
                getView().clearComplete();
            }
        });
        asyncThread.start();
    }

}
