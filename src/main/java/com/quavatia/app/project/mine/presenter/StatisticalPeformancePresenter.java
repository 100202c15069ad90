/*
 * A presenter typed to ValidatePhoneView that holds no model and adds nothing beyond the context
 * passed to the base presenter.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.view.ValidatePhoneView;

/**
 * StatisticalPeformancePresenter
 */
public class StatisticalPeformancePresenter extends BasePresenter<ValidatePhoneView>{


    public StatisticalPeformancePresenter(Context context) {
        super(context);
    }
}
