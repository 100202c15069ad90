/*
 * Settings screen contract, which receives the current user to display.
 */
package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseView;

/**
 * MySettingView
 */
public interface MySettingView extends BaseView {
    void loadData(User user);
}
