/*
 * Shows type tiles in a RecyclerView. Each item_type row takes its title from data and its image
 * from the resource id at the same index in imgId. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder, and taps go to an optional listener.
 */
package com.quavatia.app.project.home.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavatia.app.R;

public class SelectTypeAdapter extends RecyclerView.Adapter<SelectTypeAdapter.ViewHolder> {
    private Context context;
    private String[] data;
    /**
     * Drawable resource ids that run parallel to data, one per title.
     */
    private int[] imgId;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public abstract void onItemClickListener(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SelectTypeAdapter(Context context, String[] data, int[] imgId) {
        this.context = context;
        this.data = data;
        this.imgId = imgId;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_type, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(data[position]);
        // imgId is indexed with the same position as data, so it must be at least as long as data,
        // or binding throws ArrayIndexOutOfBoundsException.
        holder.background.setImageResource(imgId[position]);
        // The listener is checked when a row is bound, so rows bound before setOnItemClickListener
        // is called get no click handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from data alone; extra entries in imgId are never shown.
        return data.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView background;
        View itemView;


        public ViewHolder(View view) {
            super(view);
            // Keeps its own reference to the row view, the same view passed to the superclass.
            this.itemView = view;
            title = view.findViewById(R.id.typeTitle);
            background = view.findViewById(R.id.typeImg);
        }
    }
}
