package com.quavatia.app.mvp.presenter;

import com.quavatia.app.mvp.view.MvpView;

/**
 * 方法描述：针对view接口
 */

public interface MvpPresenter<V extends MvpView> {

    /**
     * Attach view.
     *
     * @param view the view
     */
    void attachView(V view);

    /**
     * Detach view.
     */
    void detachView();
}
