/*
 * Book-picker view, whose findAllBook delivers the list of books to show.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface SelectBookView extends BaseView {
    void findAllBook(List<Book> list);
}
