/*
 * Shows each StudyRecord as a row with a date, book, unit, learned and not-learned counts, and a
 * button labelled either restart or continue study. Tapping the row header shows or hides the
 * detail panel. Tapping the button reports whether this is a restart, along with the position,
 * record id and module type. The restart flag is worked out when the row is bound, from the
 * not-learned count, and is captured by the button handler. The list is shared by reference with
 * the caller, and a listener set after binding takes effect only on rows bound later.
 */
package com.quavatia.app.project.mine.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.util.MyDate;

import java.util.List;

public class MyStudyRecordAdapter extends RecyclerView.Adapter<MyStudyRecordAdapter.ItemViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context context;
    /**
     * The caller's list, read directly by every bind and by getItemCount; it is not copied.
     */
    private List<StudyRecord> studyRecords;
    /**
     * Checked only while binding; rows bound before it is set have no button handler.
     */
    private OnItemClickListener onItemClickListener;

    public MyStudyRecordAdapter(Context context,List<StudyRecord> studyRecords) {
        this.context = context;
        this.studyRecords = studyRecords;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type; the parent supplies layout params, and RecyclerView
        // attaches the row.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myrecord_study,parent,false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // A guard against binding with no data, since get(position) on an empty list would throw.
        if(studyRecords.size() == 0){
            return;
        }
        //日期
        holder.myrecord_item_date.setText(MyDate.convertDate(studyRecords.get(position).getDate()));
        // Each bind installs a fresh handler that flips the detail panel between GONE and VISIBLE
        // according to its current state; any other visibility is left unchanged.
        holder.myrecord_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (holder.myRecord_data.getVisibility()){
                    case View.GONE:
                        holder.myRecord_data.setVisibility(View.VISIBLE);
                        break;
                    case View.VISIBLE:
                        holder.myRecord_data.setVisibility(View.GONE);
                        break;
                }
            }
        });

        //数据
        String notLearnedText = context.getString(R.string.num,studyRecords.get(position).getNotLearned()+"");
        // Counts become strings by appending "" before formatting; a not-learned count of 3 is
        // passed to R.string.num as "3".
        String learnedText = context.getString(R.string.num,studyRecords.get(position).getLearned()+"");
        String book = studyRecords.get(position).getBook().getBook();
        holder.myrecord_book_data.setText(book);
        // Study rows also fill the unit view; both getBook() and getUnit() must return non-null
        // objects here.
        String unit = studyRecords.get(position).getUnit().getUnit();
        holder.myrecord_unit_data.setText(unit);

        // With an unknown module type no case matches, and both titles stay empty.
        String learnedTitle = "";
        String notLearnedTitle = "";
        // Each of the four module constants supplies its own noun to the shared learned and
        // notLearned format strings.
        switch (studyRecords.get(position).getType()){
            case Constants.Module.WORD:{
                learnedTitle = context.getString(R.string.learned,"单词");
                notLearnedTitle = context.getString(R.string.notLearned,"单词");
                break;
            }
            case Constants.Module.PHRASE:{
                learnedTitle = context.getString(R.string.learned,"短语");
                notLearnedTitle = context.getString(R.string.notLearned,"短语");
                break;
            }
            case Constants.Module.SENTENCE:{
                learnedTitle = context.getString(R.string.learned,"句子");
                notLearnedTitle = context.getString(R.string.notLearned,"句子");
                break;
            }
            case Constants.Module.PARAGRAPH:{
                learnedTitle = context.getString(R.string.learned,"段落");
                notLearnedTitle = context.getString(R.string.notLearned,"段落");
                break;
            }
        }
        holder.myrecord_learned_title.setText(learnedTitle);
        holder.myrecord_notLearned_title.setText(notLearnedTitle);
        holder.myrecord_learned_data.setText(learnedText);
        holder.myrecord_notLearned_data.setText(notLearnedText);

        //继续学习
        final boolean isRestart;
        // The flag is final so the click handler can capture it. A not-learned count of 0 gives
        // true and the restart label; any other count gives false and the continue-study label.
        if(studyRecords.get(position).getNotLearned() == 0){
            holder.continueLearnedBtn.setText(context.getString(R.string.restart));
            isRestart = true;
        }else{
            holder.continueLearnedBtn.setText(context.getString(R.string.continueStudy));
            isRestart = false;
        }

        // The handler is attached only when a listener exists at bind time.
        if(onItemClickListener != null){
            holder.continueLearnedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The restart flag goes first, followed by the row view, the bound position,
                    // the record id and the module type.
                    onItemClickListener.onItemClickListener(isRestart,holder.itemView,position,studyRecords.get(position).getId(),studyRecords.get(position).getType());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per record, with no footer.
        return studyRecords.size();
    }

    /**
     * Child views are found once per holder, so later binds reuse them.
     */
    protected class ItemViewHolder extends RecyclerView.ViewHolder{
        View itemView;

        RelativeLayout myrecord_item;
        RelativeLayout myRecord_data;
        TextView myrecord_item_date;
        TextView myrecord_book_data;
        TextView myrecord_unit_data;
        TextView myrecord_learned_title;
        TextView myrecord_learned_data;
        TextView myrecord_notLearned_title;
        TextView myrecord_notLearned_data;
        Button continueLearnedBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            myrecord_item = itemView.findViewById(R.id.myrecord_item);
            myRecord_data = itemView.findViewById(R.id.myRecord_data);
            myrecord_item_date = itemView.findViewById(R.id.myrecord_item_date);
            myrecord_book_data = itemView.findViewById(R.id.myrecord_book_data);
            myrecord_unit_data = itemView.findViewById(R.id.myrecord_unit_data);
            myrecord_learned_title = itemView.findViewById(R.id.myrecord_learned);
            myrecord_learned_data = itemView.findViewById(R.id.myrecord_learned_data);
            myrecord_notLearned_title = itemView.findViewById(R.id.myrecord_notLearned);
            myrecord_notLearned_data = itemView.findViewById(R.id.myrecord_notLearned_data);
            continueLearnedBtn = itemView.findViewById(R.id.continueLearnedBtn);
        }
    }
    /**
     * Callback for the continue button; isRestart is true exactly when the record's not-learned
     * count was 0 at bind time.
     */
    public interface OnItemClickListener{
        void onItemClickListener(boolean isRestart,View view, int position,Long userTextRecordId,int type);
    }
}
