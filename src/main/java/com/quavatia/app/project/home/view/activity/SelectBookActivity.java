/*
 * Lets the user pick a book from a three-column grid and returns the choice to the caller. The
 * presenter's results arrive through findAllBook, which refills the same list the adapter was
 * built with. A tap then stores the chosen book's id in SPUtils under the slot named by the "type"
 * extra, sets the matching result code and finishes.
 */
package com.quavatia.app.project.home.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.home.presenter.SelectBookPresenter;
import com.quavatia.app.project.home.view.SelectBookView;
import com.quavatia.app.project.home.view.adapter.SelectBookAdapter;
import com.quavatia.app.project.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectBookActivity extends BaseActivity<SelectBookPresenter, SelectBookView> implements SelectBookView, SelectBookAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.app_title)
    protected TextView appTitle;
    /**
     * Created in initEventAndData and only refilled afterwards, so the adapter keeps the list
     * object it was given.
     */
    private List<Book> allBook;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_select_book;
    }

    @Override
    protected void initEventAndData() {
        Log.i("SelectBookActivity","进入了SelectBookActivity");
        appTitle.setText("选择书籍");
        setReturnButton();
        allBook = new ArrayList<>();
        getPresenter().findAllBook();
        for (Book book : allBook) {
            Log.d("debug_log",book.getBook());
        }
        // The position reported by the adapter indexes allBook directly in the click handler.
        SelectBookAdapter adapter = new SelectBookAdapter(this, allBook);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Without extras nothing is stored, and the activity just finishes.
        Bundle bundle = getIntent().getExtras();
        //进入此页面和由什么,来选择返回什么
        if (bundle != null){
            // Result codes are the matching REQUEST_SELECT_*_BOOK codes. Any other type stores
            // nothing and leaves the default result.
            switch (bundle.getString("type")){
                case "study":
                    setResult(Constants.REQUEST_SELECT_STUDY_BOOK);
                    SPUtils.setStudyBookId(allBook.get(position).getId());
                    break;
                case "review":
                    setResult(Constants.REQUEST_SELECT_REVIEW_BOOK);
                    SPUtils.setReviewBookId(allBook.get(position).getId());
                    break;
                case "study_score":
                    setResult(Constants.REQUEST_SELECT_STUDY_SCORE_BOOK);
                    SPUtils.setStudyScoreBookId(allBook.get(position).getId());
                    break;
                case "review_score":
                    setResult(Constants.REQUEST_SELECT_REVIEW_SCORE_BOOK);
                    SPUtils.setReviewScoreBookId(allBook.get(position).getId());
            }
        }
        // Finishes after every tap, whatever the type.
        finish();
    }

    @Override
    public void findAllBook(List<Book> list) {
        // Replaces the contents rather than the reference.
        allBook.clear();
        allBook.addAll(list);
    }

    @Override
    protected SelectBookPresenter bindPresenter() {
        return new SelectBookPresenter(this);
    }

    @Override
    protected SelectBookView bindView() {
        return this;
    }
}
