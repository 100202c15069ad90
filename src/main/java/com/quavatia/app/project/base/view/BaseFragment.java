/*
 * Fragment base whose helpers follow the view's lifetime: onCreateView builds the view, binds the
 * fields and creates the dialog before the subclass setup runs, and onDestroyView dismisses the
 * dialog and releases the bindings.
 */
package com.quavatia.app.project.base.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavatia.app.mvp.view.impl.MvpFragment;
import com.quavatia.app.project.base.presenter.BasePresenter;

/**
 * Base of the app's fragments: inflates bindLayoutId(), binds the views, makes the progress dialog
 * and calls initEventAndData. The presenter is attached by MvpFragment.onCreate, before this runs.
 */
public abstract class BaseFragment<P extends BasePresenter, V extends BaseView> extends MvpFragment<P, V> {

    protected TextView appTitle;
    protected ProgressDialog progressDialog;

    private Unbinder unbinder;

    protected abstract int bindLayoutId();

    protected abstract void initEventAndData(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getActivity());
        // Runs last, so subclasses can already use the bound fields and progressDialog here.
        initEventAndData(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog still showing, so it does not stay on screen after its fragment's view
        // is gone.
        progressDialog.dismiss();
        // Each onCreateView makes a new binder, so each recreated view is bound and then unbound
        // in turn.
        unbinder.unbind();
    }
}
