/*
 * Fetches a single book or unit by its id through the greenDAO session, returning each result as a
 * list.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.BookDao;
import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.model.bean.UnitDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class StudyModel extends BaseModel {
    public StudyModel(Context c) {
        super(c);
    }

    /**
     * Matches on the Id property. The list is empty when no book has that id, so reading its first
     * element needs a size check.
     */
    public List<Book> findBookById(long bookId) {
        BookDao bookDao = GreenDaoHelper.getDaoSession().getBookDao();
        QueryBuilder<Book> qb = bookDao.queryBuilder();
        qb.where(BookDao.Properties.Id.eq(bookId));
        return qb.build().list();
    }

    /**
     * Follows the same pattern for units; an unknown unitId gives an empty list.
     */
    public List<Unit> findUnitById(long unitId) {
        UnitDao unitDao = GreenDaoHelper.getDaoSession().getUnitDao();
        QueryBuilder<Unit> qb = unitDao.queryBuilder();
        qb.where(UnitDao.Properties.Id.eq(unitId));
        return qb.build().list();
    }
}
