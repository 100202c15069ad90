package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.view.BaseView;

/**
 * 我的记录
 */
public interface MyRecordView extends BaseView {
}
