/*
 * Lists FollowFansBean users in a RecyclerView, each row showing an avatar, a name and a
 * right-hand image. setItems replaces the data, and appendData adds a following page to it.
 * getLastId gives the id of the final row, or 0. Only users whose user_type is 1 respond to a row
 * tap, which goes to the RecycleViewItemListener with the view and position. Users of type 0 also
 * have the right image hidden.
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
import com.ixtatec.insureexpert.model.been.FollowFansBean;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

public class FollowFansAdapter extends BaseRecycleViewAdapter {

    private Context context;
    private RecycleViewItemListener listener11 = null;
    private List<FollowFansBean> list = null;

    public FollowFansAdapter(Context context, RecycleViewItemListener listener) {
        super();
        this.context = context;
        this.listener11 = listener;
    }

    @Override
    public List<FollowFansBean> getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    public int getLastId() {
        // With no items this asks for position -1, so getItem returns null and the result is 0.
        // With three items it reads the bean at position 2.
        Object ob = getItem(getItemCount() - 1);
        if (ob instanceof FollowFansBean) {
            return ((FollowFansBean) ob).getId();
        }
        return 0;
    }

    public void appendData(List<FollowFansBean> list) {
        // If no list exists yet, the incoming one becomes the list through setItems. Otherwise its
        // rows go after the existing ones, and the whole list is redrawn.
        if (items == null) {
            setItems(list);
        } else {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public FollowFansBean getItem(int position) {
        // Negative or too-large positions return null.
        if (position >= 0 && items.size() > position) {
            return (FollowFansBean) items.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFollowFansHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FollowFansHolder) holder, position);
    }

    public FollowFansHolder createFollowFansHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_fans, parent, false);
        return new FollowFansHolder(inflate);
    }

    public void bindViewHolder(FollowFansHolder holder, final int position) {
        final FollowFansBean bean = getItem(position);
        // The avatar is loaded at the btn_h dimension, converted to pixels from resources on each
        // bind.
        ImageLoader.loadImageWithSize(holder.headImg, bean.getHeadicon(), context.getResources().getDimensionPixelOffset(R.dimen.btn_h));
        holder.nameTv.setText(bean.getName());
        // user_type 0 hides rightImg but keeps its space (INVISIBLE, not GONE); any other value
        // shows it.
        if (bean.getUser_type() == 0) {
            holder.rightImg.setVisibility(View.INVISIBLE);
        } else {
            holder.rightImg.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the one from the row this holder showed before. It captures
        // position and bean, so a tap reports the position the row had when it was bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type 1 reports taps, so a user of type 2 shows rightImg but does nothing
                // when tapped.
                if (bean.getUser_type() == 1 && listener11 != null) {
                    listener11.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FollowFansHolder extends RecyclerView.ViewHolder {

        ImageView headImg;
        ImageView rightImg;
        TextView nameTv;
        RelativeLayout itemLayout;

        public FollowFansHolder(View itemView) {
            super(itemView);
            // Views are looked up by id once per holder, not on every bind.
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            headImg = (ImageView) itemView.findViewById(R.id.headImg);
            rightImg = (ImageView) itemView.findViewById(R.id.rightImg);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        }
    }
}
