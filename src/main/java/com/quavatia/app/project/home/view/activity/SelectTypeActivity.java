/*
 * Shows four labelled entries with images as a list. On a tap, it saves the tapped index as the
 * study or review module id in SPUtils, sets a result code for the caller and closes.
 */
package com.quavatia.app.project.home.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.SelectTypePresenter;
import com.quavatia.app.project.home.view.SelectTypeView;
import com.quavatia.app.project.home.view.adapter.SelectTypeAdapter;
import com.quavatia.app.project.util.SPUtils;

public class SelectTypeActivity extends BaseActivity<SelectTypePresenter, SelectTypeView> implements SelectTypeAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    /**
     * Labels and images are parallel arrays: the same index picks a label and its image. That
     * index is what gets stored, for example 0 for the first entry and 3 for the last.
     */
    private String[] data = new String[]{"单词", "短语", "句子", "段落"};
    private int[] imgId = new int[]{R.mipmap.word_background, R.mipmap.phrase_background, R.mipmap.sentence_background, R.mipmap.paragraph_background};

    @Override
    protected void initEventAndData() {
        appTitle.setText("选择训练类型");
        setReturnButton();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SelectTypeAdapter adapter = new SelectTypeAdapter(this, data, imgId);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClickListener( View view, int position) {
        Bundle bundle = getIntent().getExtras();
        // Returns REQUEST_SELECT_STUDY_MODULE for study and REQUEST_SELECT_REVIEW_MODULE for
        // review. Any other type stores nothing but still finishes.
        switch (bundle.getString("type")){
            case "study":
                setResult(Constants.REQUEST_SELECT_STUDY_MODULE);
                //保存选中的训练类型
                SPUtils.setStudyModuleId(position);
                break;
            case "review":
                setResult(Constants.REQUEST_SELECT_REVIEW_MODULE);
                // The review choice is kept apart from the study choice.
                SPUtils.setReviewModuleId(position);
                break;
        }
        finish();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_select_word;
    }

    @Override
    protected SelectTypePresenter bindPresenter() {
        // No presenter or view contract is bound for this screen.
        return null;
    }

    @Override
    protected SelectTypeView bindView() {
        return null;
    }

}
