/*
 * Lists the user's visit records. Each row shows the formatted reservation time, the mode and
 * description, a status and a payment status, and row taps go to the supplied listener with the
 * row position. Rows live in the inherited items list. setItems replaces that list and addItems
 * extends it, each with a full redraw. getItem reads from the list by position and getLastId reads
 * its last entry.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.AccompanyVisitBean;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.List;

/**
 *  陪访列表
 */
public class MyAccompanyVisitAdapter extends BaseRecycleViewAdapter {

    private Context context;
    private RecycleViewItemListener itemListener;

    public MyAccompanyVisitAdapter(Context context, RecycleViewItemListener itemListener)
    {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyAccompanyVisitHolder)holder,position);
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
    public void addItems(List<AccompanyVisitBean> items)
    {

        // When no list exists yet, the incoming one becomes the list through setItems; otherwise
        // the new items are appended after the current ones. The notify that follows redraws all
        // rows in both cases.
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
    public AccompanyVisitBean getItem(int position) {
        // Returns null when position is at or past the end.
        return items.size() > position ? (AccompanyVisitBean)items.get(position) : null;
    }

    public int getLastId()
    {
        int ret = 0;
        // An empty list gives 0; otherwise the result is the id of the last item, which is the
        // most recently appended one.
        if(items.size() > 0) {
            AccompanyVisitBean bb = (AccompanyVisitBean) items.get(items.size() - 1);
            ret = bb.getId();
        }

        return ret;

    }

    public MyAccompanyVisitHolder createHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_accompany_visit, parent, false);
        return new MyAccompanyVisitHolder(view);


    }

    public void bindHolder(MyAccompanyVisitHolder holder, final int position)
    {
        String time = "";
        AccompanyVisitBean accompanyVisitBean = (AccompanyVisitBean) items.get(position);
        time = accompanyVisitBean.getReserve_time();
        // A non-empty reservation time is parsed as a long and shown as yyyy-MM-dd HH:mm. Text
        // that is not a plain integer makes parseLong throw NumberFormatException.
        if(DateUtils.isNotEmpty(time)) {
            time = DateUtils.formatTime(Long.valueOf(Long.parseLong(time)), "yyyy-MM-dd HH:mm");
        }
        // A null time, or one that formats to nothing, is shown as an empty string so that a
        // recycled row is cleared.
        if(TextUtils.isEmpty(time)) {
            time = "";
        }
        String mode_name = accompanyVisitBean.getMode_name();
        String description = accompanyVisitBean.getDescription();

        // With a mode name, the text is built as HTML: the name in #333333 followed directly by
        // the description. Without one, the description is set as plain text.
        if(!TextUtils.isEmpty(mode_name)) {
            holder.contentView.setText(Html.fromHtml("<font color='#333333'>" + mode_name + "</font>" + description));
        }else {
            holder.contentView.setText(description);
        }
        holder.timeView.setText(time);
        String status_name = accompanyVisitBean.getStatus_name();
        holder.statusView.setText(status_name);
        String pay_name = accompanyVisitBean.getPayment_name();
        holder.payStatusView.setText(pay_name);

        // The handler keeps the position from bind time and ignores the tap when no listener was
        // supplied.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });




    }

    public class MyAccompanyVisitHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView timeView;
        TextView contentView;
        TextView statusView;
        TextView payStatusView;


        public MyAccompanyVisitHolder(View convertView) {
            super(convertView);
            itemLayout =  (RelativeLayout) convertView.findViewById(R.id.itemLayout);
            timeView =  (TextView) convertView.findViewById(R.id.timeView);
            contentView =  (TextView) convertView.findViewById(R.id.contentView);
            statusView =  (TextView) convertView.findViewById(R.id.statusView);
            payStatusView =  (TextView) convertView.findViewById(R.id.payStatusView);



        }
    }


}
