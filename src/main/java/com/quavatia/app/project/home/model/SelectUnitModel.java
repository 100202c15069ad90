/*
 * Looks up the units that belong to one book through the greenDAO session.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.model.bean.UnitDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

public class SelectUnitModel extends BaseModel {
    public SelectUnitModel(Context c) {
        super(c);
    }

    /**
     * Builds and runs the query in one chain; a bookId with no units gives an empty list, not
     * null.
     */
    public List<Unit> findAllUnit(long bookId) {
        UnitDao unitDao = GreenDaoHelper.getDaoSession().getUnitDao();
        return unitDao.queryBuilder().where(UnitDao.Properties.BookId.eq(bookId)).build().list();
    }
}
