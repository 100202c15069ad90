/*
 * User-info screen contract, which receives the loaded user or null when none matched.
 */
package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseView;

/**
 * MyUserInfoView
 */
public interface MyUserInfoView extends BaseView {
    void loadData(User user);
}
