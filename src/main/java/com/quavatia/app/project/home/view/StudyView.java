/*
 * Study screen callbacks, with overloads that let the screen receive the chosen Book and the
 * chosen Unit separately.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.view.BaseView;

public interface StudyView extends BaseView {

    void loadData(Book book);

    void loadData(Unit unit);

}
