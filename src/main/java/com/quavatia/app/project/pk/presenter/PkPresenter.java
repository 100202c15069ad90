/*
 * Presenter for the PK mode screen, typed to PkView; it only hands its context to BasePresenter.
 */
package com.quavatia.app.project.pk.presenter;

import android.content.Context;

import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.pk.view.PkView;

public class PkPresenter extends BasePresenter<PkView> {

    public PkPresenter(Context context) {
        super(context);
    }

}
