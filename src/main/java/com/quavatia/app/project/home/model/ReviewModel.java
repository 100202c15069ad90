/*
 * Finds Book rows by id through the shared greenDAO session.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.BookDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ReviewModel extends BaseModel {

    public ReviewModel(Context mContext) {
        super(mContext);
    }

    public List<Book> findBookById(long id) {
        BookDao bookDao = GreenDaoHelper.getDaoSession().getBookDao();
        WhereCondition where = BookDao.Properties.Id.eq(id);
        // Returns a list rather than one entity, empty when no row has this id; unlike
        // HomeModel.findBook, no uniqueness check is made.
        return bookDao.queryBuilder().where(where).build().list();
    }

}
