/*
 * Login screen contract: receives the user loaded for the login flow.
 */
package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseView;

/**
 * LoginView
 */
public interface LoginView extends BaseView {
    void loadData(User user);
}
