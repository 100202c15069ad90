/*
 * Shows each Unit in the given list as one text row in a RecyclerView, and reports row taps to a
 * single listener with the tapped row view and its position.
 */
package com.quavatia.app.project.home.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.project.base.model.bean.Unit;

import java.util.List;

/**
 * 单元适配器
 */
public class SelectUnitAdapter extends RecyclerView.Adapter<SelectUnitAdapter.SelectUnitViewHolder> {

    private final LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener; 	//设置监听

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    private List<Unit> allUnit;

    public SelectUnitAdapter(Context context, List<Unit> allUnit) {
        this.layoutInflater = LayoutInflater.from(context);
        // The list is kept by reference, so getItemCount reads its size afresh on each call.
        this.allUnit = allUnit;
    }

    @Override
    public SelectUnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectUnitViewHolder(layoutInflater.inflate(R.layout.item_select_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectUnitViewHolder holder, int position) {
        holder.unit.setText(allUnit.get(position).getUnit());
        // A new click listener is set on every bind, replacing the one left from the row's
        // previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time. The listener is called without a
                // null check, so setOnItemClickListener must run before any row is tapped.
                onItemClickListener.onItemClickListener(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allUnit.size();
    }

    public class SelectUnitViewHolder extends RecyclerView.ViewHolder {
        TextView unit;

        public SelectUnitViewHolder(View itemView) {
            super(itemView);
            unit = itemView.findViewById(R.id.unit);
        }
    }
}
