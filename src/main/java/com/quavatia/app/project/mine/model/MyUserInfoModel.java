/*
 * Reads, updates and saves a user's row through the UserDao, taking the session from
 * GreenDaoHelper on every call.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.model.bean.UserDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

public class MyUserInfoModel extends BaseModel {
    public MyUserInfoModel(Context context) {
        super(context);
    }

    public List<User> findUserById(long id) {
        return GreenDaoHelper.getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.eq(id)).build().list();
    }

    public void update(User user) {
        GreenDaoHelper.getDaoSession().getUserDao().update(user);

    }


    /**
     * INSERT OR REPLACE adds the row, or overwrites the one with the same key, so it also works
     * for a user not yet stored.
     */
    public void insertOrReplace(User user) {
        GreenDaoHelper.getDaoSession().getUserDao().insertOrReplace(user);
    }
}
