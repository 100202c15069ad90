/*
 * Checks whether an account is already taken and registers a new user by storing it through the
 * registration model.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.RegisterModel;
import com.quavatia.app.project.mine.view.RegisterView;

/**
 * RegisterPresenter
 */
public class RegisterPresenter extends BasePresenter<RegisterView>{

    private final RegisterModel registerModel;

    public RegisterPresenter(Context context) {
        super(context);
        this.registerModel = new RegisterModel(context);
    }

    public boolean isExistUser(String account) {
        return registerModel.isExistByAcc(account);
    }

    public void register(User user) {
        // Insert runs before saveUser, and register itself does no duplicate check, so duplicates
        // are kept out only if isExistUser is consulted first.
        registerModel.insert(user);
        registerModel.saveUser(user);
    }
}
