/*
 * Shows each ReviewRecord as a row with a date, a book name, learned and not-learned counts, and a
 * button whose label depends on whether anything is left unlearned. Tapping the row header shows
 * or hides the detail panel. Tapping the button reports the record id and module type through
 * OnItemClickListener. The list is held by reference, so the caller can refill the same list and
 * call notifyDataSetChanged. The listener must be set before rows are bound, because binding
 * attaches the button handler only when a listener is present.
 */
package com.quavatia.app.project.mine.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.util.MyDate;

import java.util.List;

public class MyReviewRecordAdapter extends RecyclerView.Adapter<MyReviewRecordAdapter.ItemViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context context;
    /**
     * The caller's list, kept by reference; getItemCount and every bind read it directly, so
     * changes to it show after the adapter is notified.
     */
    private List<ReviewRecord> reviewRecords;
    /**
     * Read only inside onBindViewHolder; a row bound while this is null gets no button handler
     * until it is bound again.
     */
    private OnItemClickListener onItemClickListener;

    public MyReviewRecordAdapter(Context context,List<ReviewRecord> reviewRecords) {
        this.context = context;
        this.reviewRecords = reviewRecords;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout. attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myrecord_review,parent,false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // With an empty list getItemCount is 0, so binding should not happen; if it does, this
        // return stops get(position) from throwing.
        if(reviewRecords.size() == 0){
            return;
        }
        Log.e("debug_log","测试数据的类型"+reviewRecords.get(position).getDate());
        //日期
        holder.myrecord_item_date.setText(MyDate.convertDate(reviewRecords.get(position).getDate()));
        // The handler is replaced on every bind and checks the panel's current visibility, not any
        // per-record flag. GONE becomes VISIBLE and VISIBLE becomes GONE; INVISIBLE matches
        // neither case and is left as it is.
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
        String notLearnedText = context.getString(R.string.num,reviewRecords.get(position).getNotLearned()+"");
        // Each count is turned into a string by appending "" and passed into the R.string.num
        // format; for example, a learned count of 12 becomes the argument "12".
        String learnedText = context.getString(R.string.num,reviewRecords.get(position).getLearned()+"");
        // getBook() must return a non-null object, or binding throws here.
        String book = reviewRecords.get(position).getBook().getBook();
        holder.myrecord_book_data.setText(book);

        // Both titles start empty, so a type that matches none of the four cases leaves the two
        // title views blank.
        String learnedTitle = "";
        String notLearnedTitle = "";
        // The module type picks the noun passed into the shared learned and notLearned formats, so
        // one pair of string resources serves all four modules.
        switch (reviewRecords.get(position).getType()){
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
        if(reviewRecords.get(position).getNotLearned() == 0){
            // A not-learned count of 0 means the record is finished, so the button offers to
            // restart; any other count shows the continue-review label.
            holder.continueLearnedBtn.setText(context.getString(R.string.restart));
        }else{
            holder.continueLearnedBtn.setText(context.getString(R.string.continueReview));
        }

        // If no listener is set yet, no handler is attached here.
        if(onItemClickListener != null){
            holder.continueLearnedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the row view, the position captured at bind time, the record's id
                    // and its module type.
                    onItemClickListener.onItemClickListener(holder.itemView,position,reviewRecords.get(position).getId(),reviewRecords.get(position).getType());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size; no footer or extra row is added.
        return reviewRecords.size();
    }

    /**
     * Looks up each child view once, when the holder is created, so each bind only sets text and
     * handlers.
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
     * Callback for the continue button; userTextRecordId carries the record's getId() value.
     */
    public interface OnItemClickListener{
        void onItemClickListener(View view,int position,Long userTextRecordId,int type);
    }
}
