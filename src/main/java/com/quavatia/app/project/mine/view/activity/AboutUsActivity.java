/*
 * Shows a static about-us screen: it inflates activity_about_us and sets the shared title text,
 * with no presenter or view bound.
 */
package com.quavatia.app.project.mine.view.activity;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.MinePresenter;
import com.quavatia.app.project.mine.view.MineView;

/**
 * @Desc: 关于我们
 */
public class AboutUsActivity extends BaseActivity<MinePresenter, MineView> {

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected MinePresenter bindPresenter() {
        // No presenter is needed because the screen loads no data.
        return null;
    }

    @Override
    protected MineView bindView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        appTitle.setText("关于我们");
    }
}
