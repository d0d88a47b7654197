/*
 * Shows DiscipleBean rows, each an avatar and nickname, in one item_follow_fans layout. A row
 * click is passed with its position to the RecycleViewItemListener given at construction. setItems
 * replaces the list and appendItems adds to it, both redrawing every row. getLastId reports the
 * last row's id, or 0 when there is none. onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindHolder, which build and fill DiscipleHolder.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.DiscipleBean;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

public class DiscipleAdapter extends BaseRecycleViewAdapter<DiscipleBean,
        RecyclerView.ViewHolder> {
    /**
     * May be null; clicks are then ignored.
     */
    private RecycleViewItemListener listener3 = null;
    /**
     * Used only to read the avatar size from resources.
     */
    private Context context;

    public DiscipleAdapter(Context context, RecycleViewItemListener listener3) {
        this.context = context;
        this.listener3 = listener3;
    }

    @Override
    public List<DiscipleBean> getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List<DiscipleBean> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * An empty list asks for getItem(-1), which returns null, so the result is 0. A null last
     * element also gives 0.
     */
    public int getLastId(){
        Object obj = getItem(getItemCount() - 1);
        if (obj instanceof DiscipleBean){
            return ((DiscipleBean) obj).getId();
        }else{
            return 0;
        }
    }

    public void appendItems(List<DiscipleBean> items) {
        // Without a list, setItems stores the new one. Otherwise rows are appended and all rows
        // redrawn. A null argument in that branch throws from addAll.
        if (this.items == null) {
            setItems(items);
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public DiscipleBean getItem(int position) {
        // Bounds-checked: out-of-range positions give null.
        return position >= 0 && items.size() > position ? items.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders.
        bindHolder((DiscipleHolder) holder, position);
    }

    public DiscipleHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_fans, parent, false);
        return new DiscipleHolder(view);
    }

    public void bindHolder(DiscipleHolder holder, final int position) {
        DiscipleBean model = getItem(position);

        // The avatar is loaded at the size of R.dimen.btn_h in whole pixels.
        ImageLoader.loadWithSize(holder.headImg, model.getHeadicon(),
                context.getResources().getDimensionPixelOffset(R.dimen.btn_h));
        holder.nameTv.setText(model.getNickname());
        // INVISIBLE hides the arrow but keeps its space, so row content keeps its place.
        holder.rightImg.setVisibility(View.INVISIBLE);

        // Each bind replaces the listener, and the position is captured at bind time. set and
        // append redraw all rows, so captured positions are refreshed after list changes.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener3 != null) {
                    listener3.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DiscipleHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView headImg;
        TextView nameTv;
        ImageView rightImg;

        /**
         * Plain findViewById lookups. An id missing from item_follow_fans leaves its field null.
         */
        public DiscipleHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            headImg =  itemView.findViewById(R.id.headImg);
            rightImg =  itemView.findViewById(R.id.rightImg);
            nameTv =  itemView.findViewById(R.id.nameTv);
        }
    }

}
