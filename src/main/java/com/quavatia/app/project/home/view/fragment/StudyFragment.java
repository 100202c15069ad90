/*
 * Shows the current study selection (book, unit, module, and whether study is in progress) and
 * opens the pickers that change it or the activity that starts studying. Ids are kept in SPUtils;
 * initData asks the presenter to look up the book and unit, which arrive through the two loadData
 * overloads into the book and unit fields, and then fills the labels from those fields. initData
 * runs on setup, on each resume and after every picker returns; a returned picker also resets the
 * saved study position to -1.
 */
package com.quavatia.app.project.home.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.view.BaseFragment;
import com.quavatia.app.project.home.presenter.StudyPresenter;
import com.quavatia.app.project.home.view.StudyView;
import com.quavatia.app.project.home.view.activity.SelectBookActivity;
import com.quavatia.app.project.home.view.activity.SelectTypeActivity;
import com.quavatia.app.project.home.view.activity.SelectUnitActivity;
import com.quavatia.app.project.home.view.activity.StudyParagraphActivity;
import com.quavatia.app.project.home.view.activity.StudyPhraseActivity;
import com.quavatia.app.project.home.view.activity.StudySentenceActivity;
import com.quavatia.app.project.home.view.activity.StudyWordActivity;
import com.quavatia.app.project.util.SPUtils;

public class StudyFragment extends BaseFragment<StudyPresenter, StudyView>
        implements StudyView {

    @BindView(R.id.book)
    protected TextView bookTitle;
    @BindView(R.id.unit)
    protected TextView unitTitle;
    @BindView(R.id.study_selectType)
    protected TextView moduleTitle;
    @BindView(R.id.btnStart)
    protected TextView btnStart;

    /**
     * Filled only by the loadData callbacks. initData and onActivityResult read them right after
     * asking the presenter, so they show what was last delivered.
     */
    private Book book;
    private Unit unit;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initEventAndData(View view) {
        initData();
    }

    @Override
    protected StudyPresenter bindPresenter() {
        return new StudyPresenter(getActivity());
    }

    @Override
    protected StudyView bindView() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Both lookups are requested before any label is set, because the labels below are read from
     * book and unit as loadData left them. Neither field is null-checked, so both must be set by
     * the time the labels are filled. A saved study location of -1 gives the start label; any
     * other value gives the continue label.
     */
    private void initData() {
        // 查询当前学习的教材和单元
        getPresenter().findBookById(SPUtils.getStudyBookId());
        getPresenter().findUnitById(SPUtils.getStudyUintId());

        // 显示教材内容
        String str = getString(R.string.defaultBookAll, book.getBook());
        bookTitle.setText(str);
        unitTitle.setText(unit.getUnit());

        // 显示模块内容
        switch (SPUtils.getStudyModuleId()) {
            // A module id outside these four cases leaves moduleTitle as it was.
            case Constants.Module.WORD:
                moduleTitle.setText("单词");
                break;
            case Constants.Module.PHRASE:
                moduleTitle.setText("短语");
                break;
            case Constants.Module.SENTENCE:
                moduleTitle.setText("句子");
                break;
            case Constants.Module.PARAGRAPH:
                moduleTitle.setText("段落");
                break;
        }

        // 更新 btnStart 显示状态
        if (SPUtils.getStudyLocation() == -1)
            btnStart.setText("开始学习");
        else
            btnStart.setText("继续学习");
    }

    /**
     * Request codes are REQUEST_SELECT_STUDY_BOOK, REQUEST_SELECT_STUDY_UNIT and
     * REQUEST_SELECT_STUDY_MODULE. onActivityResult matches on these same codes.
     */
    @OnClick({R.id.btnSelectBook, R.id.btnSelectUnit, R.id.btnSelectType, R.id.btnStart})
    public void onClick(View v) {
        // type=study is passed to every launched activity; ReviewFragment opens the same picker
        // classes with type=review.
        Intent intent = new Intent();
        intent.putExtra("type", "study");
        switch (v.getId()) {
            case R.id.btnSelectBook:
                intent.setClass(getActivity(), SelectBookActivity.class);
                // The request code passed here is the value onActivityResult switches on to decide
                // which label to refresh.
                startActivityForResult(intent, Constants.REQUEST_SELECT_STUDY_BOOK);
                break;
            case R.id.btnSelectUnit:
                intent.setClass(getActivity(), SelectUnitActivity.class);
                startActivityForResult(intent, Constants.REQUEST_SELECT_STUDY_UNIT);
                break;
            case R.id.btnSelectType:
                intent.setClass(getActivity(), SelectTypeActivity.class);
                startActivityForResult(intent, Constants.REQUEST_SELECT_STUDY_MODULE);
                break;
            case R.id.btnStart:
                // The module id chooses the study activity, matching the labels set in initData.
                switch (SPUtils.getStudyModuleId()) {
                    case Constants.Module.WORD:
                        intent.setClass(getActivity(), StudyWordActivity.class);
                        break;
                    case Constants.Module.PHRASE:
                        intent.setClass(getActivity(), StudyPhraseActivity.class);
                        break;
                    case Constants.Module.SENTENCE:
                        intent.setClass(getActivity(), StudySentenceActivity.class);
                        break;
                    case Constants.Module.PARAGRAPH:
                        intent.setClass(getActivity(), StudyParagraphActivity.class);
                        break;
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadData(final Book book) {
        // Presenter callbacks, one per lookup; the overload is chosen by argument type, Book or
        // Unit.
        this.book = book;
    }

    @Override
    public void loadData(final Unit unit) {
        this.unit = unit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on every result code, so a cancelled picker still refreshes and resets progress.
        // Each case refreshes only its own label, and initData below then redraws all of them.
        switch (requestCode) {
            case Constants.REQUEST_SELECT_STUDY_BOOK: // 选择教材
                // 显示教材内容
                getPresenter().findBookById(SPUtils.getStudyBookId());
                // Uses the book from the latest loadData(Book) call.
                String str = getString(R.string.defaultBookAll, book.getBook());
                bookTitle.setText(str);
                break;
            case Constants.REQUEST_SELECT_STUDY_UNIT: // 选择单元
                // 显示单元内容
                getPresenter().findUnitById(SPUtils.getStudyUintId());
                // Uses the unit from the latest loadData(Unit) call.
                unitTitle.setText(unit.getUnit());
                break;
            case Constants.REQUEST_SELECT_STUDY_MODULE: // 选择模块
                // 显示模块内容
                switch (SPUtils.getStudyModuleId()) {
                    case Constants.Module.WORD:
                        moduleTitle.setText("单词");
                        break;
                    case Constants.Module.PHRASE:
                        moduleTitle.setText("短语");
                        break;
                    case Constants.Module.SENTENCE:
                        moduleTitle.setText("句子");
                        break;
                    case Constants.Module.PARAGRAPH:
                        moduleTitle.setText("段落");
                        break;
                }
                break;
        }
        // 如果更改了书、单元或模块，就重置学习进度
        SPUtils.setStudyLocation(-1);
        // initData runs after the reset. For example, changing the unit while the button reads
        // continue switches it back to start.
        initData();

        super.onActivityResult(requestCode, resultCode, data);
    }
}
