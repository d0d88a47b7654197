/*
 * Shows a list of Goods as product cards inside one vlayout section. The list lives in the goods
 * field, which setGoods replaces and addGoods extends, and each change redraws the section through
 * notifyDataSetChanged. When a card is shown, the offset bind call looks up its Goods by position.
 * The holder fills the images, texts and prices and attaches a click listener that opens
 * GoodsInfoActivity with that item's id. Image sizes are fixed once per holder from the screen
 * width.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsHomeAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Starts as an empty list, so getItemCount and getGoods work before any data arrives.
     */
    protected List<Goods> goods = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoodsHomeHolder)holder,position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((GoodsHomeHolder)holder,position,offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public GoodsHomeAdapter() {
    }

    public GoodsHomeAdapter(Context context, LayoutHelper layoutHelper, List<Goods> mGoods) {
        setGoods(mGoods);
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addGoods calls append to that
     * same list. A null argument becomes a new empty list, giving a count of 0.
     */
    public void setGoods(List<Goods> goods) {
        if (goods != null) {
            this.goods = goods;
        } else {
            this.goods = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list; only the null branch hands the new list to setGoods
     * instead.
     */
    public void addGoods(List<Goods> goodsList) {
        if (goods == null) {
            setGoods(goodsList);
        } else {
            goods.addAll(goodsList);
        }

        notifyDataSetChanged();
    }

    public Goods getGoods(int i) {
        return i < goods.size() ? goods.get(i) : null;
    }

    public GoodsHomeHolder createItemHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
        return new GoodsHomeHolder(view);
    }

    public void bindHolder(GoodsHomeHolder holder, int position) {

    }

    /**
     * All card content is set here, and bindHolder is empty, so a row is filled only through this
     * offset call. offsetTotal is not used.
     */
    protected void bindHolderWithOffset(GoodsHomeHolder holder, int position, int offsetTotal) {
        final Goods g = getGoods(position);
        holder.bindGoods(g);
        holder.bindClick(context,g);
    }

    @Override
    public int getItemCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    static class GoodsHomeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgActivity)
        ImageView imgActivity;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.lineV)
        View lineV;
        @BindView(R.id.tvOriginalPrice)
        TextView tvOriginalPrice;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        GoodsHomeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Sizes the square product image so two cards share the width. With a 1080 px screen
            // and 44 dp converting to 132 px, imW is (1080 - 132) / 2 = 474, so the image is 474 x
            // 474 px.
            int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
            int imW = (screenWidth - ScreenUtils.dip2px(view.getContext(), 44.0F)) / 2;
            ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
            layoutParams.width = imW;
            layoutParams.height = imW;
            imgView.setLayoutParams(layoutParams);
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

            layoutParams = imgActivity.getLayoutParams();
            // The activity icon is a square at 50/750 of the screen width. The multiplication runs
            // first so integer division loses little, e.g. 1080 * 50 / 750 = 72 px.
            layoutParams.width = layoutParams.height = screenWidth * 50 / 750;
            imgActivity.setLayoutParams(layoutParams);

        }

        protected void bindGoods(Goods goods) {
            // A null Goods leaves the views showing whatever the recycled holder last displayed.
            if (goods != null) {
                ImageLoader.loadImage(imgActivity, R.drawable.transparent, goods.getActivityicon());
                ImageLoader.loadImage(imgView, R.mipmap.content_zwt3, goods.getGoodsCoverImg());
                tvTitle.setText(goods.getGoodsName());
                tvSubTitle.setText(goods.getGoodsDesc());
                tvPrice.setText("￥" + goods.getPrice());
                tvOriginalPrice.setText("￥" + goods.getOriginalPrice());
            }
        }

        public void bindClick(Context context,final Goods goods) {
            // Replaces any listener from an earlier bind, so a recycled card opens the goods it
            // now shows.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("key_a",goods.getGoodsId());
                    i.setClass(context, GoodsInfoActivity.class);
                    // If a GoodsInfoActivity is already in the task, the activities above it are
                    // closed, so repeated taps do not pile up screens.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            });
        }
    }
}
