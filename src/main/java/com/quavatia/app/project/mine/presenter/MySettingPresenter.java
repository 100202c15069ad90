/*
 * Looks up a user by id through MySettingModel for the settings screen and gives MySettingView the
 * first row, or null when none has that id.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.MySettingModel;
import com.quavatia.app.project.mine.view.MySettingView;

import java.util.List;

public class MySettingPresenter extends BasePresenter<MySettingView> {

    private final MySettingModel mySettingModel;

    public MySettingPresenter(Context context){
        super(context);
        mySettingModel = new MySettingModel(context);
    }

    public void findUserById(long userid){
        List<User> userList = mySettingModel.findUserById(userid);
        getView().loadData(userList.size() > 0 ? userList.get(0) : null);
    }
}
