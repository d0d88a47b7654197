/*
 * Shows a list of CityData names in a RecyclerView and keeps one row selected. A click stores that
 * row's current adapter position as the selection and rebinds every row so the highlight moves. It
 * then passes the adapter's style and that position to the listener, if one is set. The style
 * fixed at construction decides how selection looks: style 0 changes the text background, and
 * styles 1 to 3 change the text color.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivityMarker;
import com.ixtatec.insureexpert.model.been.CityData;

import java.util.ArrayList;
import java.util.List;

public class TextItemAdapter extends RecyclerView.Adapter {

    /**
     * Set by casting the constructor's context, so a Context that is not a BaseActivityMarker
     * throws ClassCastException at construction; it is later used to inflate rows.
     */
    private BaseActivityMarker activity;

    // 0: first level list, 1-3: lower level lists
    private int style = 3;

    public interface OnItemClickListener {
        void onItemClick(int style, int position);
    }

    private List<CityData> cities = new ArrayList<>();
    /**
     * -1 means nothing is selected, since no row position is negative; setCities does not reset
     * it, so a kept selection applies to the same index in a new list.
     */
    private int selectedPosition = -1;

    private OnItemClickListener listener;


    public TextItemAdapter(Context context, int style) {
        this.activity = (BaseActivityMarker) context;
        this.style = style;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView contentTv;
        private View lineView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            contentTv = (TextView) itemView.findViewById(R.id.content);
            lineView = itemView.findViewById(R.id.line);

            // Base colors are set once per holder; for style 0, bind later overwrites the text
            // background, while for styles 1 to 3 bind only changes the text color. A style
            // outside 0 to 3 matches no case, so rows keep the layout's own colors and show no
            // selection.
            switch (style) {
                case 0:
                    contentTv.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    lineView.setBackgroundColor(Color.parseColor("#ffffff"));
                    break;

                case 1:
                case 2:
                case 3:
                    contentTv.setBackgroundColor(Color.parseColor("#ffffff"));
                    lineView.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    break;
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows move.
                    selectedPosition = getAdapterPosition();
                    // Rebinding all rows is what clears the highlight on the previously selected
                    // row, not only the new one.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(style, selectedPosition);
                    }
                }
            });
        }


        public void bind(int position) {
            contentTv.setText(cities.get(position).getName());
            switch (style) {
                case 0:
                    if (position == selectedPosition) {
                        contentTv.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else {
                        contentTv.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    }
                    break;

                case 1:
                case 2:
                case 3:
                    if (position == selectedPosition) {
                        contentTv.setTextColor(Color.parseColor("#ffaf3d"));
                    } else {
                        contentTv.setTextColor(Color.parseColor("#313131"));
                    }
                    break;
            }

        }
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not notify, so the new selection shows only after the next rebind, such as one from
     * setCities.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * A null list becomes an empty one, so getItemCount returns 0; a non-null list is stored as
     * given.
     */
    public void setCities(List<CityData> cities) {
        if (cities == null) {
            this.cities = new ArrayList<>();
        } else {
            this.cities = cities;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemViewHolder) holder, position);
    }




    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {

        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from((Context) activity).inflate(R.layout.item_i, null));
        return holder;
    }


    public void bindItemHolder(ItemViewHolder holder, int position) {
        holder.bind(position);
    }


    @Override
    public int getItemCount() {
        return cities.size();
    }



}
