/*
 * Supports phone validation by checking whether a number is already an account, loading the
 * matching user into the view and saving changes to that user, all through one registration model.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.RegisterModel;
import com.quavatia.app.project.mine.view.ValidatePhoneView;

/**
 * ValidatePhonePresenter
 */
public class ValidatePhonePresenter extends BasePresenter<ValidatePhoneView>{

    private final RegisterModel registerModel;

    public ValidatePhonePresenter(Context context) {
        super(context);
        this.registerModel = new RegisterModel(context);
    }

    public boolean isExistUser(String phone) {
        // The phone number is used as the account key for this check.
        return registerModel.isExistByAcc(phone);
    }

    public void findUserByAcc(String phone) {
        User user = registerModel.findUserByAcc(phone);
        // Whatever the model returns, null included, goes to the view unchanged.
        getView().loadData(user);
    }

    public void update(User user) {
        registerModel.update(user);
    }
}
