/*
 * Looks up stored User rows for login through greenDAO: one query matches username and password
 * together, and two others match a single QqId or SinaId. Each method builds a fresh query on the
 * user DAO from GreenDaoHelper and returns every matching row, so callers decide what an empty
 * list or several matches mean.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.model.bean.UserDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

public class LoginModel  extends BaseModel{
    public LoginModel(Context context) {
        super(context);
    }
    /**
     * 根据 账号和密码 查询
     */
    public List<User> findByAccPwd(String name,String pwd){
        // Both conditions given to where are joined with AND, so a row comes back only when its
        // username and its password each equal the given strings exactly.
        List<User> list = GreenDaoHelper.getDaoSession().getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.Username.eq(name),UserDao.Properties.Password.eq(pwd))
                .build()
                .list();
        return list;
    }
   /**
     * 根据 qq开防登陆id 查询
     */
    public List<User> findByQqId(String qqId){
        List<User> list = GreenDaoHelper.getDaoSession().getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.QqId.eq(qqId))
                .build()
                .list();
        return list;
    }
 /**
     * 根据 sina开防登陆id 查询
     */
    public List<User> findBySinaId(String sinaId){
        List<User> list = GreenDaoHelper.getDaoSession().getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.SinaId.eq(sinaId))
                .build()
                .list();
        return list;
    }
}
