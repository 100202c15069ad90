/*
 * Study-record screen contract: receives a list of study records, and is told when an update of a
 * given type completes.
 */
package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

/**
 * MyStudyRecordView
 */
public interface MyStudyRecordView extends BaseView {
    void loadData(List<StudyRecord> studyRecords);

    /**
     * The type identifies which kind of record finished updating.
     */
    void updateComplete(Integer type);
}
