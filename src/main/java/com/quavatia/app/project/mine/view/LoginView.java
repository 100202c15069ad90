package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseView;

/**
 * LoginView
 */
public interface LoginView extends BaseView {
    /**
     * Receives a whole User, despite the parameter name.
     */
    void loadData(User id);
}
