/*
 * Lists goods categories by name in a RecyclerView and keeps one of them selected.
 * selectedPosition starts at the first row, and binding marks only the row at that position as
 * selected. A tap on another row moves the selection, redraws every row, then reports the tapped
 * name view and position to the listener.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.GoodsCategory;

import java.util.List;

public class GoodsCategoryAdapter  extends BaseRecycleViewAdapter {

    private RecycleViewItemListener listener = null;

    public GoodsCategoryAdapter(Context context, RecycleViewItemListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    private Context context;


    @Override
    public List<GoodsCategory> getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }


    public class GoodsCategoryHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameTv;


        public GoodsCategoryHolder(View convertView) {
            super(convertView);
            itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemLayout);
            nameTv = (TextView) convertView.findViewById(R.id.tvCompanyName);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoodsCategoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GoodsCategoryHolder createHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_category, parent, false);
        GoodsCategoryHolder viewHolder = new GoodsCategoryHolder(convertView);
        return viewHolder;
    }

    public void bindHolder(final GoodsCategoryHolder holder, final int position) {
        GoodsCategory category = getItem(position);

        holder.nameTv.setText(category.getCategoryname());


        // setSelected is applied on both branches because recycled holders keep the state of their
        // previous row.
        if (position == selectedPosition) {
            holder.nameTv.setSelected(true);
        } else {
            holder.nameTv.setSelected(false);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row already selected does nothing, so the listener fires only on a
                // change. Example: with row 0 selected, tapping row 2 sets selectedPosition to 2,
                // and notifyDataSetChanged rebinds all rows so row 0 loses its selected look. The
                // listener then receives row 2.
                if (position != selectedPosition) {
                    selectedPosition = position;

                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(holder.nameTv, position);
                    }

                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Index of the highlighted row, starting at the first.
     */
    private int selectedPosition = 0;

    /**
     * Returns null only when position is at or past the end of the list.
     */
    public GoodsCategory getItem(int position) {
        if (items.size() > position) {
            return (GoodsCategory) items.get(position);
        } else {
            return null;
        }
    }
}
