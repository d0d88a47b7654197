/*
 * Shows map point-of-interest search results in a RecyclerView, one row per PoiItem held in the
 * inherited items list. RecyclerView calls onCreateViewHolder and onBindViewHolder, and these hand
 * off to createHolder and bindHolder. bindHolder puts the item's snippet in the row and sends a
 * tap on the row to the listener given to the constructor, along with the position. setItems
 * replaces the list and redraws every row. getItem lets a caller turn a reported position back
 * into its PoiItem.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;

import java.util.List;

public class AMapPoiAdapter extends BaseRecycleViewAdapter<PoiItem,AMapPoiAdapter.AMapPoiHolder> {


    private Context context;
    /**
     * Receives row taps. It may be null, and then taps are ignored.
     */
    private RecycleViewItemListener itemListener;

    @Override
    public void onBindViewHolder(AMapPoiHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public AMapPoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AMapPoiAdapter(Context context,RecycleViewItemListener itemListener){
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public void setItems(List items) {
        // Storing the list does not redraw anything on its own. notifyDataSetChanged makes
        // RecyclerView rebind every visible row from the new list.
        super.setItems(items);
        notifyDataSetChanged();
    }

    public PoiItem getItem(int position){
        // Returns null instead of throwing when position is at or past the end. For example,
        // position 5 on a 5-item list gives null.
        if(items.size()>position){
            return items.get(position);
        }
        return null;
    }

    public AMapPoiHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, because
        // RecyclerView attaches rows itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amap_poi,parent,false);
        AMapPoiHolder holder=new AMapPoiHolder(view);
        return holder;
    }

    public void bindHolder(AMapPoiHolder holder, final int position) {
        final PoiItem item=items.get(position);
        String areaName = item.getAdName();

        holder.nameView.setText(item.getSnippet());
        // A new listener is made on each bind, so the position it reports is the one this row was
        // last bound to.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener!=null){
                    itemListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class AMapPoiHolder extends RecyclerView.ViewHolder{

        RelativeLayout itemLayout;
        TextView nameView;

        public AMapPoiHolder(View itemView) {
            super(itemView);

            // Both views are looked up once here, so bindHolder can reach them without searching
            // the row again.
            itemLayout= (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            nameView= (TextView) itemView.findViewById(R.id.nameView);
        }
    }

}
