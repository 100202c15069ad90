/*
 * Loads every stored book through the shared greenDAO session, for choosing a book.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.BookDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

public class SelectBookModel extends BaseModel {
    public SelectBookModel(Context c) {
        super(c);
    }

    /**
     * loadAll applies no filter or ordering and gives an empty list when no book is stored.
     */
    public List<Book> findAllBook() {
        BookDao bookDao = GreenDaoHelper.getDaoSession().getBookDao();
        return bookDao.loadAll();
    }
}
