/*
 * Reset-password screen contract, which receives the user found for the given phone.
 */
package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseView;

/**
 * ResetPasswordView
 */
public interface ResetPasswordView extends BaseView{
    void loadData(User user);
}
