/*
 * Presenter base that reaches its view only through a weak reference; attachView sets it,
 * detachView clears it, and getView returns null whenever no view is attached or the view has
 * already been collected.
 */
package com.quavatia.app.mvp.presenter.impl;

import android.content.Context;

import com.quavatia.app.mvp.presenter.MvpPresenter;
import com.quavatia.app.mvp.view.MvpView;

import java.lang.ref.WeakReference;

/**
 * 方法描述：Presenter 基类，持有 View 的弱引用
 */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    /**
     * The context is accepted but not stored.
     */
    public MvpBasePresenter(Context context) {
    }

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
