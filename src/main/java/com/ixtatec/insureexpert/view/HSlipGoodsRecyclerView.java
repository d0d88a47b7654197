/*
 * A horizontally scrolling row of goods thumbnails, built like the article strip: setGoodsList
 * stores the list and refreshes the inner GoodsAdapter, which reads the same field. Each item
 * shows its cover image loaded through Glide, and shows the goods name only when the row holds a
 * single item. Tapping an item opens GoodsInfoActivity with that goods id. Unlike the article
 * strip, this view adds no item decoration, so item spacing comes only from the item layout.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.model.been.shop.Goods;

import java.util.List;

public class HSlipGoodsRecyclerView extends RecyclerView{
    private LinearLayoutManager manager;
    /**
     * GoodsAdapter reads this field directly and treats null as zero items.
     */
    private List<Goods> goodsList;
    private GoodsAdapter goodsAdapter = null;

    public HSlipGoodsRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public HSlipGoodsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HSlipGoodsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(manager);
        goodsAdapter = new GoodsAdapter();
        setAdapter(goodsAdapter);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        super.onMeasure(widthSpec, heightSpec);
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the reference as given and redraws all items. Changes the caller makes to the list
     * later appear only after another notify.
     */
    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
        goodsAdapter.notifyDataSetChanged();
    }

    class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ItemHolder>{

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order_img, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final Goods goods = getItem(position);
            String goodsCoverImg = goods.getGoodsCoverImg();
            String goodsName = goods.getGoodsName();
            holder.tvGoodsName.setText(goodsName);
            // The same content_zwt1 image is used while loading and after a failed load.
            // DiskCacheStrategy.SOURCE caches the downloaded source data rather than the resized
            // result.
            Glide.with(getContext()).load(goodsCoverImg).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.content_zwt1).error(R.mipmap.content_zwt1).into(holder.goodsImg);
            // Names are hidden whenever more than one item is shown. For example, with 3 goods
            // only images appear, and with 1 goods the name shows below its image.
            if(getItemCount()>1){
                holder.tvGoodsName.setVisibility(GONE);
            }else{
                holder.tvGoodsName.setVisibility(VISIBLE);
            }
            holder.itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), GoodsInfoActivity.class);
                    // The goods id is the only extra, so the target screen must look everything
                    // else up from that id.
                    intent.putExtra("key_a",goods.getGoodsId());
                    getContext().startActivity(intent);
                }
            });
        }

        /**
         * Returns null past the end or for a null list. It does not check negative indexes.
         */
        public Goods getItem(int index){
            return goodsList!=null && index < goodsList.size()? goodsList.get(index) : null;
        }
        @Override
        public int getItemCount() {
            return goodsList!=null? goodsList.size() : 0;
        }
        public class ItemHolder extends RecyclerView.ViewHolder{
            LinearLayout itemLayout;
            ImageView goodsImg;
            TextView tvGoodsName;
            public ItemHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout)itemView.findViewById(R.id.itemLayout);
                goodsImg = (ImageView)itemView.findViewById(R.id.goodsImg);
                tvGoodsName = (TextView)itemView.findViewById(R.id.tvGoodsName);
            }
        }
    }
}
