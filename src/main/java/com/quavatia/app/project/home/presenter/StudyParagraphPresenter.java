/*
 * Manages a user's paragraph study progress for one book unit through StudyParagraphModel and
 * StudyParagraphView. The per-paragraph "recent" score rows are the working set.
 * findAllRecentParagraph and clearAndRestartData start an asynchronous lookup of those rows, then
 * seed or blank them inside the completion listener before loading the view. That seeding and
 * blanking uses blocking model calls on whichever thread runs the listener. The remaining methods
 * call the model directly to update a recent row, save a study record, copy a recent row into a
 * record-linked StudyParagraphScore, and find or update such rows.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.bean.Paragraph;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.base.model.bean.StudyParagraphScore;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.StudyParagraphModel;
import com.quavatia.app.project.home.view.StudyParagraphView;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class StudyParagraphPresenter extends BasePresenter<StudyParagraphView> {

    private final StudyParagraphModel model;

    public StudyParagraphPresenter(Context context) {
        super(context);
        model = new StudyParagraphModel(context);

    }

    //查询所有记录
    public void findAllRecentParagraph(final long book, final long unit, final long user) {
        model.findAllRecentParagraphByAsync(book, unit, user, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<RecentStudyParagraphScore> list = (List<RecentStudyParagraphScore>) operation.getResult();
                // On first use for this book, unit and user, one row per paragraph of the unit is
                // created, saved and appended, so the view receives the seeded rows; 4 paragraphs
                // give a list of 4. The list from the operation must accept additions.
                if (list.size() == 0) {
                    List<Paragraph> paragraphList = model.findAllParagraph(book, unit);
                    for (Paragraph paragraph : paragraphList) {
                        RecentStudyParagraphScore recentStudyParagraphScore = new RecentStudyParagraphScore();
                        // Seeded rows carry user, book, unit and paragraph but leave score and
                        // content unset.
                        recentStudyParagraphScore.setUserId(user);
                        recentStudyParagraphScore.setBook(paragraph.getBook());
                        recentStudyParagraphScore.setUnit(paragraph.getUnit());
                        recentStudyParagraphScore.setParagraph(paragraph);
                        model.saveRecentParagraphAndScore(recentStudyParagraphScore);
                        list.add(recentStudyParagraphScore);
                    }
                }
                getView().loadData(list);
            }
        });
    }

    //更新分数
    public void updateParagraphScore(RecentStudyParagraphScore recentStudyParagraphScore) {
        model.updateParagraphScore(recentStudyParagraphScore);
    }

    //记录结果
    public void saveStudyRecord(StudyRecord studyRecord) {
        model.insertStudyRecord(studyRecord);
    }

    //保存答案分数
    public void saveStudyRecordScore(StudyRecord studyRecord, RecentStudyParagraphScore recentStudyParagraphScore) {
        // Copies the recent row's paragraph, book, unit, user, score and content as they stand
        // now, and links the new row to both the study record and the recent row.
        StudyParagraphScore studyParagraphScore = new StudyParagraphScore();
        studyParagraphScore.setParagraph(recentStudyParagraphScore.getParagraph());
        studyParagraphScore.setBook(recentStudyParagraphScore.getBook());
        studyParagraphScore.setUnit(recentStudyParagraphScore.getUnit());
        studyParagraphScore.setUser(recentStudyParagraphScore.getUser());
        studyParagraphScore.setRecord(studyRecord);
        studyParagraphScore.setRecent(recentStudyParagraphScore);
        studyParagraphScore.setScore(recentStudyParagraphScore.getScore());
        studyParagraphScore.setContent(recentStudyParagraphScore.getContent());
        model.insertStudyRecordScore(studyParagraphScore);
    }

    //查询当前记录数据
    public void findStudyRecordScore(StudyRecord studyRecord, RecentStudyParagraphScore recentStudyParagraphScore) {
        // Keyed by the record's user and id plus the paragraph; the first match goes to the view,
        // or null when nothing matches.
        List<StudyParagraphScore> studyParagraphScores = model.findStudyRecordScore(studyRecord.getUser(), studyRecord.getId(), recentStudyParagraphScore.getParagraph());
        getView().loadData(studyParagraphScores.size() > 0 ? studyParagraphScores.get(0) : null);
    }

    //更新历史记录
    public void updateStudyRecordScore(StudyParagraphScore studyParagraphScore) {
        model.updateStudyRecordScore(studyParagraphScore);
    }

    //清除之前的数据重新开始
    public void clearAndRestartData(final long book, final long unit, final long user) {

        model.findAllRecentParagraphByAsync(book, unit, user, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<RecentStudyParagraphScore> list = (List<RecentStudyParagraphScore>) operation.getResult();
                // Rows are blanked and written back one at a time before the view sees them.
                for (RecentStudyParagraphScore recentStudyParagraphScore : list) {
                    recentStudyParagraphScore.setScore(null);
                    recentStudyParagraphScore.setContent(null);
                    model.updateParagraphScore(recentStudyParagraphScore);

                }
                if (list.size() > 0) {
                    Log.e("debug_log", "测试清空后的数据是" + list.get(0).getContent());
                }
                getView().loadData(list);
                // clearComplete follows loadData, so the view already shows the cleared list when
                // it is told the reset finished.
                getView().clearComplete();
            }
        });


    }

}
