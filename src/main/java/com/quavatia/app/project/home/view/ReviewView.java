/*
 * Review screen callback that receives a single Book to display.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.view.BaseView;

public interface ReviewView extends BaseView {

    void loadData(Book book);

}
