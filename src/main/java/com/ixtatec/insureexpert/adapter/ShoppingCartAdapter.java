/*
 * Shows the shopping-cart goods in a RecyclerView, one row per Goods, and tracks two separate
 * checked states per item: isChecked in normal mode and localChecked in edit mode, chosen by the
 * adapter's editMode flag. setItems, setEditMode and checkAll change state and then call
 * notifyDataSetChanged, so every visible row is rebound through onBindViewHolder. That call fills
 * the row, toggles its edit controls and wires its click listeners. Clicks are not handled here;
 * each is forwarded to the RecycleViewItemListener with the clicked view and the row position.
 * getCheckedCartIds and isCheckoutAllowed read the same flag the rows show, so they follow
 * whichever mode is current.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Goods;

import java.util.List;

public class ShoppingCartAdapter extends BaseRecycleViewAdapter<Goods, RecyclerView.ViewHolder> {

    private Context context;
    private RecycleViewItemListener itemListener = null;

    /**
     * When true, rows show the edit controls, and all checking reads and writes localChecked
     * instead of isChecked.
     */
    private boolean editMode = false;

    public ShoppingCartAdapter(Context context, RecycleViewItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    /**
     * Refreshes every row after the base class stores the new list.
     */
    @Override
    public void setItems(List<Goods> goodsList) {
        super.setItems(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Joins the cart ids of the checked items with commas, in list order, using localChecked in
     * edit mode and isChecked otherwise. For example, checked items with ids 5 and 9 give "5,9",
     * and no checked items give an empty string.
     */
    public String getCheckedCartIds() {

        StringBuffer sb = new StringBuffer();
        if (editMode) {
            for (int i = 0; i < items.size(); i++) {
                Goods goods = items.get(i);
                if (goods.isLocalChecked()) {
                    // A comma goes before every id except the first, so the result has no leading
                    // or trailing comma.
                    if (sb.length() > 0) {
                        sb.append("," + goods.getCartId());
                    } else {
                        sb.append(goods.getCartId());
                    }
                }
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                Goods goods = items.get(i);
                if (goods.isChecked()) {
                    if (sb.length() > 0) {
                        sb.append("," + goods.getCartId());
                    } else {
                        sb.append(goods.getCartId());
                    }
                }
            }
        }
        return sb.toString();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * All rows must be rebound because each row swaps its name, its edit controls and its checkbox
     * source on this flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * In edit mode, any non-zero value checks every item and 0 unchecks them all. Outside edit
     * mode, the value is stored as is through setIsChecked.
     */
    public void checkAll(int checkAll) {
        if (editMode) {
            for (Goods goods : items) {
                if (checkAll == 0) {
                    goods.setLocalChecked(false);
                } else {
                    goods.setLocalChecked(true);
                }
            }
        } else {
            for (Goods goods : items) {
                goods.setIsChecked(checkAll);
            }
        }

        notifyDataSetChanged();
    }

    // True only when the list is non-empty and every item is checked
    // (outside edit mode each item must also be on sale and in stock).
    public boolean isCheckoutAllowed() {
        // An empty list skips both loops and returns false through this flag.
        boolean hasItem = items.size() > 0;
        if (editMode) {
            for (Goods goods : items) {
                if (!goods.isLocalChecked()) {
                    return false;
                }
            }
        } else {
            for (Goods goods : items) {
                if (!goods.isChecked()) {
                    return false;
                }
                int purchasingAmount = goods.getPurchasingAmount();
                int goodscount = goods.getGoodscount();
                int amount = goods.getGoodsnumber();
                // Status 2, or a purchasing or requested amount above the stock count, blocks
                // checkout even for a checked item; for example, goodsnumber 3 with goodscount 2
                // fails here.
                if (goods.getGoodstatus() == 2
                        || (purchasingAmount > goodscount || amount > goodscount)) {
                    return false;
                }
            }
        }

        return hasItem;
    }

    /**
     * Positions past the end give null, and bind() then leaves the row's views untouched.
     */
    public Goods getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, parent, false);
        return new ShoppingCartHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShoppingCartHolder viewHolder = (ShoppingCartHolder) holder;
        // bind() reads the checked state for the current mode, so it must get the same editMode
        // that setEditMode receives.
        viewHolder.bind(getItem(position), editMode);
        viewHolder.setEditMode(editMode);
        // The position is captured in the listeners at bind time; the notifyDataSetChanged calls
        // in this adapter rebind the rows, which refreshes it.
        viewHolder.setClickListeners(itemListener, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Its view fields are filled by the generated ViewBinding class through ButterKnife.bind in
     * the constructor.
     */
    static class ShoppingCartHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkLayout)
        FrameLayout checkLayout;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.loseGoodsImg)
        ImageView loseGoodsImg;
        @BindView(R.id.goodsImg)
        ImageView goodsImg;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.btn_minus)
        Button btnMinus;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.btn_add)
        Button btnAdd;
        @BindView(R.id.layout_add_minus)
        LinearLayout layoutAddMinus;
        @BindView(R.id.tv_xgs)
        TextView tvXgs;
        @BindView(R.id.layout_edit)
        RelativeLayout layoutEdit;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        ShoppingCartHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The item last bound to this row; it is replaced on every bind, including by null.
         */
        private Goods goods;

        /**
         * Fills the row from g and may change g. Outside edit mode, an item that is off sale or
         * short of stock has isChecked set to 0, so isCheckoutAllowed and getCheckedCartIds see
         * that reset only for items whose rows have been bound.
         */
        public void bind(Goods g, boolean editMode) {
            this.goods = g;
            if (goods != null) {
                String name = goods.getGoodsName();
                // Concatenating "" turns a null name into the text "null" rather than passing null
                // to setText.
                tvName.setText(name + "");
                int amount = goods.getGoodsnumber();
                tvAmount.setText("x" + amount);
                tvPrice.setText("￥" + goods.getPrice());
                String imgUrl = goods.getGoodsCoverImg();
                int purchaseAmount = goods.getPurchaseAmount();
                tvCount.setText(amount + "");
                int purchasingAmount = goods.getPurchasingAmount();
                int goodscount = goods.getGoodscount();
                int goodstatus = goods.getGoodstatus();//2表示已下架
                if (editMode) {
                    checkBox.setChecked(goods.isLocalChecked());
                } else {
                    checkBox.setChecked(goods.isChecked());
                }

                // The same placeholder image shows while loading and after a failed load; Glide is
                // given the app-wide context rather than the row's context.
                Glide.with(App.appContext).load(imgUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.content_zwt1).placeholder(R.mipmap.content_zwt1).into(goodsImg);

                // The first matching case wins: off sale is tested before stock, so an off-sale
                // item shows only the off-sale notice and overlay.
                if (goodstatus == 2) {
                    // In edit mode localChecked is left alone, so items that cannot be bought can
                    // still be checked there.
                    if (!editMode) {
                        checkBox.setChecked(false);
                        goods.setIsChecked(0);
                    }
                    tvXgs.setText("商品已下架");
                    loseGoodsImg.setBackgroundColor(0x30000000);
                    loseGoodsImg.setImageResource(R.mipmap.content_icon_yxj);
                } else if (purchasingAmount > goodscount || amount > goodscount) {
                    if (!editMode) {
                        checkBox.setChecked(false);
                        goods.setIsChecked(0);
                    }
                    tvXgs.setText("库存不足");
                    loseGoodsImg.setBackgroundColor(0x30000000);
                    loseGoodsImg.setImageResource(R.mipmap.content_icon_kcbz);
                } else {
                    // The overlay is reset explicitly because rows are reused and may still show
                    // the overlay from an earlier item.
                    loseGoodsImg.setBackgroundColor(Color.TRANSPARENT);
                    loseGoodsImg.setImageResource(R.drawable.transparent);
                    // With purchaseAmount 0 the stock count is shown. Otherwise the smaller of
                    // limit and stock is shown: limit 3 with stock 2 shows 2, and limit 3 with
                    // stock 5 shows 3.
                    if (purchaseAmount == 0) {
                        tvXgs.setText("库存" + goodscount + "件");
                    } else {
                        if (goodscount < purchaseAmount) {
                            tvXgs.setText("限购" + goodscount + "件");
                        } else {
                            tvXgs.setText("限购" + purchaseAmount + "件");
                        }
                    }
                }
            }
        }

        /**
         * INVISIBLE keeps the hidden view's space, so the row layout does not shift when the mode
         * changes.
         */
        public void setEditMode(boolean editMode) {
            if (editMode) {
                tvName.setVisibility(View.INVISIBLE);
                layoutEdit.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                layoutEdit.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * The listener tells actions apart by the view it receives, and a null listener makes
         * every click do nothing. Each bind replaces the previous listeners.
         */
        public void setClickListeners(final RecycleViewItemListener listener, final int position) {
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(btnAdd, position);
                    }
                }
            });
            tvCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(tvCount, position);
                    }
                }
            });
            btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(btnMinus, position);
                    }
                }
            });
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(ivDel, position);
                    }
                }
            });
            // A tap anywhere in the check area reports checkBox, not checkLayout.
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(checkBox, position);
                    }
                }
            });
        }
    }
}
