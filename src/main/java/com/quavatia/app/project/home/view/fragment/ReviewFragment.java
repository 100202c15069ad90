/*
 * Shows the current review selection (book, module, and whether a review is in progress) and opens
 * the activities that change it or start reviewing. The selection lives in SPUtils; initData reads
 * the ids there, asks the presenter to look up the book, which comes back through loadData into
 * the book field, and then fills the text views. initData runs on first setup, on every resume and
 * after each picker returns; a returned picker also resets the saved review position to -1. The
 * module id chooses both the label and the review activity to open.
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
import com.quavatia.app.project.base.view.BaseFragment;
import com.quavatia.app.project.home.presenter.ReviewPresenter;
import com.quavatia.app.project.home.view.ReviewView;
import com.quavatia.app.project.home.view.activity.ReviewParagraphActivity;
import com.quavatia.app.project.home.view.activity.ReviewPhraseActivity;
import com.quavatia.app.project.home.view.activity.ReviewSentenceActivity;
import com.quavatia.app.project.home.view.activity.ReviewWordActivity;
import com.quavatia.app.project.home.view.activity.SelectBookActivity;
import com.quavatia.app.project.home.view.activity.SelectTypeActivity;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.ToastUtil;

public class ReviewFragment extends BaseFragment<ReviewPresenter, ReviewView>
        implements ReviewView {

    @BindView(R.id.book)
    protected TextView bookTitle;
    @BindView(R.id.study_selectType)
    protected TextView moduleTitle;
    @BindView(R.id.btnStart)
    protected TextView btnStart;

    /**
     * Set only through loadData. It stays null until the presenter delivers a book, and each
     * display step shows whatever book was last stored.
     */
    private Book book;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_review;
    }

    @Override
    protected void initEventAndData(View view) {
        initData();
    }

    @Override
    protected ReviewPresenter bindPresenter() {
        return new ReviewPresenter(getActivity());
    }

    @Override
    protected ReviewView bindView() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * findBookById is called before the null check, so a book the presenter passes to loadData
     * during that call is shown; a null book leaves bookTitle unchanged. A saved review location
     * of -1 means no review is in progress and gives the start label; any other value gives the
     * continue label.
     */
    private void initData() {
        // 查询当前复习教材
        getPresenter().findBookById(SPUtils.getReviewBookId());

        // 显示教材内容
        if (book != null) {
            String str = getString(R.string.defaultBookAll, book.getBook());
            bookTitle.setText(str);
        }

        // 显示模块内容
        switch (SPUtils.getReviewModuleId()) {
            // Any module id other than these four leaves moduleTitle unchanged.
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
        if (SPUtils.getReviewLocation() == -1)
            btnStart.setText("开始复习");
        else
            btnStart.setText("继续复习");
    }

    /**
     * Every target receives type=review as an extra. The picker activities are the same classes
     * StudyFragment opens with type=study. The book and module pickers are started for a result so
     * onActivityResult can refresh the screen; the start button instead opens the review activity
     * for the saved module.
     */
    @OnClick({R.id.btnSelectBook, R.id.btnSelectType, R.id.btnStart})
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", "review");
        switch (v.getId()) {
            case R.id.btnSelectBook:
                intent.setClass(getActivity(), SelectBookActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btnSelectType:
                intent.setClass(getActivity(), SelectTypeActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.btnStart:
                // A user id of -1 means no user is stored; a toast is shown and no activity is
                // launched.
                if (SPUtils.getUserId() == -1L) {
                    ToastUtil.show(getString(R.string.defaultNicknameNull));
                    return;
                }
                // The module id decides which review activity opens, matching the labels chosen in
                // initData.
                switch (SPUtils.getReviewModuleId()) {
                    case Constants.Module.WORD:
                        intent.setClass(getActivity(), ReviewWordActivity.class);
                        break;
                    case Constants.Module.PHRASE:
                        intent.setClass(getActivity(), ReviewPhraseActivity.class);
                        break;
                    case Constants.Module.SENTENCE:
                        intent.setClass(getActivity(), ReviewSentenceActivity.class);
                        break;
                    case Constants.Module.PARAGRAPH:
                        intent.setClass(getActivity(), ReviewParagraphActivity.class);
                        break;
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadData(final Book book) {
        this.book = book;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result code, including a cancelled picker. The switch refreshes only one
        // label right away; the review position is then reset and initData redraws everything.
        switch (requestCode) {
            case Constants.REQUEST_SELECT_REVIEW_BOOK:
                // 显示教材内容
                getPresenter().findBookById(SPUtils.getReviewBookId());
                // Reads the book field, which holds the book from the most recent loadData call.
                String str = getString(R.string.defaultBookAll, book.getBook());
                bookTitle.setText(str);
                break;
            case Constants.REQUEST_SELECT_REVIEW_MODULE:
                // 显示模块内容
                switch (SPUtils.getReviewModuleId()) {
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
        // 重置复习进度
        SPUtils.setReviewLocation(-1);
        // initData runs after the reset and sees location -1. For example, picking a new module in
        // the middle of a review switches the button back from continue to start.
        initData();

        super.onActivityResult(requestCode, resultCode, data);
    }
}
