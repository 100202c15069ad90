/*
 * Checks whether a book or unit with a given id exists by querying StudyModel synchronously on the
 * caller's thread and handing the view the first match.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.StudyModel;
import com.quavatia.app.project.home.view.StudyView;

import java.util.List;

public class StudyPresenter extends BasePresenter<StudyView> {

    private final StudyModel studyModel;

    public StudyPresenter(Context context) {
        super(context);
        studyModel = new StudyModel(context);
    }

    //查询书籍信息是否存在
    public void findBookById(long book) {
        List<Book> bookList = studyModel.findBookById(book);
        // An empty result still reaches the view, as null, so the view must treat null as not
        // found.
        getView().loadData(bookList.size() > 0 ? bookList.get(0) : null);
    }

    //查询单元信息是否存在
    public void findUnitById(long unit) {
        List<Unit> unitList = studyModel.findUnitById(unit);
        getView().loadData(unitList.size() > 0 ? unitList.get(0) : null);
    }

}
