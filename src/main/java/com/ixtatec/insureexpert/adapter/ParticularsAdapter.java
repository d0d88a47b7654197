package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.TradingRecordActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ParticularsBeen;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ParticularsAdapter extends RecyclerView.Adapter<ParticularsAdapter.ParticularsHolder> {

    /**
     * Starts empty so getItemCount works before the first setData.
     */
    private List<ParticularsBeen> items = new ArrayList<>();
    private BaseActivity activity;

    /**
     * Context must be a BaseActivity; any other context fails here with a ClassCastException.
     */
    public ParticularsAdapter(Context context) {
        activity = (BaseActivity) context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so addData later writes into that list. Data
     * must not be null, because getItemCount calls size() on it.
     */
    public void setData(List<ParticularsBeen> data) {
        items = data;
        notifyDataSetChanged();
    }

    /**
     * A null page is ignored and no redraw happens.
     */
    public void addData(List<ParticularsBeen> data) {
        if (data != null) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns 0 when empty, not -1 as in NoticeListAdapter.
     */
    public int getLastId() {
        if (items != null && items.size() > 0) {
            return items.get(items.size() - 1).getId();
        }
        return 0;
    }

    @Override
    public ParticularsHolder onCreateViewHolder(ViewGroup root, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_particulars, root, false);
        return new ParticularsHolder(view);
    }

    @Override
    public void onBindViewHolder(ParticularsHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ParticularsHolder extends RecyclerView.ViewHolder {
        private TextView titleTv, timeTv, rightTv;

        public ParticularsHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title);
            timeTv = (TextView) itemView.findViewById(R.id.time);
            rightTv = (TextView) itemView.findViewById(R.id.right_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ParticularsBeen data = items.get(getAdapterPosition());
                    if (data != null) {
                        Intent intent = new Intent();
                        // The whole record goes to the next screen as a fastjson string under
                        // "key_a".
                        intent.putExtra("key_a", JSON.toJSONString(data));
                        activity.openActivityWithIntent(TradingRecordActivity.class, intent);
                    }
                }
            });
        }

        public void bind(int pos) {
            ParticularsBeen data = items.get(pos);

            titleTv.setText(data.getRemark());
            // Shows the date only, as yyyy-MM-dd.
            String date = DateUtils.formatTimeString(data.getLastupdatetime(), "yyyy-MM-dd");
            timeTv.setText(date);
            // Type 1 gives "+", type 2 gives "-", and any other type leaves the amount blank.
            // Purse type 1 then appends "元", so type 2, amount 50, purse type 1 shows "-50元".
            String amount = "";
            if (data.getType() == 1) {
                amount = "+" + data.getAmount();
            } else if (data.getType() == 2) {
                amount = "-" + data.getAmount();
            }
            if (data.getPursetype() == 1)
                amount += "元";
            rightTv.setText(amount);
        }

    }
}
