/*
 * Presenter for the record screen that holds no model and only passes the context to
 * BasePresenter.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.view.MyRecordView;

public class MyRecordPresenter extends BasePresenter<MyRecordView> {

    public MyRecordPresenter(Context context) {
        super(context);
    }

}
