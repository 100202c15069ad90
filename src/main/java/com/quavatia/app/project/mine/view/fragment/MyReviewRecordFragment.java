/*
 * Lists the user's review records and starts the chosen review. Setup creates one list, hands it
 * to the adapter, and wires the button callback. Each resume asks the presenter to load records,
 * and loadData refills that same list in place. A button tap shows the progress dialog, stores the
 * book and module ids, and asks the presenter to convert the recent score. When updateComplete is
 * called with the module type, the matching review activity is opened and the dialog is hidden.
 */
package com.quavatia.app.project.mine.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.view.BaseFragment;
import com.quavatia.app.project.home.view.activity.ReviewParagraphActivity;
import com.quavatia.app.project.home.view.activity.ReviewPhraseActivity;
import com.quavatia.app.project.home.view.activity.ReviewSentenceActivity;
import com.quavatia.app.project.home.view.activity.ReviewWordActivity;
import com.quavatia.app.project.mine.presenter.MyReviewRecordPresenter;
import com.quavatia.app.project.mine.view.MyReviewRecordView;
import com.quavatia.app.project.mine.view.adapter.MyReviewRecordAdapter;
import com.quavatia.app.project.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyReviewRecordFragment extends BaseFragment<MyReviewRecordPresenter,MyReviewRecordView> implements MyReviewRecordView {

    @BindView(R.id.reviewRecyclerView)
    protected RecyclerView reviewRecyclerView;

    private MyReviewRecordAdapter adapter;
    /**
     * The same instance the adapter holds, so it must be changed in place and never reassigned.
     */
    private List<ReviewRecord> reviewRecords;

    @Override
    protected void initEventAndData(View view) {
        reviewRecords = new ArrayList<ReviewRecord>();
        adapter = new MyReviewRecordAdapter(getActivity(),reviewRecords);
        adapter.setOnItemClickListener(new MyReviewRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, Long userTextRecordId,int type) {
                // The dialog stays up until startReview hides it.
                progressDialog.show();
                // The book and module ids are stored before the presenter call.
                SPUtils.setReviewBookId(reviewRecords.get(position).getBookId());
                SPUtils.setReviewModuleId(type);
                getPresenter().convertRecentScore(userTextRecordId,reviewRecords.get(position).getBookId(),type);
            }
        });
        reviewRecyclerView.setAdapter(adapter);
        reviewRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records are reloaded on every resume, not only on the first setup.
        getPresenter().loadRecord(-1);
    }

    @Override
    public void updateComplete(Integer type) {
        // This is the only caller of startReview and passes false, so the "review_location" extra
        // is not added from here.
        startReview(false,type);
    }

    private void startReview(boolean isFromScoreActivity,Integer type) {
        Intent intent = new Intent();
        if(isFromScoreActivity){
            intent.putExtra("review_location", true);
        }
        // Unboxing the Integer means type must be non-null. Each of the four module constants
        // selects its own review activity.
        switch (type){
            case Constants.Module.WORD:{
                intent.setClass(getActivity(), ReviewWordActivity.class);
                break;
            }
            case Constants.Module.PHRASE:{
                intent.setClass(getActivity(), ReviewPhraseActivity.class);
                break;
            }
            case Constants.Module.SENTENCE:{
                intent.setClass(getActivity(), ReviewSentenceActivity.class);
                break;
            }
            case Constants.Module.PARAGRAPH:{
                intent.setClass(getActivity(), ReviewParagraphActivity.class);
                break;
            }
        }
        // The dialog is hidden before the next activity starts.
        progressDialog.hide();
        startActivity(intent);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_my_review_record;
    }

    @Override
    protected MyReviewRecordView bindView() {
        return this;
    }

    @Override
    protected MyReviewRecordPresenter bindPresenter() {
        return new MyReviewRecordPresenter(getActivity());
    }

    @Override
    public void loadData(List<ReviewRecord> list) {
        // clear and addAll keep the list the adapter holds, and notifyDataSetChanged then redraws
        // every row.
        reviewRecords.clear();
        reviewRecords.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
