/*
 * Fragment showing the PK mode screen: BaseFragment takes its layout, presenter and view from the
 * three bind methods, and initEventAndData then fills the bound title view.
 */
package com.quavatia.app.project.pk.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseFragment;
import com.quavatia.app.project.pk.presenter.PkPresenter;
import com.quavatia.app.project.pk.view.PkView;

/**
 * PK模式页面
 */

public class PkFragment extends BaseFragment<PkPresenter, PkView> implements PkView {

    @BindView(R.id.app_title)
    protected TextView appTitle;

    @Override
    protected void initEventAndData(View view) {
        appTitle.setText("PK模式");

    }

    @Override
    protected PkPresenter bindPresenter() {
        // The hosting activity serves as the presenter's context.
        return new PkPresenter(getActivity());
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_pk;
    }

    @Override
    protected PkView bindView() {
        return this;
    }


}
