/*
 * Reads every book synchronously from SelectBookModel on the caller's thread and hands the list
 * unchanged to the view's findAllBook callback.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;

import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.SelectBookModel;
import com.quavatia.app.project.home.view.SelectBookView;

public class SelectBookPresenter extends BasePresenter<SelectBookView> {

    private final SelectBookModel selectBookModel;

    public SelectBookPresenter(Context context) {
        super(context);
        selectBookModel = new SelectBookModel(context);
    }

    public void findAllBook() {
        getView().findAllBook(selectBookModel.findAllBook());
    }
}
