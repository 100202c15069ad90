/*
 * Shows the units the presenter returns in a vertical list. When one is tapped, it stores that
 * unit's id as the study unit, hands the caller a result code and closes. The presenter delivers
 * the units through findAllUnit, which fills the allUnit field that the adapter is built from. The
 * base class takes the presenter, layout and view from the three bind methods.
 */
package com.quavatia.app.project.home.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.SelectUnitPresenter;
import com.quavatia.app.project.home.view.SelectUnitView;
import com.quavatia.app.project.home.view.adapter.SelectUnitAdapter;
import com.quavatia.app.project.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectUnitActivity extends BaseActivity<SelectUnitPresenter, SelectUnitView> implements SelectUnitView, SelectUnitAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    private List<Unit> allUnit;

    /**
     * 事件处理
     */
    @Override
    protected void initEventAndData() {
        appTitle.setText("选择单元");

        setReturnButton();

        // The adapter below is built from whatever allUnit holds at that point, so findAllUnit
        // must have stored the units before the adapter is created for them to show.
        getPresenter().findAllUnit(1L);

        SelectUnitAdapter adapter = new SelectUnitAdapter(this, allUnit);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // position is the tapped row and is used directly as an index into allUnit, so the
        // adapter's rows must be in the same order as that list.
        SPUtils.setStudyUnitId(allUnit.get(position).getId());
        // Result code REQUEST_SELECT_STUDY_UNIT tells the caller that a new unit was chosen.
        setResult(Constants.REQUEST_SELECT_STUDY_UNIT);
        finish();
    }

    @Override
    public void findAllUnit(List<Unit> allUnit) {
        // Each call puts a new list in the field holding a copy of the presenter's units, so later
        // changes to the presenter's list do not reach it.
        this.allUnit = new ArrayList<>();
        this.allUnit.clear();
        this.allUnit.addAll(allUnit);
    }

    @Override
    protected SelectUnitPresenter bindPresenter() {
        return new SelectUnitPresenter(this);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_select_unit;
    }

    @Override
    protected SelectUnitView bindView() {
        return this;
    }
}
