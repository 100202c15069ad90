/*
 * Stores and looks up User rows for account registration through the greenDAO session that
 * GreenDaoHelper supplies. Each method fetches the UserDao afresh, so nothing is held between
 * calls. Lookups match the exact username, and the write methods map one to one onto greenDAO
 * insert, save, insertOrReplace and update.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.model.bean.UserDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class RegisterModel extends BaseModel {

    public RegisterModel(Context context) {
        super(context);
    }

    // 验证账号是否已存在
    public boolean isExistByAcc(String username) {
        UserDao userDao = GreenDaoHelper.getDaoSession().getUserDao();
        List<User> userList = userDao.queryBuilder()
                .where(UserDao.Properties.Username.eq(username))
                .build().list();
        // Every matching row is loaded just to count it, and an empty list means the username is
        // free.
        return userList.size() > 0;
    }

    public void insert(User user) {
        GreenDaoHelper.getDaoSession().getUserDao().insert(user);
    }

    public void saveUser(User user) {
        GreenDaoHelper.getDaoSession().getUserDao().save(user);
    }

    public void insertOrReplace(User user) {
        GreenDaoHelper.getDaoSession().getUserDao().insertOrReplace(user);
    }

    public User findUserByAcc(String username) {
        UserDao userDao = GreenDaoHelper.getDaoSession().getUserDao();
        List<User> userList = userDao.queryBuilder()
                .where(UserDao.Properties.Username.eq(username))
                .build().list();
        // The query has no orderBy, so when several rows share a name the first is whichever the
        // query returns first; the result is null when none match.
        return userList.size() > 0 ? userList.get(0) : null;
    }
    
    
    public void update(User user){
    	GreenDaoHelper.getDaoSession().getUserDao().update(user);
    }
    
}
