/*
 * Looks up a user by phone number, which serves as the account, and hands the result to the
 * reset-password view through the shared registration model.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.RegisterModel;
import com.quavatia.app.project.mine.view.ResetPasswordView;

/**
 * ResetPasswordPresenter
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView>{

    private final RegisterModel registerModel;

    public ResetPasswordPresenter(Context context) {
        super(context);
        registerModel = new RegisterModel(context);
    }

    public void findUserByAcc(String phone) {
        // Whatever the model returns, null included, goes to the view unchanged.
        User user = registerModel.findUserByAcc(phone);
        getView().loadData(user);
    }
}
