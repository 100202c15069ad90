/*
 * Reads and updates Book rows through the shared greenDAO session, fetching the DAO from
 * GreenDaoHelper on each call.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.BookDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import org.greenrobot.greendao.query.WhereCondition;

public class HomeModel extends BaseModel {


    public HomeModel(Context mContext) {
        super(mContext);
    }

    /**
     * Writes by primary key, so the Book must already be stored.
     */
    public void updateBook(Book book) {
        GreenDaoHelper.getDaoSession().getBookDao().update(book);
    }

    public Book findBook(String bookType){
        BookDao bookDao = GreenDaoHelper.getDaoSession().getBookDao();
        WhereCondition where = BookDao.Properties.Book.eq(bookType);
        // unique() gives null when no Book has this type and throws if more than one does.
        return bookDao.queryBuilder().where(where).build().unique();
    }
}
