package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.view.BaseView;

/**
 * MyScoreView
 */
public interface MyScoreView extends BaseView {
}
