/*
 * Lists the user's study records and resumes study from a tapped record. The records list is
 * created once and handed to the adapter; loadData later refills that same list and notifies the
 * adapter. A tap stores the record's book, unit and module in SPUtils. A completed record goes
 * straight to startStudy, while an unfinished one goes through the presenter's convertRecentScore,
 * and updateComplete then opens the study screen. Records reload on every onResume.
 */
package com.quavatia.app.project.mine.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.view.BaseFragment;
import com.quavatia.app.project.home.view.activity.StudyParagraphActivity;
import com.quavatia.app.project.home.view.activity.StudyPhraseActivity;
import com.quavatia.app.project.home.view.activity.StudySentenceActivity;
import com.quavatia.app.project.home.view.activity.StudyWordActivity;
import com.quavatia.app.project.mine.presenter.MyStudyRecordPresenter;
import com.quavatia.app.project.mine.view.MyStudyRecordView;
import com.quavatia.app.project.mine.view.adapter.MyStudyRecordAdapter;
import com.quavatia.app.project.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyStudyRecordFragment extends BaseFragment<MyStudyRecordPresenter, MyStudyRecordView> implements MyStudyRecordView {

    @BindView(R.id.studyRecyclerView)
    protected RecyclerView studyRecyclerView;

    /**
     * Created in initEventAndData and then only cleared and refilled, never reassigned, so it
     * stays the same object that the adapter received.
     */
    private List<StudyRecord> studyRecords;

    private MyStudyRecordAdapter adapter;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_my_study_record;
    }

    @Override
    protected MyStudyRecordView bindView() {
        return this;
    }

    @Override
    protected void initEventAndData(View view) {
        // Created before the adapter so that the adapter's constructor receives this exact list
        // instance.
        studyRecords = new ArrayList<>();
        adapter = new MyStudyRecordAdapter(getActivity(),studyRecords);
        adapter.setOnItemClickListener(new MyStudyRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(boolean isComplete,View view,int position,Long recordId,int type) {//type 0单词 1短语 2句子 3段落
                // The dialog opened here is hidden in startStudy, just before the study screen
                // starts.
                progressDialog.show();
                // position indexes studyRecords directly, so the adapter's row order must match
                // this list.
                SPUtils.setStudyBookId(studyRecords.get(position).getBookId());
                SPUtils.setStudyUnitId(studyRecords.get(position).getUnitId());
                SPUtils.setStudyModuleId(type);
                // isComplete is also passed as startStudy's isReview flag, so only completed
                // records carry the review_location extra.
                if(isComplete){//已完成，进行二次巩固
                    startStudy(isComplete,type);
                }else {//继续完成
                    // The unfinished path does not start anything here; the screen opens only when
                    // updateComplete is later called with the module.
                    getPresenter().convertRecentScore(recordId,studyRecords.get(position).getBookId(),
                            studyRecords.get(position).getUnitId(),type);
                }

            }
        });
        studyRecyclerView.setAdapter(adapter);
        studyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the list refreshes when the user comes back from a study screen.
        getPresenter().loadRecord(-1);
    }

    /**
     * Always starts in non-review mode, which is the path an unfinished record takes.
     */
    @Override
    public void updateComplete(Integer studyModule) {
        startStudy(false,studyModule);
    }

    private void startStudy(boolean isReview,Integer studyModule) {
        Intent intent = new Intent();
        if(isReview){
            intent.putExtra("review_location",true);
        }
        // Picks the study activity from the Constants.Module value; the intent's class is set only
        // in these four cases.
        switch (studyModule){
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
        // Hides the progress dialog before the activity starts, which ends both tap paths.
        progressDialog.hide();
        startActivity(intent);
    }

    @Override
    protected MyStudyRecordPresenter bindPresenter() {
        return new MyStudyRecordPresenter(getActivity());
    }

    @Override
    public void loadData(List<StudyRecord> records) {
        // Clears and refills the list in place instead of replacing the field, then calls
        // notifyDataSetChanged so the rows are rebuilt from the new contents.
        studyRecords.clear();
        studyRecords.addAll(records);
        Log.e("debug_log","查询学习记录的数据是"+records.size());
        adapter.notifyDataSetChanged();
    }
}
