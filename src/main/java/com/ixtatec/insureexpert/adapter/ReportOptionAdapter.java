/*
 * Lists DictBeen options by name and reports taps to the RecycleViewItemListener given to the
 * constructor. Replacing the list through setItems redraws the whole list. Binding hides the
 * divider on the first row, so lines appear only between options. getItem lets the listener's
 * owner map a clicked position back to its DictBeen.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.DictBeen;

import java.util.List;

public class ReportOptionAdapter extends BaseRecycleViewAdapter {


    private Context context;
    /**
     * May be null, in which case taps are ignored.
     */
    private RecycleViewItemListener itemListener = null;

    public ReportOptionAdapter(Context context, RecycleViewItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // Refreshes all rows at once, since the new list may differ from the old one in both size
        // and content.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOptionHolder((ReportOptionHolder) holder, position);
    }

    public ReportOptionHolder createOptionHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_option, parent, false);
        return new ReportOptionHolder(view);
    }

    public void bindOptionHolder(ReportOptionHolder holder, final int position) {
        // Row 0 has no divider and every later row shows one, so three options draw two lines.
        // Both branches are set because holders are reused.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // The cast fails unless every item is a DictBeen.
        DictBeen been = (DictBeen) items.get(position);
        holder.optionTv.setText(been.getName());
        holder.optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // Passes the clicked layout view and the position captured when the row was
                    // bound.
                    itemListener.onItemClick(v, position);
                }
            }
        });
    }

    public DictBeen getItem(int position) {
        // Returns null instead of throwing past the end, e.g. position 3 in a list of 3.
        return items.size() > position ? (DictBeen) items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ReportOptionHolder extends RecyclerView.ViewHolder {
        public LinearLayout optionLayout;
        public View lineView;
        public TextView optionTv;

        public ReportOptionHolder(View itemView) {
            super(itemView);
            optionLayout = itemView.findViewById(R.id.optionLayout);
            lineView = itemView.findViewById(R.id.lineView);
            optionTv = itemView.findViewById(R.id.optionTv);
        }
    }
}
