package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.view.BaseView;

/**
 * RegisterView
 */
public interface RegisterView extends BaseView {
}
