/*
 * Shows shop goods in a RecyclerView, one row per item of the inherited list, and opens a goods
 * detail screen when a row is tapped. onCreateViewHolder inflates a row, and the GoodsHolder
 * constructor sizes the cover, the badge and the struck-through price once. onBindViewHolder then
 * fetches the goods for the position, fills in the texts and images, and installs the click
 * handler. moldMode picks which detail activity that handler starts. It is read at bind time, so a
 * setMoldMode call affects only rows bound after it.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoGoodsInfoActivity;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.List;

public class MoldbabyGoodsAdapter extends BaseRecycleViewAdapter<Goods, RecyclerView.ViewHolder> {
    private boolean                 moldMode = false;
    private Context                 context;
    private RecycleViewItemListener itemListener = null;

    public MoldbabyGoodsAdapter(Context context, RecycleViewItemListener listener) {
        this.context = context;
        this.itemListener = listener;
    }

    public void setMoldMode(boolean moldMode) {
        this.moldMode = moldMode;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items)
    {
        super.setItems(items);
        // Every row is redrawn because the whole list may have been replaced.
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods, parent, false);
        return new GoodsHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsHolder goodsHolder = ((GoodsHolder) holder);
        Goods goods = getGoodsAt(position);
        goodsHolder.bindGoods(goods);
        goodsHolder.bindItemClick(context, goods, moldMode);

    }

    /**
     * Returns null instead of throwing when position falls outside 0 to size minus 1. bindGoods
     * then skips the row, so a recycled holder keeps its earlier content.
     */
    public Goods getGoodsAt(int position)
    {
        if(position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;


    }

    @Override
    public int getItemCount() {
        return  items.size();
    }


    static class GoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        FrameLayout layout;
        @BindView(R.id.imgActivity)
        ImageView  imgActivity;
        @BindView(R.id.imgView)
        ImageView  imgView;
        @BindView(R.id.tvTitle)
        TextView   tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView   tvSubTitle;
        @BindView(R.id.tvPrice)
        TextView   tvPrice;
        @BindView(R.id.lineV)
        View lineV;
        @BindView(R.id.tvOriginalPrice)
        TextView   tvOriginalPrice;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        GoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
            // The cover frame is fixed at 140 dp wide whatever the screen width, and the image
            // inside it is square and 18 dp narrower (9 dp per side). For example, if dp2px gives
            // 420 px for 140 dp and 54 px for 18 dp, the frame is 420 px wide and the image is 366
            // by 366 px.
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            int imgViewWidth= ScreenUtils.dp2px(view.getContext(), 140);
            layoutParams.width = imgViewWidth;;
            layout.setLayoutParams(layoutParams);
            imgViewWidth -= ScreenUtils.dp2px(view.getContext(), 9 * 2);
            layoutParams = imgView.getLayoutParams();
            layoutParams.width = imgViewWidth;
            layoutParams.height = imgViewWidth;
            imgView.setLayoutParams(layoutParams);

            // OR-ing in the strike-through flag keeps the paint's other flags.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The badge is a square 50/750 of the screen width, in integer math: a 1080 px screen
            // gives 1080*50/750 = 72 px.
            int imgActivityWidth = screenWidth * 50 / 750;
            layoutParams = imgActivity.getLayoutParams();
            layoutParams.width = imgActivityWidth;
            layoutParams.height = imgActivityWidth;
            imgActivity.setLayoutParams(layoutParams);

        }

        protected void bindGoods(Goods goods)
        {
            if(goods != null) {
                ImageLoader.load(imgActivity, R.drawable.transparent, goods.getActivityicon());
                ImageLoader.load(imgView, R.mipmap.content_zwt3, goods.getGoodsCoverImg());
                tvTitle.setText(goods.getGoodsName());
                tvSubTitle.setText(goods.getGoodsDesc());
                // Prices are shown as the raw value after a yuan sign, with no decimal formatting.
                tvPrice.setText("￥" + goods.getPrice());
                tvOriginalPrice.setText("￥" + goods.getOriginalPrice());
            }
        }

        /**
         * The row's click listener is replaced on every bind, so a recycled holder opens the goods
         * it currently shows.
         */
        public void bindItemClick(final Context context, final Goods goods, final boolean moldMode)
        {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both targets receive the goods id under the same extra key; only the
                    // activity class and the flags differ.
                    Intent intent = new Intent();
                    intent.putExtra("key_a", goods.getGoodsId());
                    if(moldMode) {
                        intent.setClass(context, GoodsInfoGoodsInfoActivity.class);
                        // In mold mode the detail screen is started with NEW_TASK plus CLEAR_TOP.
                        // Otherwise only CLEAR_TOP is set, which reuses an existing instance in
                        // the task by clearing the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }else {
                        intent.setClass(context, GoodsInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent);


                }
            });
        }
    }

}
