/*
 * Support-library Fragment base that ties a presenter's lifetime to the fragment: onCreate asks
 * the subclass for a presenter and a view and attaches them, and onDestroy detaches the presenter.
 * A subclass may return null from bindPresenter to run without a presenter.
 */
package com.quavatia.app.mvp.view.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.quavatia.app.mvp.presenter.impl.MvpBasePresenter;
import com.quavatia.app.mvp.view.MvpView;

/**
 * 方法描述：只是一个空的实现类 各种方法自己追加
 */

public abstract class MvpFragment<P extends MvpBasePresenter, V extends MvpView> extends Fragment {

    /*  抽象方法  */
    protected abstract P bindPresenter();
    protected abstract V bindView();


    private P presenter;

    /**
     * Null before onCreate, and stays null when bindPresenter returned null.
     */
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = bindPresenter();
        if (presenter != null) {
            // bindView is called only when a presenter exists, and it runs during onCreate, before
            // onCreateView, so it cannot rely on the fragment's view hierarchy.
            presenter.attachView(bindView());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
