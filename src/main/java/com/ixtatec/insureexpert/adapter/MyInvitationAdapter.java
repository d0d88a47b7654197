/*
 * Lists the user's invitations. Each row has a cover image, an activity name, an activity time,
 * and update, share and delete buttons. Row contents come from the inherited items list, which
 * getItem and removeItem use by position; removeItem also redraws the whole list. Every tappable
 * part of a row (the row itself and its three buttons) calls the same listener method with the
 * tapped view and the position. The listener therefore has to tell the actions apart by the view
 * it receives.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.InvitationBean;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.List;

/**
 *  我的邀请函列表
 */
public class MyInvitationAdapter extends BaseRecycleViewAdapter {

    private Context context;
    private RecycleViewItemListener itemListener;

    public MyInvitationAdapter(Context context, RecycleViewItemListener itemListener)
    {
        this.context = context;
        this.itemListener = itemListener;
    }

    /**
     * 获得列表数据
     *
     * @return
     */
    @Override
    public List getItems() {
        return super.getItems();
    }

    /**
     * 获得列表数据
     *
     * @return
     */
    public InvitationBean getItem(int position) {
        // Returns null when position is at or past the end.
        return items.size() > position ? (InvitationBean)items.get(position) : null;
    }

    public void removeItem(int position)
    {
        // Positions at or past the end are ignored. A valid position is removed and all rows are
        // redrawn, so each row is rebound with its new position.
        if(items.size() > position) {
            items.remove(position);
            notifyDataSetChanged();
        }

    }

    public MyInvitationViewHolder createHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_yqh_my_invitation, parent, false);
        return new MyInvitationViewHolder(view);


    }

    public void bindHolder(MyInvitationViewHolder holder, final int position)
    {
        InvitationBean invitationBean = (InvitationBean) items.get(position);
        String activityname = invitationBean.getActivityname();
        String time = "";
        String activitytime = invitationBean.getActivitytime();
        // When a time is present, the label is part of the date pattern itself. Its characters are
        // not ASCII letters, so the formatter copies them literally ahead of the date. If
        // formatting returns nothing, the bare label is shown. When the time is empty, the label
        // is joined directly to the raw value.
        if(DateUtils.isNotEmpty(activitytime)) {
            time = DateUtils.formatTime(Long.valueOf(Long.parseLong(activitytime)), "活动时间：yyyy-MM-dd HH:mm");
            if(TextUtils.isEmpty(time)) {
                time = "活动时间：";
            }
        }else {
            time = "活动时间：" + activitytime;
        }

        // A null or empty name is set as an empty string so that a recycled row does not keep an
        // older name.
        if(TextUtils.isEmpty(activityname)) {
            holder.nameView.setText("");

        }else {
            holder.nameView.setText(activityname);
        }
        holder.timeView.setText(time);

        String url = invitationBean.getUrl();
        // A fixed query string of image-processing parameters is appended to the stored URL before
        // loading.
        url += "?x-oss-process=image/resize,w_200,limit_0";
        // Glide keeps the source image in its disk cache and shows the same resource while loading
        // and on failure.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.content_zwt1)
                .error(R.mipmap.content_zwt1)
                .into(holder.imgView);
        // All four handlers are reset on each bind with the current position. When no listener was
        // supplied, taps do nothing.
        holder.updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });


        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });
        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyInvitationViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView      imgView;
        TextView       nameView;
        TextView       timeView;
        TextView       updateView;
        TextView       shareView;
        TextView       delView;


        public MyInvitationViewHolder(View convertView) {
            super(convertView);
            itemLayout =  (RelativeLayout) convertView.findViewById(R.id.itemLayout);
            imgView =  (ImageView) convertView.findViewById(R.id.imgView);
            nameView =  (TextView) convertView.findViewById(R.id.nameView);
            timeView =  (TextView) convertView.findViewById(R.id.timeView);
            updateView =  (TextView) convertView.findViewById(R.id.updateView);
            shareView =  (TextView) convertView.findViewById(R.id.shareView);
            delView =  (TextView) convertView.findViewById(R.id.delView);



        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyInvitationViewHolder)holder,position);
    }
}
