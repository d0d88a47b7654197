/*
 * Shows a list of after-sale records in a RecyclerView, with one card per AfterSale. Records
 * arrive through setItems or appendData, and each of these redraws the whole list.
 * onCreateViewHolder inflates the item layout and wraps it in an ItemHolder. onBindViewHolder
 * fills the card from getItem and wires its edit and cancel buttons to the listener given at
 * construction. One RecycledViewPool is shared by all holders and handed to each card's nested
 * goods list, so those inner lists can reuse one another's item views.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.ixtatec.insureexpert.model.been.shop.AfterSale;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.view.HSlipGoodsRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderAfterSaleAdapter extends BaseRecycleViewAdapter {

    private Context context;

    /**
     * Receives clicks from the edit and cancel buttons. It may be null, in which case those clicks
     * do nothing.
     */
    private RecycleViewItemListener itemListener;

    /**
     * Created once per adapter and passed to every ItemHolder, so all nested goods lists draw from
     * this same pool.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    public GoodsOrderAfterSaleAdapter(Context context , RecycleViewItemListener itemListener) {
        super();
        this.context = context;
        this.itemListener = itemListener;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     *
     * @param items
     */
    public void appendData(List<AfterSale> items) {
        // Creates the backing list when nothing has been set yet, so appending works even without
        // a prior setItems call.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // A null batch adds nothing, but the list is still refreshed.
        if (items != null) {
            this.items.addAll(items);
        }
        // Redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    /*---------------------------------viewHolder相关-开始------------------------------------*/
    /**
     * 获取数据源的Item
     *
     * @param position
     * @return
     */
    public AfterSale getItem(int position) {
        // Positions past the end return null instead of throwing. For example, with 3 items,
        // position 3 gives null. A negative position still reaches items.get.
        return position < items.size() ? (AfterSale) items.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on, but createItemHolder does not use it, so every row gets the same
        // layout.
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemHolder instances.
        bindItemHolder((ItemHolder) holder, position);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches the view itself.
        // parent still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order_after_cale, parent, false);
        return new ItemHolder(view, recycledViewPool);
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        holder.bind(getItem(position));
        // Listeners are replaced on every bind, so a recycled holder's buttons report the position
        // it currently shows.
        holder.setItemListener(itemListener, position);
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so items must have been set or appended before the RecyclerView
        // asks for a count.
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        //订单状态
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        //售后单号
        @BindView(R.id.tvAfterSaleCode)
        TextView tvAfterSaleCode;
        //售后单号布局
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        //订单号
        @BindView(R.id.tvOrderCode)
        TextView tvOrderCode;
        //订单号布局
        @BindView(R.id.layout2)
        LinearLayout layout2;
        //商品图片列表
        @BindView(R.id.imgRecyclerView)
        HSlipGoodsRecyclerView goodsRecyclerView;
        //操作结果
        @BindView(R.id.tvCause)
        TextView tvCause;
        //操作结果布局
        @BindView(R.id.causeLayout)
        LinearLayout causeLayout;
        //按钮布局
        @BindView(R.id.btnLayout)
        LinearLayout btnLayout;
        //撤销申请
        @BindView(R.id.btnCancel)
        Button btnCancel;
        //修改申请
        @BindView(R.id.btnEdit)
        Button btnEdit;
        //内容布局
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        /**
         * Fills the annotated fields from itemView first, because the goods list must be bound
         * before it can receive the shared pool.
         */
        ItemHolder(View itemView, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            if (goodsRecyclerView != null)
                goodsRecyclerView.setRecycledViewPool(recycledViewPool);
        }

        public void bind(AfterSale afterSale) {
            // Copies the record's texts into the card. The status code then picks which layouts
            // appear, and the goods go to the nested horizontal list.
            tvAfterSaleCode.setText(afterSale.getServiceCode());
            tvOrderCode.setText(afterSale.getOrdercode());
            tvStatus.setText(afterSale.getStatusDesc());
            tvCause.setText(afterSale.getOptionResult());
            //按钮显示
            updateButtonsForStatus(afterSale.getStatus());
            List<Goods> items = afterSale.getGoodsInfo();
            goodsRecyclerView.setGoodsList(items);
        }

        // status 1 shows the buttons, status 3 shows the cause, others hide both
        public void updateButtonsForStatus(int status) {
            // Both layouts are set in every branch because a recycled holder may still show the
            // previous record's visibility. For example, a card first bound with status 3 and then
            // with status 1 must hide its cause again.
            if (status == 1) {
                btnLayout.setVisibility(View.VISIBLE);
                causeLayout.setVisibility(View.GONE);
            } else if (status == 3) {
                btnLayout.setVisibility(View.GONE);
                causeLayout.setVisibility(View.VISIBLE);

            } else {
                btnLayout.setVisibility(View.GONE);
                causeLayout.setVisibility(View.GONE);
            }
        }

        public void setItemListener(final RecycleViewItemListener listener, final int position) {
            // Each click passes the pressed button and the bound position, so one listener can
            // tell edit from cancel by the view it receives.
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(btnEdit,position);
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(btnCancel,position);
                    }
                }
            });
        }
    }
}
