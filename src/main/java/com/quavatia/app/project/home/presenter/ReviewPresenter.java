/*
 * Loads one book by id through ReviewModel and gives the view the first match, or null if there is
 * none.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.ReviewModel;
import com.quavatia.app.project.home.view.ReviewView;

import java.util.List;

public class ReviewPresenter extends BasePresenter<ReviewView> {

    private final ReviewModel model;

    public ReviewPresenter(Context context) {
        super(context);
        model = new ReviewModel(context);
    }

    /**
     * Runs on the caller's thread; it uses only the first entry even when the model returns
     * several books.
     */
    public void findBookById(long bookId) {
        List<Book> bookList = model.findBookById(bookId);
        getView().loadData(bookList.size() > 0 ? bookList.get(0):null);
    }


}
