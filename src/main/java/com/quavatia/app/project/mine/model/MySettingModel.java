/*
 * Looks up users by id through the UserDao from GreenDaoHelper's session.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.model.bean.UserDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

public class MySettingModel extends BaseModel {
    public MySettingModel(Context context) {
        super(context);
    }

    /**
     * Returns the rows whose Id equals id as a list; it is empty when no user has that id, so
     * check before taking the first element.
     */
    public List<User> findUserById(long id) {
        return GreenDaoHelper.getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.eq(id)).build().list();

    }
}
