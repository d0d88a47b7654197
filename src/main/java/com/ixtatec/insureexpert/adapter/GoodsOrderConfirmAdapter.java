/*
 * Lists an order-confirmation screen in a RecyclerView as one address header, one row per goods
 * item and one summary footer. setGoodsOrderConfirm takes the goods list, shipping address and
 * coupon info from the order model and refreshes the list. onBindViewHolder then gives the address
 * to the header, each goods item to a middle row and the whole model to the footer. The footer
 * holder is kept after creation so the screen can read the salesman code and buyer message typed
 * into it. Header and footer clicks go to the constructor's listener with the clicked view and the
 * row position.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Coupons;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.GoodsOrderConfirm;
import com.ixtatec.insureexpert.model.been.shop.ShippingAddress;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

public class GoodsOrderConfirmAdapter extends BaseRecycleViewAdapter<Goods, RecyclerView.ViewHolder> {

    int itemOffset = 0;
    private GoodsOrderConfirm goodsOrderConfirm;
    private ShippingAddress shippingAddress;
    private Coupons coupons;
    private boolean hasPendingUpdate = false;
    private Context context;
    private RecycleViewItemListener itemListener;

    public GoodsOrderConfirmAdapter(Context context, RecycleViewItemListener listener) {
        this.context = context;
        itemListener = listener;
    }

    public GoodsOrderConfirm getGoodsOrderConfirm() {
        return goodsOrderConfirm;
    }

    /**
     * A null model keeps the previous data but still refreshes the list. items is set to whatever
     * getGoodsList returns.
     */
    public void setGoodsOrderConfirm(GoodsOrderConfirm goodsOrderConfirm) {
        if (goodsOrderConfirm != null) {
            this.goodsOrderConfirm = goodsOrderConfirm;
            this.items = goodsOrderConfirm.getGoodsList();
            this.shippingAddress = goodsOrderConfirm.getUserAddress();
            this.coupons = goodsOrderConfirm.getCouponInfo();
        }
        notifyDataSetChanged();
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    /**
     * Replaces only the coupon read by getCouponIdText. The footer's coupon amount comes from the
     * order model, not from this field.
     */
    public void setCoupons(Coupons coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * Builds the id as text, e.g. id 12 gives "12". With no coupon set the result is empty.
     */
    public String getCouponIdText() {
        return coupons != null ? ("" + coupons.getCouponId()) : "";
    }

    /**
     * Empty until a model is set; otherwise the used integral as text, 0 included.
     */
    public String getIntegralUsedText() {
        return goodsOrderConfirm != null ? ("" + goodsOrderConfirm.getIntegralUsed()) : "";
    }


    /**
     * Returns 0 before any model has been set.
     */
    public double getAggregateAmount() {
        return goodsOrderConfirm != null ? goodsOrderConfirm.getAggregateAmount() : 0;
    }

    @Override
    public void setItems(List<Goods> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    public Goods getGoods(int position) {
        // Maps an adapter position to the goods list, skipping the header. With two goods,
        // positions 1 and 2 give items 0 and 1, while 0 (header) and 3 (footer) give null. Any
        // position gives null when the list is null or empty.
        return position > 0 && items != null && position <= items.size() ? items.get(position - 1) : null;
    }

    // 1: address header, 3: order summary footer, 2: goods item
    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With an empty list the count is 3, so position 1
        // is the only middle row.
        return position == 0 ? 1 :
                (position == getItemCount() - 1 ? 3 : 2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret;
        if (viewType == 1) {
            View headView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_goods_order_confirm_head, parent, false);
            ret = new HeadViewHolder(headView);
        } else if (viewType == 3) {
            View headView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_goods_order_confirm_foot, parent, false);
            // Only the most recently created footer holder is kept; getSalesmanCode and
            // getBuyerMessage read from it.
            footViewHolder = new FootViewHolder(headView);
            ret = footViewHolder;
        } else {
            View normalView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_goods_order_confirm, parent, false);
            ret = new ItemViewHolder(normalView);
        }
        return ret;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.bindAddress(shippingAddress);
            // The listener is installed again on every bind, so it carries the holder's current
            // position.
            headViewHolder.setClickListener(itemListener, position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder2 = (FootViewHolder) holder;
            footViewHolder2.bindSummary(goodsOrderConfirm);
            // Listeners are installed again on every bind, so they carry the footer's current
            // position.
            footViewHolder2.setItemListeners(itemListener, position);
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // For the empty middle row getGoods returns null, and bind then clears the views.
            itemViewHolder.bind(getGoods(position));
        }
    }

    // header + goods + footer; with no goods an empty middle row is shown
    @Override
    public int getItemCount() {
        // Example: two goods give 4 rows (header, two goods, footer). A null or empty list gives
        // 3, with the middle row bound to null.
        return items != null && items.size() != 0 ? items.size() + 2 : 3;
    }

    /**
     * Null until the first footer holder is created, and both getters below return an empty string
     * until then.
     */
    private FootViewHolder footViewHolder;

    public String getSalesmanCode() {
        // Reads the live text of the footer's edit field, so it reflects what the user typed even
        // though that text is never written back to the model.
        return footViewHolder == null ? "" : footViewHolder.etYwym.getText().toString();
    }


    public String getBuyerMessage() {
        return footViewHolder == null ? "" : footViewHolder.etMjly.getText().toString();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A null goods clears the previous content.
         */
        public void bind(Goods goods) {
            if (goods != null) {
                String name = goods.getGoodsName();
                tvName.setText("" + name);
                tvAmount.setText("x" + goods.getGoodsnumber());
                // Price shows two decimals after the currency sign, e.g. 12.5 becomes "￥12.50". A
                // quantity of 3 shows as "x3".
                tvPrice.setText("￥" + String.format("%.2f", goods.getPrice()));
                String url = goods.getGoodsCoverImg();
                ImageLoader.loadImage(img, R.mipmap.content_zwt1, url, 77);
            } else {
                // Clearing matters because holders are reused. Without it, a row bound to null
                // would still show the last goods bound to it.
                tvName.setText("");
                tvAmount.setText("");
                tvPrice.setText("");
                img.setImageDrawable(null);
            }
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_yhq)
        TextView tvYhq;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.tv_sqzj)
        TextView tvSqzj;
        @BindView(R.id.layout2)
        RelativeLayout layout2;
        @BindView(R.id.tv_yf)
        TextView tvYf;
        @BindView(R.id.layout3)
        RelativeLayout layout3;
        @BindView(R.id.tv_jf)
        TextView tvJf;
        @BindView(R.id.layout4)
        RelativeLayout layout4;
        @BindView(R.id.et_Ywym)
        EditText etYwym;
        @BindView(R.id.layout5)
        RelativeLayout layout5;
        @BindView(R.id.tv_mjly)
        TextView tvMjly;
        @BindView(R.id.et_mjly)
        EditText etMjly;
        @BindView(R.id.layout6)
        RelativeLayout layout6;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        /**
         * Salesman code last copied into etYwym from a model. It starts null, so a first model
         * with a null code leaves the field untouched.
         */
        private String boundSalesmanCode;

        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindSummary(GoodsOrderConfirm goodsOrderConfirm) {
            if (goodsOrderConfirm != null) {
                // The coupon amount is shown as a deduction, e.g. 5 becomes "-￥5.00".
                tvYhq.setText("-￥" + String.format("%.2f", goodsOrderConfirm.getCouponRule()));
                tvSqzj.setText("￥" + String.format("%.2f", goodsOrderConfirm.getAggregateAmount()));
                tvYf.setText("￥" + String.format("%.2f", goodsOrderConfirm.getTotalFreight()));
                // The user's available integral goes into the hint, which shows only while the
                // field's text is empty.
                tvJf.setHint("可用积分" + goodsOrderConfirm.getUserIntegral());
                // The salesman code is taken from the model only when the model value changes, so
                // a rebind or reload, e.g. after choosing a coupon, keeps what the user typed.
                if (!TextUtils.equals(goodsOrderConfirm.getSalesmanCode(), boundSalesmanCode)) {
                    etYwym.setText(goodsOrderConfirm.getSalesmanCode());
                    boundSalesmanCode = goodsOrderConfirm.getSalesmanCode();
                }
                int integralUsed = goodsOrderConfirm.getIntegralUsed();
                // Zero or negative used integral leaves the field empty, so the hint with the
                // available amount shows instead.
                if (integralUsed > 0) {
                    tvJf.setText("" + integralUsed);
                } else {
                    tvJf.setText("");
                }
            } else {
                // With no model the four text views are cleared, but both edit fields keep their
                // text and tvJf keeps its last hint.
                tvYhq.setText("");
                tvSqzj.setText("");
                tvYf.setText("");
                tvJf.setText("");
            }
        }

        /**
         * Each call replaces the click listeners on layout1, layout4 and layout5. The listener
         * tells them apart by the layout it receives, and position is the footer's position at
         * bind time.
         */
        public void setItemListeners(final RecycleViewItemListener listener, final int position) {
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(layout1, position);
                    }
                }
            });
            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(layout4, position);
                    }
                }
            });
            layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(layout5, position);
                    }
                }
            });
        }
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shr)
        TextView tvShr;
        @BindView(R.id.tv_shr_name)
        TextView tvShrName;
        @BindView(R.id.tv_shr_phone)
        TextView tvShrPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindAddress(ShippingAddress shippingAddress) {
            // A null address blanks the name, phone and address text, so a reused header shows no
            // stale address.
            if (shippingAddress != null) {
                tvShrName.setText(shippingAddress.getReceiver());
                tvShrPhone.setText(shippingAddress.getContactNum());
                tvAddressName.setText(shippingAddress.getPhippingAddress());
            } else {
                tvShrName.setText("");
                tvShrPhone.setText("");
                tvAddressName.setText("");
            }
        }

        public void setClickListener(final RecycleViewItemListener listener, final int position) {
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The address text view, not the clicked layout, is passed as the clicked
                        // view, so the listener must compare against tvAddressName.
                        listener.onItemClick(tvAddressName, position);
                    }
                }
            });
        }
    }
}
