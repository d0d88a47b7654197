/*
 * Lists goods orders, one row per GoodsOrder held in the base adapter's items list. setItems and
 * addOrders change that list and redraw every row. Each bind reads the order at its position and
 * writes its code, its status text and a coloured price summary. It then chooses which action
 * buttons show from the status number and hands the order's goods to a horizontal inner list. Taps
 * on the four buttons go to the RecycleViewItemListener with the button and the row position, and
 * the inner lists of all rows draw item views from one shared pool.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.GoodsOrder;
import com.ixtatec.insureexpert.view.HSlipGoodsRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderAdapter extends BaseRecycleViewAdapter {

    private Context context;
    private RecycleViewItemListener listener;
    /**
     * Created once per adapter and given to every holder, so the inner goods lists of all order
     * rows reuse one another's item views while scrolling.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindHolder((GoodsOrderHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public GoodsOrderAdapter(Context context, RecycleViewItemListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public void setItems(List items) {
        // Redraws every row after the base class has taken the new list.
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use and ignores a null batch, but still redraws.
     */
    public void addOrders(List<GoodsOrder> orderList) {
        if (items == null) {
            items = new ArrayList();
        }
        if (orderList != null) {
            items.addAll(orderList);
        }
        notifyDataSetChanged();
    }

    public GoodsOrder getOrder(int i) {
        // Casts each element to GoodsOrder, so items must hold only orders; returns null for any i
        // at or beyond the size.
        return i < items.size() ? (GoodsOrder) items.get(i) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, so createItemHolder ignores viewType.
        return super.getItemViewType(position);
    }

    public GoodsOrderHolder createItemHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false. The row gets layout params of the
        // RecyclerView's type, while the RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_order, viewGroup, false);
        return new GoodsOrderHolder(view, recycledViewPool);
    }

    public void bindHolder(GoodsOrderHolder holder, int position) {
        holder.bindOrder(getOrder(position));
        // Listeners are set again on each bind, so the position they report is the one from the
        // latest bind.
        holder.bindClickListeners(listener, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one order row's views; its constructor attaches the adapter's shared pool to the inner
     * list before any bind.
     */
    static class GoodsOrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOrderStatusName)
        TextView tvOrderStatusName;
        @BindView(R.id.tvOrderCode)
        TextView tvOrderCode;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.imgRecyclerView)
        HSlipGoodsRecyclerView goodsRecyclerView;
        @BindView(R.id.tvGoodsCountZjYf)
        TextView tvGoodsCountZjYf;
        @BindView(R.id.btnInfo)
        Button btnInfo;
        @BindView(R.id.btnCancel)
        Button btnCancel;
        @BindView(R.id.btnPay)
        Button btnPay;
        @BindView(R.id.btnReceive)
        Button btnReceive;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        GoodsOrderHolder( View view, RecyclerView.RecycledViewPool pool) {
            super(view);
            ButterKnife.bind(this, view);
            if (goodsRecyclerView != null) {
                goodsRecyclerView.setRecycledViewPool(pool);//共用一个对象池
            }

        }

        public void bindOrder(GoodsOrder order) {
            tvOrderCode.setText(order.getOrderCode());
            tvOrderStatusName.setText(order.getOrderStatusDesc());
            // Builds HTML with three font colours. For example, orderTotle 3, amount 99.00 and
            // freight 10.00 give 共3件商品，合计 ￥99.00 （运费：￥10.00）, with the amount in its own colour.
            String price = "<font color='#333333'>共" +order.getOrderTotle()  + "件商品，合计</font>" +
                    "<font color='#ff8d30'> ￥"+order.getOrderAmountStr()+"</font><font color='#666666'>" +
                    " （运费：￥"+order.getOrderFreightStr()+"）</font>";
            // Html.fromHtml turns the font tags into coloured spans before display.
            tvGoodsCountZjYf.setText(Html.fromHtml(price));

            //订单按钮显示状态
            setButtonState(order.getOrderStatus());

            //商品列表
            List<Goods> goodsList = order.getGoodsInfo();
            goodsRecyclerView.setGoodsList(goodsList);

        }

        /**
         * Only btnCancel, btnPay and btnReceive change visibility, while btnInfo keeps its layout
         * visibility and is never selected. Status 0 shows cancel and pay with pay selected, and
         * status 2 shows only receive, selected. Status 1, 3, 4, 5 and any other value hide all
         * three.
         */
        public void setButtonState(int orderStatus) {
            // Every branch sets all four selected states and all three visibilities, so a recycled
            // row keeps nothing from the order it showed before.
            switch (orderStatus) {
                case 0:
                    btnInfo.setSelected(false);
                    btnCancel.setSelected(false);
                    btnPay.setSelected(true);
                    btnReceive.setSelected(false);
                    btnCancel.setVisibility(View.VISIBLE);
                    btnPay.setVisibility(View.VISIBLE);
                    btnReceive.setVisibility(View.GONE);
                    break;
                case 1:
                    btnInfo.setSelected(false);
                    btnCancel.setSelected(false);
                    btnPay.setSelected(false);
                    btnReceive.setSelected(false);
                    btnCancel.setVisibility(View.GONE);
                    btnPay.setVisibility(View.GONE);
                    btnReceive.setVisibility(View.GONE);
                    break;
                case 2:
                    btnInfo.setSelected(false);
                    btnCancel.setSelected(false);
                    btnPay.setSelected(false);
                    btnReceive.setSelected(true);
                    btnCancel.setVisibility(View.GONE);
                    btnPay.setVisibility(View.GONE);
                    btnReceive.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    btnInfo.setSelected(false);
                    btnCancel.setSelected(false);
                    btnPay.setSelected(false);
                    btnReceive.setSelected(false);
                    btnCancel.setVisibility(View.GONE);
                    btnPay.setVisibility(View.GONE);
                    btnReceive.setVisibility(View.GONE);
                    break;
                case 4:
                    btnInfo.setSelected(false);
                    btnCancel.setSelected(false);
                    btnPay.setSelected(false);
                    btnReceive.setSelected(false);
                    btnCancel.setVisibility(View.GONE);
                    btnPay.setVisibility(View.GONE);
                    btnReceive.setVisibility(View.GONE);
                    break;
                case 5:
                    btnInfo.setSelected(false);
                    btnCancel.setSelected(false);
                    btnPay.setSelected(false);
                    btnReceive.setSelected(false);
                    btnCancel.setVisibility(View.GONE);
                    btnPay.setVisibility(View.GONE);
                    btnReceive.setVisibility(View.GONE);
                    break;
                // Matches cases 1, 3, 4 and 5, so unknown status codes behave like those.
                default:
                    btnInfo.setSelected(false);
                    btnCancel.setSelected(false);
                    btnPay.setSelected(false);
                    btnReceive.setSelected(false);
                    btnCancel.setVisibility(View.GONE);
                    btnPay.setVisibility(View.GONE);
                    btnReceive.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Each listener reports the button view itself, so the receiver can tell the four actions
         * apart by view or id. A null listener makes every tap do nothing.
         */
        public void bindClickListeners(final RecycleViewItemListener listener, final int position) {
            //订单详情
            btnInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(btnInfo, position);
                    }
                }
            });
            //取消订单
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(btnCancel, position);
                    }
                }
            });

            //支付订单
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                       listener.onItemClick(btnPay, position);
                    }
                }
            });

            //确认收货
            btnReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(btnReceive, position);
                    }
                }
            });
        }
    }

}
