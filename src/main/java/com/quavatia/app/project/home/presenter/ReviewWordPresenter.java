/*
 * Keeps a user's per-word review progress for one book, reading and writing it through one
 * ReviewWordModel and reporting to ReviewWordView. The per-word "recent" score rows are the
 * working set. findAllRecentWord loads them, creating them from the book's words on first use, and
 * clearAndRestartData blanks their score and content. Both do their database work inside a new
 * Thread built from an AsyncThread and pass the resulting list to the view through runMainThread.
 * The other methods call the model directly on the caller's thread to save records, copy a recent
 * row into a record-linked score row, and look such rows up again.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.model.bean.ReviewWordScore;
import com.quavatia.app.project.base.model.bean.Word;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.ReviewWordModel;
import com.quavatia.app.project.home.view.ReviewWordView;
import com.quavatia.app.project.widget.AsyncThread;

import java.util.List;

public class ReviewWordPresenter extends BasePresenter<ReviewWordView> {
    /**
     * Shared by every method, including the anonymous AsyncThread tasks, which are handed this
     * same instance.
     */
    private ReviewWordModel model;

    public ReviewWordPresenter(Context context) {
        super(context);

        model = new ReviewWordModel(context);
    }

    //查询所有记录
    public void findAllRecentWord(final long bookId, final long userId) {

        AsyncThread<List<RecentReviewWordScore>, ReviewWordModel> asyncThread = new AsyncThread<List<RecentReviewWordScore>, ReviewWordModel>(model) {
            @Override
            protected List<RecentReviewWordScore> runAsyncThread(ReviewWordModel model) {
                List<RecentReviewWordScore> list = model.findAllRecentReviewWord(bookId, userId);
                // When no recent rows exist yet for this book and user, one row per word of the
                // book is created, saved and appended to the returned list, so the view gets the
                // new rows at once; a book of 3 words grows the list from 0 to 3. This relies on
                // the model's list accepting additions.
                if (list.size() == 0) {
                    List<Word> wordList = model.findAllWord(bookId);
                    for (Word word : wordList) {
                        RecentReviewWordScore recentReviewWordScore = new RecentReviewWordScore();
                        // Seeded rows carry user, book, unit and word but no score or content yet.
                        recentReviewWordScore.setUserId(userId);
                        recentReviewWordScore.setBook(word.getBook());
                        recentReviewWordScore.setUnit(word.getUnit());
                        recentReviewWordScore.setWord(word);
                        model.saveRecentWordAndScore(recentReviewWordScore);
                        list.add(recentReviewWordScore);
                    }
                }
                return list;
            }

            @Override
            protected void runMainThread(List<RecentReviewWordScore> recentReviewWordScores) {
                getView().loadData(recentReviewWordScores);
            }
        };
        new Thread(asyncThread).start();

    }

    //更新分数
    public void updateWordScore(RecentReviewWordScore recentReviewWordScore) {
        model.updateWordScore(recentReviewWordScore);
    }

    //记录结果
    public void saveReviewRecord(ReviewRecord reviewRecord) {
        model.insertReviewRecord(reviewRecord);
    }

    //保存答案分数
    public void saveReviewRecordScore(ReviewRecord reviewRecord, RecentReviewWordScore recentReviewWordScore) {
        // Copies the recent row's word, book, unit, user, score and content as they stand now, and
        // links the new row to both the review record and the recent row.
        ReviewWordScore reviewWordScore = new ReviewWordScore();
        reviewWordScore.setWord(recentReviewWordScore.getWord());
        reviewWordScore.setBook(recentReviewWordScore.getBook());
        reviewWordScore.setUnit(recentReviewWordScore.getUnit());
        reviewWordScore.setUser(recentReviewWordScore.getUser());
        reviewWordScore.setRecord(reviewRecord);
        reviewWordScore.setRecent(recentReviewWordScore);
        reviewWordScore.setScore(recentReviewWordScore.getScore());
        reviewWordScore.setContent(recentReviewWordScore.getContent());
        model.insertReviewRecordScore(reviewWordScore);

    }

    //查询当前记录数据
    public void findReviewRecordScore(ReviewRecord reviewRecord, RecentReviewWordScore recentReviewWordScore) {
        // Matches on the record's user and id plus the word; only the first match is passed on,
        // and the view receives null when nothing matches.
        List<ReviewWordScore> reviewWordScores = model.findReviewRecordScore(reviewRecord.getUser(), reviewRecord.getId(), recentReviewWordScore.getWord());
        getView().loadData(reviewWordScores.size() > 0 ? reviewWordScores.get(0) : null);
    }

    //更新历史记录
    public void updateReviewRecordScore(ReviewWordScore reviewWordScore) {
        model.updateReviewRecordScore(reviewWordScore);
    }

    //清除之前的数据重新开始
    public void clearAndRestartData(final long book, final long user) {

        AsyncThread<List<RecentReviewWordScore>, ReviewWordModel> asyncThread = new AsyncThread<List<RecentReviewWordScore>, ReviewWordModel>(model) {
            @Override
            protected List<RecentReviewWordScore> runAsyncThread(ReviewWordModel model) {
                List<RecentReviewWordScore> list = model.findAllRecentReviewWord(book, user);

                // Each row is blanked in memory and written back one at a time, so the list handed
                // to the view already shows the cleared state.
                for (RecentReviewWordScore recentReviewWordScore : list) {
                    recentReviewWordScore.setScore(null);
                    recentReviewWordScore.setContent(null);
                    ReviewWordPresenter.this.model.updateWordScore(recentReviewWordScore);

                }
                if (list.size() > 0) {
                    // Debug output of the first row's content, which is null by this point because
                    // the loop has just cleared it.
                    Log.e("debug_log", "测试清空后的数据是" + list.get(0).getContent());
                }

                return list;

            }

            @Override
            protected void runMainThread(List<RecentReviewWordScore> recentReviewWordScores) {
                getView().loadData(recentReviewWordScores);
                // clearComplete is signalled only after the cleared list has been loaded into the
                // view.
                getView().clearComplete();
            }
        };
        new Thread(asyncThread).start();


    }

}
