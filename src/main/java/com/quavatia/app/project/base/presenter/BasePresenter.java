/*
 * Abstract presenter base for any BaseView subtype; it only passes the Context on to
 * MvpBasePresenter.
 */
package com.quavatia.app.project.base.presenter;

import android.content.Context;

import com.quavatia.app.mvp.presenter.impl.MvpBasePresenter;
import com.quavatia.app.project.base.view.BaseView;

public abstract class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {

   public BasePresenter(Context context) {
       super(context);
   }
}
