/*
 * Shows a list of title strings and marks one row as selected by index, so that row's TextView
 * takes the selected state. The index starts at 0 and changes only through setSelectedPosition.
 * That method does not redraw, so the caller must notify the adapter before the highlight moves. A
 * tap on a title that is not selected reports its position to the listener.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;

import java.util.List;

/**
 * 【我的问答】Adapter
 */
public class MyQuestionAnswerTitleAdapter extends BaseRecycleViewAdapter<String, MyQuestionAnswerTitleAdapter.TitleHolder> {
    private Context mContext;
    private RecycleViewItemListener listener =null;
    /**
     * Starts at 0, so the first title shows as selected until a caller changes it.
     */
    private int selectedPosition =0;

    public MyQuestionAnswerTitleAdapter(Context context, RecycleViewItemListener listener) {
        mContext = context;
        this.listener =listener;
    }

    @Override
    public List<String> getItems() {
        return super.getItems();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_question_answer_title_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, final int position) {
        String title = items.get(position);
        holder.titleTv.setText(title);
        // Both branches set the state because holders are recycled. Without the else branch, a
        // reused row would keep the highlight from its earlier position.
        if(selectedPosition==position){
            holder.titleTv.setSelected(true);
        }else {
            holder.titleTv.setSelected(false);
        }

        holder.titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the title that is already selected are ignored, using the selected state
                // set during bind.
                if(!view.isSelected()){
                    if(listener!=null){
                        listener.onItemClick(view,position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;

        public TitleHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.titleTargetTv);
        }
    }

}
