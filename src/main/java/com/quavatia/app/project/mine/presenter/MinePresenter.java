/*
 * Loads one user by id through MineModel and hands it to MineView. The view gets the first row, or
 * null when the id matches none, so loadData must cope with null.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.MineModel;
import com.quavatia.app.project.mine.view.MineView;

import java.util.List;

public class MinePresenter extends BasePresenter<MineView> {

    private final MineModel mineModel;

    public MinePresenter(Context context) {
        super(context);
        mineModel = new MineModel(context);
    }

    public void findUserById(long userid){
        List<User> userList = mineModel.findUserById(userid);
        getView().loadData(userList.size() > 0 ? userList.get(0) : null);
    }

}
