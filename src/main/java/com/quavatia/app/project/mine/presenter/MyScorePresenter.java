/*
 * Presenter for the score screen with no model of its own; it only hands the context to
 * BasePresenter.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.view.MyScoreView;

public class MyScorePresenter extends BasePresenter<MyScoreView> {

    public MyScorePresenter(Context context) {
        super(context);
    }

}
