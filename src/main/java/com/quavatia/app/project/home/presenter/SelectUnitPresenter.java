/*
 * Lists the units of one book: findAllUnit asks SelectUnitModel synchronously on the caller's
 * thread and passes the result unchanged to the view's findAllUnit callback.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.SelectUnitModel;
import com.quavatia.app.project.home.view.SelectUnitView;

import java.util.List;

public class SelectUnitPresenter extends BasePresenter<SelectUnitView> {

    private final SelectUnitModel selectUnitModel;

    public SelectUnitPresenter(Context context) {
        super(context);
        selectUnitModel = new SelectUnitModel(context);
    }

    public void findAllUnit(long bookId) {
        // No filtering or empty-list handling happens here.
        List<Unit> list = selectUnitModel.findAllUnit(bookId);
        getView().findAllUnit(list);
    }
}
