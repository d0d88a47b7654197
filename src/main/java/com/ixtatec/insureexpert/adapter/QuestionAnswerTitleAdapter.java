/*
 * Shows a row of title strings in a RecyclerView and highlights one by marking its TextView
 * selected. selectedIndex, set from outside through setSelectedIndex, decides which row bind marks
 * as selected. A tap on an unselected title is passed to the RecycleViewItemListener with its
 * position.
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

public class QuestionAnswerTitleAdapter extends BaseRecycleViewAdapter<String, QuestionAnswerTitleAdapter.TitleHolder> {

    private RecycleViewItemListener listener23 = null;
    private int selectedIndex = 0;
    private Context context = null;

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public QuestionAnswerTitleAdapter(Context context, RecycleViewItemListener listener) {
        super();
        this.context = context;
        this.listener23 = listener;
    }

    @Override
    public List<String> getItems() {
        return super.getItems();
    }

    /**
     * Only stores the index. Rows are restyled the next time they are bound, so a refresh is
     * needed before the highlight moves.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public TitleHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_question_answer_title_item, parent, false);
        TitleHolder holder = new TitleHolder(view);
        return holder;
    }

    public void bindItemHolder(TitleHolder holder, final int position) {
        final String title = items.get(position);
        holder.titleView.setText(title);
        // Both branches run so that a reused holder drops the highlight left from its previous
        // position.
        if (selectedIndex == position) {
            holder.titleView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
        }
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state set during bind filters taps: tapping the title that is
                // already highlighted does nothing, and the tap itself never changes
                // selectedIndex.
                boolean isSelected = v.isSelected();
                if (!isSelected) {
                    if (listener23 != null)
                        listener23.onItemClick(v, position);
                }
            }
        });

    }

    public String getTitle(int position) {
        // Returns null for an index at or past the end, e.g. 4 with 4 titles.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTargetTv);
        }
    }

}
