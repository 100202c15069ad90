/*
 * Lists books in a RecyclerView, one item_select_book row per Book showing its name, and passes
 * row taps to an optional listener. onCreateViewHolder inflates a row, and its holder caches the
 * name TextView. onBindViewHolder fills that view from the list and installs a new click handler
 * each time a row is bound.
 */
package com.quavatia.app.project.home.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.project.base.model.bean.Book;

import java.util.List;

public class SelectBookAdapter extends RecyclerView.Adapter<SelectBookAdapter.SelectBookViewHolder> {

    private final LayoutInflater layoutInflater;
    private List<Book> allbook;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public abstract void onItemClickListener(View view, int position);
    }

    public SelectBookAdapter(Context context, List<Book> book) {
        layoutInflater = LayoutInflater.from(context);
        allbook = book;
    }

    @Override
    public SelectBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectBookViewHolder selectBookViewHolder = new SelectBookViewHolder(layoutInflater.inflate(R.layout.item_select_book, parent, false));
        return selectBookViewHolder;
    }

    @Override
    public void onBindViewHolder(final SelectBookViewHolder holder,final int position) {
        holder.bookName.setText(allbook.get(position).getBook());
        // The position is captured when the row is bound, but the listener field is read at tap
        // time, so a listener set after binding still receives taps; with none set, a tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so a null list passed to the constructor makes this
        // throw NullPointerException.
        return allbook.size();
    }

    public class SelectBookViewHolder extends RecyclerView.ViewHolder {

        TextView bookName;

        public SelectBookViewHolder(View itemView) {
            super(itemView);
            bookName= itemView.findViewById(R.id.bookName);
        }
    }
}
