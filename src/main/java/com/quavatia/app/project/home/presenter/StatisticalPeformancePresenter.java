/*
 * Gathers score lists for the statistics screen by starting queries on StatisticalPeformanceModel,
 * each with a greenDAO AsyncOperationListener. When an operation completes, its result is cast to
 * a raw List and passed to the view callback matching that query. The presenter therefore keeps no
 * state besides the model, and results arrive in completion order rather than call order. Study
 * queries filter by book, unit and user, review queries by book and user only, and one query takes
 * a start/end range instead.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;

import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.StatisticalPeformanceModel;
import com.quavatia.app.project.home.view.StatisticalPeformanceView;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class StatisticalPeformancePresenter extends BasePresenter<StatisticalPeformanceView> {

    /**
     * The single model that starts every asynchronous query below.
     */
    private final StatisticalPeformanceModel model;

    public StatisticalPeformancePresenter(Context context) {
        super(context);
        model = new StatisticalPeformanceModel(context);
    }

    /**
     * Ids arrive boxed here and in findRecentReviewWordScores, but as primitives in the other
     * queries; they are passed to the model unchanged.
     */
    public void findRecentStudyWordScores(Long bookId, Long unitId, Long userId) {
        model.findRecentStudyWordScores(bookId, unitId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // The result is cast without checks; anything other than a List would throw
                // ClassCastException inside the listener rather than at the call.
                List list = (List) operation.getResult();
                getView().findRecentStudyWordScores(list);
            }
        });
    }

    /**
     * Each find method pairs one model query with the view callback of the same name, so renaming
     * one side means renaming the other.
     */
    public void findRecentStudyPhraseScores(long bookId, long unitId, long userId) {
        model.findRecentStudyPhraseScores(bookId, unitId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List list = (List) operation.getResult();
                getView().findRecentStudyPhraseScores(list);
            }
        });
    }

    public void findRecentStudySentenceScores(long bookId, long unitId, long userId) {
        model.findRecentStudySentenceScores(bookId, unitId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List list = (List) operation.getResult();
                getView().findRecentStudySentenceScores(list);
            }
        });
    }

    public void findRecentStudyParagraphScores(long bookId, long unitId, long userId) {
        model.findRecentStudyParagraphScores(bookId, unitId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List list = (List) operation.getResult();
                getView().findRecentStudyParagraphScores(list);
            }
        });
    }

    /**
     * Review queries take no unit, so they cover the whole book for the user.
     */
    public void findRecentReviewWordScores(Long bookId, Long userId) {
        model.findRecentReviewWordScores(bookId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List list = (List) operation.getResult();
                getView().findRecentReviewWordScores(list);
            }
        });
    }

    public void findRecentReviewPhraseScores(long bookId, long userId) {
        model.findRecentReviewPhraseScores(bookId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List list = (List) operation.getResult();
                getView().findRecentReviewPhraseScores(list);
            }
        });
    }

    public void findRecentReviewSentenceScores(long bookId, long userId) {
        model.findRecentReviewSentenceScores(bookId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List list = (List) operation.getResult();
                getView().findRecentReviewSentenceScores(list);
            }
        });
    }

    public void findRecentReviewParagraphScores(long bookId, long userId) {
        model.findRecentReviewParagraphScores(bookId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List list = (List) operation.getResult();
                getView().findRecentReviewParagraphScores(list);
            }
        });
    }

    /**
     * Study word scores from start to end, both inclusive, without any book, unit or user filter;
     * the list goes to the view's study word callback.
     */
    public void findStudyWordScoresHigh(int start, int end) {
        // Results go to the same view callback as findRecentStudyWordScores, so the view cannot
        // tell which of the two queries a list came from.
        model.findStudyWordScores(start, end, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List list = (List) operation.getResult();
                getView().findRecentStudyWordScores(list);
            }
        });
    }
}
