/*
 * Shows goods as cards in a RecyclerView and opens a details screen when one is tapped. The
 * adapter owns the list: setItems replaces it and appendData grows it, and both refresh the whole
 * list. onCreateViewHolder builds a GoodsHolder sized for the screen using the compactMode value
 * current at that moment. onBindViewHolder fills the holder through bindGoods, then wires its
 * click through bindItemClick. Compact mode narrows the cards, shrinks the activity badge and
 * hides the subtitle.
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

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoGoodsInfoActivity;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.List;

public class GoodsAdapter extends BaseRecycleViewAdapter<Goods, RecyclerView.ViewHolder> {

    /**
     * Holder for one goods card. Its sizes are fixed once in the constructor, so a holder never
     * changes layout after it is built.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {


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


        private boolean compactMode = false;

        GoodsHolder(View itemView, boolean compactMode) {
            super(itemView);

            this.compactMode = compactMode;

            // Binding must come first, since the sizing below uses the bound imgView, imgActivity
            // and tvSubTitle fields.
            ButterKnife.bind(this, itemView);

            //调整item的大小
            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            // The margin constants are dp values, and the card width is half of what remains of
            // the screen after that margin. With a 1080 px screen and dip2px returning 132 px for
            // 44 dp, the image is (1080 - 132) / 2 = 474 px square and the badge is 1080 * 50 /
            // 750 = 72 px square.
            int itemMargin = 56 - 12;
            int itemWidth = (screenWidth - ScreenUtils.dip2px(itemView.getContext(), (float) itemMargin)) / 2;
            int imgActivityHeight = screenWidth * 50 / 750;

            int imgViewHeight;
            if (compactMode) {
                // Compact mode subtracts 154 dp instead. If that converts to 462 px, the image is
                // (1080 - 462) / 2 = 309 px and the badge is 1080 * 35 / 750 = 50 px after integer
                // division.
                itemWidth = (screenWidth - ScreenUtils.dip2px(itemView.getContext(), (float) (56 + 56 + 20 + 22))) / 2;
                imgActivityHeight = screenWidth * 35 / 750;
                imgViewHeight = itemWidth;
                tvSubTitle.setVisibility(View.GONE);
            } else {
                itemWidth = (screenWidth - ScreenUtils.dip2px(itemView.getContext(), (float) itemMargin)) / 2;
                imgActivityHeight = screenWidth * 50 / 750;
                imgViewHeight = itemWidth;
            }


            ViewGroup.LayoutParams imgViewLayoutParams = imgView.getLayoutParams();
            imgViewLayoutParams.width = imgViewHeight;
            imgViewLayoutParams.height = imgViewHeight;
            imgView.setLayoutParams(imgViewLayoutParams);


            //设置原价删除线
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            ViewGroup.LayoutParams imgActivityLayoutParams = imgActivity.getLayoutParams();
            imgActivityLayoutParams.width = imgActivityHeight;
            imgActivityLayoutParams.height = imgActivityHeight;
            imgActivity.setLayoutParams(imgActivityLayoutParams);

        }


        /**
         * A null goods leaves the previous row's content in place.
         */
        protected void bindGoods(Goods goods) {

            if (goods != null) {
                ImageLoader.load(imgActivity, R.drawable.transparent, goods.getActivityicon());
                ImageLoader.load(imgView, R.mipmap.content_zwt3, goods.getGoodsCoverImg());

                tvTitle.setText(goods.getGoodsName());
                tvSubTitle.setText(goods.getGoodsDesc());


                // Prices are formatted with two decimals after a ￥ sign. A whole price such as 12
                // gives "￥12.00", which ends with ".00" and becomes "￥12", while 12.5 stays
                // "￥12.50".
                String price = "￥" + String.format("%.2f", goods.getPrice());
                String originalPrice = "￥" + String.format("%.2f", goods.getOriginalPrice());

                if (price.endsWith(".0")) {
                    price = price.replace(".0", "");
                } else if (price.endsWith(".00")) {
                    price = price.replace(".00", "");
                }

                if (originalPrice.endsWith(".0")) {
                    originalPrice = originalPrice.replace(".0", "");
                } else if (originalPrice.endsWith(".00")) {
                    originalPrice = originalPrice.replace(".00", "");
                }


                tvPrice.setText(price);
                tvOriginalPrice.setText(originalPrice);
            }

        }

        /**
         * The listener captures goods, so each bind replaces the previous click handler with one
         * for the current row. The goods id travels as the "key_a" extra. With useGoodsInfo2 the
         * intent targets GoodsInfoGoodsInfoActivity and adds FLAG_ACTIVITY_NEW_TASK; otherwise it
         * targets GoodsInfoActivity with only FLAG_ACTIVITY_CLEAR_TOP.
         */
        public void bindItemClick(final Context context, final Goods goods, final boolean useGoodsInfo2) {
            itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("key_a", goods.getGoodsId());

                    if (useGoodsInfo2) {
                        intent.setClass(context, GoodsInfoGoodsInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent.setClass(context, GoodsInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }

                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * Read only when a holder is created, so changing it affects rows inflated afterwards, not
     * ones already built.
     */
    private boolean compactMode = false;

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    private boolean useGoodsInfo2 = false;

    private RecycleViewItemListener listener = null;
    private Context context;

    public GoodsAdapter(Context context, RecycleViewItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public List<Goods> getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * When no list exists yet, the incoming list becomes the list itself; otherwise its items are
     * appended. Either way the whole list is redrawn.
     */
    public void appendData(List items) {
        if (this.items == null) {
            setItems(items);
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new GoodsHolder(convertView, compactMode);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        Goods goods = getItem(position);

        goodsHolder.bindGoods(goods);
        goodsHolder.bindItemClick(context, goods, useGoodsInfo2);
    }


    /**
     * Returns null for a negative index or one at or past the end.
     */
    public Goods getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
