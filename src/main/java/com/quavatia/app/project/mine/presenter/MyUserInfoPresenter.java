/*
 * Loads one user by id into the user-info view and writes edited users back through a model built
 * from the same context.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.MyUserInfoModel;
import com.quavatia.app.project.mine.view.MyUserInfoView;

import java.util.List;

/**
 * MyUserInfoPresenter
 */
public class MyUserInfoPresenter extends BasePresenter<MyUserInfoView>{

    private final MyUserInfoModel myUserInfoModel;

    public MyUserInfoPresenter(Context context) {
        super(context);
        this.myUserInfoModel = new MyUserInfoModel(context);
    }

    public void findUserById(long userId) {
        List<User> users = myUserInfoModel.findUserById(userId);
        // An empty result reaches the view as null, so loadData must accept null; with several
        // matches only the first is shown.
        getView().loadData(users.size() > 0 ? users.get(0) : null);
    }

    public void save(User user) {
        myUserInfoModel.update(user);
    }
}
