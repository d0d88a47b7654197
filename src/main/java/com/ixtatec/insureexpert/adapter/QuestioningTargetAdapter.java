/*
 * Shows a list of string titles as single-choice rows: onCreateViewHolder and onBindViewHolder
 * hand off to createTitleHolder and bindTitleHolder, and the shared selectedPosition decides which
 * row's text view is marked selected. A click stores that row's position and redraws every row, so
 * exactly one title stays highlighted, and callers read the choice through getSelectedPosition.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;

import java.util.List;

public class QuestioningTargetAdapter extends BaseRecycleViewAdapter {

    private Context context;
    /**
     * Starts at 0, so the first title is highlighted before any click.
     */
    private int selectedPosition = 0;

    public QuestioningTargetAdapter(Context context) {
        this.context = context;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public TitleHolder createTitleHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_questioning_target_item, parent, false);
        return new TitleHolder(view);
    }

    public void bindTitleHolder(TitleHolder holder, final int position) {
        // Each item is cast to String, so the list must hold only strings.
        final String title = (String) items.get(position);
        holder.titleTv.setText(title);
        // Both branches are needed because a recycled holder keeps the selected state of the row
        // it showed before.
        if (selectedPosition == position) {
            holder.titleTv.setSelected(true);
        } else {
            holder.titleTv.setSelected(false);
        }
        holder.titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Rebinding every row is what clears the highlight on the previously selected
                // title.
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTitleHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitleHolder((TitleHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;

        public TitleHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTargetTv);
        }
    }
}
