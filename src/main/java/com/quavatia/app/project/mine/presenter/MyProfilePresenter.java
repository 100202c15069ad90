/*
 * Reads a user by id for the profile screen and writes edits back, both through MyProfileModel.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.MyProfileModel;
import com.quavatia.app.project.mine.view.MyProfileView;

import java.util.List;

public class MyProfilePresenter extends BasePresenter<MyProfileView> {

    private final MyProfileModel myProfileModel;

    public MyProfilePresenter(Context context) {
        super(context);
        myProfileModel = new MyProfileModel(context);
    }

    public void findUserById(long userid){
        List<User> userList = myProfileModel.findUserById(userid);
        // Passes null to the view when no user has this id, otherwise the first row.
        getView().loadData(userList.size() > 0 ? userList.get(0) : null);
    }
    
    public void update(User user){
    	// Writes the changed user back through the model; the view is not told afterward.
    	myProfileModel.update(user);
    }
}
