/*
 * Review-record screen contract: receives a list of review records, and is told when an update of
 * a given type completes.
 */
package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

/**
 * MyReviewRecordView
 */
public interface MyReviewRecordView extends BaseView {
    void loadData(List<ReviewRecord> reviewRecords);

    /**
     * The type identifies which kind of record finished updating.
     */
    void updateComplete(Integer type);
}
