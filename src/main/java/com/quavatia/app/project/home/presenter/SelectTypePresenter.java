/*
 * Ties a SelectTypeView to the base presenter and adds no model, state or actions of its own.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;

import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.view.SelectTypeView;

public class SelectTypePresenter extends BasePresenter<SelectTypeView> {

    public SelectTypePresenter(Context context) {
        super(context);
    }
}
