package com.quavatia.app.project.base.view;

import com.quavatia.app.mvp.view.MvpView;

/**
 * Base interface that any class implementing views should extend.
 */
public interface BaseView extends MvpView {


}
