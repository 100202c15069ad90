/*
 * Reads a User by Id and writes an edited User back through the greenDAO user DAO, so a profile
 * screen can load, change and save the same entity.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.model.bean.UserDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

public class MyProfileModel extends BaseModel{
    public MyProfileModel(Context context) {
        super(context);
    }

    public List<User> findUserById(long userId){
        List<User> list = GreenDaoHelper.getDaoSession().getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.Id.eq(userId))
                .build()
                .list();
        return list;
    }

    /**
     * greenDAO's update rewrites the row whose primary key matches the entity's key, so the user
     * passed in should come from an earlier load.
     */
    public void update(User user){
        GreenDaoHelper.getDaoSession().getUserDao().update(user);
    }
}
