/*
 * Shows a list of ProvinceCityCounty area names in a RecyclerView and tracks one selected row.
 * Tapping a row stores its adapter position in selectedPosition and rebinds every row, so bind()
 * can restyle the old and new selection according to mode. It then reports mode and position to
 * the registered listener. getItem and getSelectedItem read the same items list that setData
 * replaces.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.shop.ProvinceCityCounty;

import java.util.List;

public class ProvinceCityCountyAdapter extends BaseRecycleViewAdapter<ProvinceCityCounty, ProvinceCityCountyAdapter.ItemHolder> {

    // selection style: 1 marks the selected item by its background, 2 and 3 by its text color
    private int mode = 1;

    /**
     * A null list keeps the current items but still triggers a full refresh. selectedPosition is
     * not reset, so the same index stays selected in the new data.
     */
    public void setData(List<ProvinceCityCounty> data) {
        if (data != null)
            items = data;
        notifyDataSetChanged();
    }

    private OnItemSelectedListener listener20;
    /**
     * Starts at 0, so the first row is styled as selected before any tap.
     */
    private int selectedPosition = 0;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        listener20 = listener;
    }

    public ProvinceCityCounty getItem(int position) {
        return position < getItemCount() ? items.get(position) : null;
    }
    public ProvinceCityCounty getSelectedItem() {
        // Returns null when the selected index is at or past the end, e.g. index 5 with only 3
        // items.
        return selectedPosition < getItemCount() ? items.get(selectedPosition) : null;
    }

    private Context context = null;

    public ProvinceCityCountyAdapter(Context context, int mode) {
        super();
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_i, null);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.line)
        View line;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These defaults are changed again only in mode 1, where bind() sets the content
            // background; in modes 2 and 3 only the text color changes.
            content.setBackgroundColor(Color.parseColor("#ffffff"));
            line.setBackgroundColor(Color.parseColor("#f2f2f2"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    // A full refresh is needed because both the previously selected row and the
                    // newly selected row must be rebound to swap their styling.
                    notifyDataSetChanged();
                    // The listener receives mode as its first argument and the clicked position as
                    // its second.
                    if (listener20 != null)
                        listener20.onItemSelected(mode, selectedPosition);
                }
            });
        }

        public void bind(int position) {
            String name = items.get(position).getAreaname();
            content.setText(name);

            // A mode other than 1, 2 or 3 matches no case, so the row's colors are left as they
            // were.
            switch (mode) {
                case 1:
                    if (position == selectedPosition)
                        content.setBackgroundColor(Color.parseColor("#ffffff"));
                    else
                        content.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    break;
                case 2:
                    if (position == selectedPosition)
                        content.setTextColor(Color.parseColor("#ffaf3d"));
                    else
                        content.setTextColor(Color.parseColor("#313131"));
                    break;
                case 3:
                    if (position == selectedPosition)
                        content.setTextColor(Color.parseColor("#ffaf3d"));
                    else
                        content.setTextColor(Color.parseColor("#313131"));
                    break;
            }
        }

    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, int index);
    }
}
