/*
 * Lists coach records. Each row shows the content, the creation time formatted from a numeric
 * string, a progress name and a deal status, and row taps go to the listener with the row
 * position. Data sits in the inherited items list, which setItems replaces and addItems extends,
 * each followed by a full redraw. getItem reads from the list by position and getLastId reads its
 * end.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.CoachBean;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.List;

/**
 *  帮我教练 列表
 */
public class MyCoachAdapter extends BaseRecycleViewAdapter {

    private Context context;
    private RecycleViewItemListener itemListener;

    public MyCoachAdapter(Context context, RecycleViewItemListener itemListener)
    {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CoachHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createHolder(parent,viewType);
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
     * 设置列表数据
     *
     * @param items
     */
    @Override
    public void setItems(List items)
    {
        super.setItems(items);
        notifyDataSetChanged();

    }

    /**
     * 添加数据
     */
    public void addItems(List<CoachBean> items)
    {

        // New items are appended to the existing list, or the given list is adopted through
        // setItems when none exists yet.
        if(this.items != null) {
            this.items.addAll(items);
        }else {
            setItems(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * 获得列表数据
     *
     * @return
     */
    public CoachBean getItem(int position) {
        // Any position at or past the end gives null.
        return items.size() > position ? (CoachBean)items.get(position) : null;
    }

    public int getLastId()
    {
        // Returns 0 for an empty list, otherwise the id of the last entry.
        int ret = 0;
        if(items.size() > 0) {
            CoachBean bb = (CoachBean) items.get(items.size() - 1);
            ret = bb.getId();
        }

        return ret;

    }

    public CoachHolder createHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_coach, parent, false);
        return new CoachHolder(view);


    }

    public void bindHolder(CoachHolder holder, final int position)
    {
        String time = "";
        CoachBean coachBean = (CoachBean) items.get(position);
        String content = coachBean.getContent();
        time = coachBean.getCreatetime();
        // A non-empty creation time is parsed with Long.parseLong and shown as yyyy-MM-dd HH:mm.
        // Non-numeric text throws NumberFormatException here.
        if(DateUtils.isNotEmpty(time)) {
            time = DateUtils.formatTime(Long.valueOf(Long.parseLong(time)), "yyyy-MM-dd HH:mm");
        }
        // Null or empty results fall back to an empty string, so the view is cleared on a recycled
        // row.
        if(TextUtils.isEmpty(time)) {
            time = "";
        }

        holder.contentView.setText(content);
        holder.timeView.setText(time);
        String progressname = coachBean.getProgressname();
        // The progress name and deal status are shown exactly as received, and TextView shows a
        // null as empty text.
        holder.coachStatusView.setText(progressname);
        String dealstatus = coachBean.getDealstatus();
        holder.payStatusView.setText(dealstatus);

        // The tap handler is reinstalled on every bind, so a recycled row reports its current
        // position. Without a listener the tap is ignored.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });




    }

    public class CoachHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView timeView;
        TextView contentView;
        TextView coachStatusView;
        TextView payStatusView;


        public CoachHolder(View convertView) {
            super(convertView);
            itemLayout =  (RelativeLayout) convertView.findViewById(R.id.itemLayout);
            timeView =  (TextView) convertView.findViewById(R.id.timeView);
            contentView =  (TextView) convertView.findViewById(R.id.contentView);
            coachStatusView =  (TextView) convertView.findViewById(R.id.coachStatusView);
            payStatusView =  (TextView) convertView.findViewById(R.id.payStatusView);



        }
    }


}
