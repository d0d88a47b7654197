/*
 * Shows coupons in a RecyclerView, all drawn in one state chosen by the type passed to the
 * constructor, with taps reported by position. setItems replaces the list and appendCoupons adds a
 * further page; both redraw every row. Binding passes each coupon and the shared type to
 * CouponsHolder.bindCoupon. That method picks the badge and background for the state, fills the
 * amount, type name, minimum-spend text and validity range, and then attaches the click listener.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Coupons;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.List;

/**
 * 类说明：优惠券 adapter
 */
public class CouponsAdapter extends BaseRecycleViewAdapter<Coupons, RecyclerView.ViewHolder> {
    private RecycleViewItemListener itemListener = null;
    private Context context;
    /**
     * Shared by every row and fixed at construction. bindCoupon handles 1 and 2 separately and
     * treats any other value like 0.
     */
    private int     type;//0:未使用  1 已使用  2 已过期

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CouponsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CouponsAdapter(Context context, int type, RecycleViewItemListener itemListener) {
        this.context = context;
        this.type = type;
        this.itemListener = itemListener;
    }

    @Override
    public List<Coupons> getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List<Coupons> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * When a list already exists, the page is added to it in place; otherwise the given list
     * becomes the items. Either way every row is redrawn.
     */
    public void appendCoupons(List<Coupons> coupons){
        if(items!=null){
            items.addAll(coupons);
        }else {
            this.setItems(coupons);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for pos past the end; bindHolder reads items directly instead.
     */
    public Coupons getItem(int pos) {
        return items.size() > pos ? items.get(pos) : null;
    }

    public CouponsHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
        return new CouponsHolder(view);
    }

    /**
     * The listener is set again on every bind, so a recycled holder reports its new position.
     */
    public void bindHolder(CouponsHolder holder, final int position) {
        holder.bindCoupon(items.get(position),type);
        holder.setItemClickListener(itemListener,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CouponsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tvIssueMoney)
        TextView tvIssueMoney;
        @BindView(R.id.layoutIssue)
        LinearLayout layoutIssue;
        @BindView(R.id.tvTypeName)
        TextView tvTypeName;
        @BindView(R.id.tvLimit)
        TextView tvLimit;
        @BindView(R.id.layoutType)
        LinearLayout layoutType;
        @BindView(R.id.topLayout)
        RelativeLayout topLayout;
        @BindView(R.id.tvValidTime)
        TextView tvValidTime;
        @BindView(R.id.ivSyqk)
        ImageView ivSyqk;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        CouponsHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Every branch sets both the badge and the background, so a recycled row never keeps
         * another state's look. INVISIBLE keeps the badge's space in the layout.
         */
        public void bindCoupon(Coupons coupons, int type){
            if(type==1){
                ivSyqk.setVisibility(View.VISIBLE);
                ivSyqk.setImageResource(R.mipmap.content_icon_ysy2);
                topLayout.setBackgroundResource(R.mipmap.content_img_ysy);
            }else if(type==2){
                ivSyqk.setVisibility(View.VISIBLE);
                ivSyqk.setImageResource(R.mipmap.content_icon_ygq2);
                topLayout.setBackgroundResource(R.mipmap.content_img_ygq1);
            }else {
                ivSyqk.setVisibility(View.INVISIBLE);
                topLayout.setBackgroundResource(R.mipmap.content_img_youhuiquan);
            }

            if(coupons!=null){
                // Appending "" gives setText a string, so a numeric rule is shown as text and not
                // taken as a resource id.
                tvIssueMoney.setText(coupons.getCouponRule()+"");
                tvTypeName.setText(coupons.getCoupontypeName());
                // A fullAmount of 100 gives "满100元可用", meaning usable once the total reaches 100
                // yuan.
                tvLimit.setText("满"+coupons.getFullAmount()+"元可用");
                String startTime = "";
                String endTime = "";
                String startdate = coupons.getStartdate();
                String expir = coupons.getExpirationDdate();
                // Only startdate is checked. When it is present, both it and the expiration value
                // are parsed as long numbers, so the expiration must be numeric too. Both are then
                // formatted as year.month.day.
                if(DateUtils.isNotEmpty(startdate)){
                    long start = Long.parseLong(startdate);
                    long to = Long.parseLong(expir);
                    startTime = DateUtils.formatTime(start,"yyyy.MM.dd");
                    endTime = DateUtils.formatTime(to,"yyyy.MM.dd");
                }else {
                    // Otherwise the raw strings are shown unchanged.
                    startTime = startTime+startdate;
                    endTime = endTime+expir;
                }


                // Start and end are joined by a hyphen.
                tvValidTime.setText(startTime+"-"+endTime);
            }else {
                // A null coupon clears the text fields so a reused row shows no earlier coupon's
                // data; the state styling above is still applied.
                tvIssueMoney.setText("");
                tvTypeName.setText("");
                tvLimit.setText("");
                tvValidTime.setText("");
            }
        }

        /**
         * The view passed to the listener is always itemLayout, the tapped row area.
         */
        public void setItemClickListener(RecycleViewItemListener listener, int position){
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemLayout, position);
                    }
                }
            });
        }
    }

}
