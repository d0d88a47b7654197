/*
 * Feeds a RecyclerView that shows one goods order as a header row, one row per ordered item, and a
 * footer row. bindOrderInfo loads the order, address, courier and goods list into adapter fields;
 * getItemCount and getItemViewType then lay out positions as header at 0, footer at the last index
 * and goods in between, and onBindViewHolder picks the holder and fills it. The head and foot
 * holders are inner classes that read the shared order, address and courier fields directly, while
 * the item holder gets its goods and status as arguments. Clicks on the logistics line, the copy
 * button and each comment button all go to one RecycleViewItemListener with the clicked view and
 * adapter position.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.CourierInfo;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.GoodsOrderDesc;
import com.ixtatec.insureexpert.model.been.shop.GoodsOrderInfo;
import com.ixtatec.insureexpert.model.been.shop.ShippingAddress;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

/**
 * Goods is the element type of the inherited list; holders use the base ViewHolder type because
 * three holder classes share this one list.
 */
public class GoodsOrderInfoAdapter extends BaseRecycleViewAdapter<Goods, RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Receives every click the rows report; may be null, in which case the click handlers do
     * nothing.
     */
    private RecycleViewItemListener itemListener;
    /**
     * Order header data; null until bindOrderInfo gets a non-null result, and the getters below
     * fall back to defaults while it is null.
     */
    private GoodsOrderDesc orderInfo;
    private ShippingAddress addressInfo;
    /**
     * Shipping data; besides filling the header it gates the logistics click and the later
     * timeline entries in the footer.
     */
    private CourierInfo courierInfo;

    public GoodsOrderInfoAdapter(Context context, RecycleViewItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    /**
     * Returns an empty string rather than null when no order is loaded; with an order loaded it
     * returns whatever the order's own getter gives.
     */
    public String getOrderCode() {
        return orderInfo == null ? "" : orderInfo.getOrderCode();
    }

    public String getOrderAmount() {
        return orderInfo == null ? "" : orderInfo.getOrderAmount();
    }

    public String getExpireTime() {
        return orderInfo == null ? "" : orderInfo.getExpireTime();
    }

    /**
     * -2 is the value used when no order is loaded; it is neither one of the comment-button
     * statuses 3 to 5 in bindGoods nor a listed case in setStatusIcon.
     */
    public int getOrderStatus(){
        return orderInfo == null ? -2 : orderInfo.getOrderStatus();
    }

    public CourierInfo getCourierInfo(){
        return courierInfo;
    }

    /**
     * Replaces order, goods, address and courier from one response at once; a null argument keeps
     * the previous data, but the list is still refreshed.
     */
    public void bindOrderInfo(GoodsOrderInfo goodsOrderInfo) {
        if (goodsOrderInfo != null) {
            this.orderInfo = goodsOrderInfo.getOrderInfo();
            // Writes the inherited items list directly, bypassing setItems and its refresh; the
            // notifyDataSetChanged below covers that.
            this.items = goodsOrderInfo.getList();
            this.addressInfo = goodsOrderInfo.getAddressInfo();
            this.courierInfo = goodsOrderInfo.getCourierInfo();
        }
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<Goods> items) {
        // Refresh after replacing the goods so the row count, which depends on the list size, is
        // recomputed.
        super.setItems(items);
        notifyDataSetChanged();
    }

    @Override
    public List<Goods> getItems() {
        return super.getItems();
    }

    /**
     * Maps an adapter position to a goods entry by subtracting one for the header row. With 2
     * goods, positions 1 and 2 give items 0 and 1, while 0 (header) and 3 (footer) give null, as
     * does any position when the list is null or empty.
     */
    public Goods getGoods(int position) {
        return items != null && position > 0 && position <= items.size() ? items.get(position - 1) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is the header, 3 the footer and 2 a goods row. With 2 goods getItemCount is 4, so
        // position 0 is type 1, position 3 is type 3, and positions 1 and 2 are type 2. The header
        // check comes first, and the count is never below 3, so header and footer never fall on
        // the same position.
        return position == 0 ? 1 : (position == getItemCount() - 1 ? 3 : 2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // These type values must match those returned by getItemViewType; any type other than 1 or
        // 3 builds a goods row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order_info_head, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order_info_foot, parent, false);
            holder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order_goods, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, which gives the same result because
        // onCreateViewHolder ties each type to one class.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.bindHeader();
            headViewHolder.bindLogisticsListener(itemListener, position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.bindAmounts();
            footViewHolder.bindCopyListener(itemListener, position);
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // getGoods returns null for the placeholder middle row shown when there are no goods,
            // and bindGoods then leaves that row's views as they are.
            itemViewHolder.bindGoods(getGoods(position), getOrderStatus());
            itemViewHolder.bindCommentListener(itemListener, position);
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer always take two rows, and with no goods there is still one goods row
        // between them, so an empty or missing list gives 3 and a list of n goods gives n + 2.
        return items == null || items.size() == 0 ? 3 : items.size() + 2;
    }



    /**
     * Static, so it sees no adapter state; everything it shows arrives through bindGoods'
     * arguments.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.btnComment)
        Button btnComment;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills name, quantity, price and image, then shows the comment button only for order
         * statuses 3, 4 and 5. The price goes through Double.valueOf and two decimals, so 12.5 is
         * shown as ￥12.50. A null goods changes nothing.
         */
        public void bindGoods(Goods goods, int orderStatus) {
            if (goods != null) {
                String goodsName = goods.getGoodsName();
                tvName.setText("" + goodsName);
                tvAmount.setText("数量：" + goods.getGoodsnumber());
                tvPrice.setText("￥" + String.format("%.2f", Double.valueOf(goods.getPrice())));
                String goodsCoverImg = goods.getGoodsCoverImg();
                ImageLoader.load(img, R.mipmap.content_zwt1, goodsCoverImg, 77);
                // Every other status, including the -2 used when no order is loaded, hides the
                // button.
                if(orderStatus == 3 || orderStatus == 4 || orderStatus ==5){
                    btnComment.setVisibility(View.VISIBLE);
                }else{
                    btnComment.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Sets a new click listener on each bind, replacing the one from the holder's earlier use;
         * the position reported is the one passed at bind time.
         */
        public void bindCommentListener(final RecycleViewItemListener listener, final int position) {
            btnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(btnComment, position);
                    }
                }
            });
        }
    }

    /**
     * Inner rather than static so bindHeader and the click handler can read the adapter's
     * addressInfo, orderInfo and courierInfo.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.statusLayout)
        LinearLayout statusLayout;
        @BindView(R.id.tvLogistics)
        TextView tvLogistics;
        @BindView(R.id.icon)
        ImageView icon;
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
        @BindView(R.id.tvOrderCode)
        TextView tvOrderCode;

        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each block clears its text views when its source object is null, so a reused or reloaded
         * header does not keep text from earlier data.
         */
        public void bindHeader() {
            if (addressInfo != null) {
                tvShrName.setText(addressInfo.getReceiver());
                tvShrPhone.setText(addressInfo.getContactNum());
                tvAddressName.setText(addressInfo.getPhippingAddress());
            } else {
                tvShrName.setText("");
                tvShrPhone.setText("");
                tvAddressName.setText("");
            }
            if (orderInfo != null) {
                tvStatus.setText(orderInfo.getOrderStatusDesc());
                tvOrderCode.setText(orderInfo.getOrderCode());
                // The status icon is only set when an order is present.
                setStatusIcon(orderInfo.getOrderStatus());
            } else {
                tvStatus.setText("");
                tvOrderCode.setText("");
            }
            if (courierInfo != null) {
                tvLogistics.setText(courierInfo.getLasTarrivalInfo());
            } else {
                tvLogistics.setText("");
            }
        }

        /**
         * Maps the order status to a status image; 4 and 5 share one image, and any other value,
         * such as -1, uses the default one.
         */
        public void setStatusIcon(int type) {
            switch (type) {
                case 0:
                    ivStatus.setImageResource(R.mipmap.jhgj);
                    break;
                case 1:
                    ivStatus.setImageResource(R.mipmap.ioiu);
                    break;
                case 2:
                    ivStatus.setImageResource(R.mipmap.sf);
                    break;
                case 3:
                    ivStatus.setImageResource(R.mipmap.sdf);
                    break;
                case 4:
                    ivStatus.setImageResource(R.mipmap.lll);
                    break;
                case 5:
                    ivStatus.setImageResource(R.mipmap.lll);
                    break;
                default:
                    ivStatus.setImageResource(R.mipmap.dsfds);
                    break;
            }
        }

        /**
         * courierInfo is read when the click happens, not at bind time, so the logistics line
         * reacts only once courier data has been loaded.
         */
        public void bindLogisticsListener(final RecycleViewItemListener listener, final int position) {
            tvLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && courierInfo != null) {
                        listener.onItemClick(tvLogistics, position);
                    }
                }
            });
        }

    }

    /**
     * Inner class because its bind methods read orderInfo and courierInfo from the adapter.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvSpzj)
        TextView tvSpzj;
        @BindView(R.id.tvYfkd)
        TextView tvYfkd;
        @BindView(R.id.tvYhqje)
        TextView tvYhqje;
        @BindView(R.id.tvJfdk)
        TextView tvJfdk;
        @BindView(R.id.tvSfk)
        TextView tvSfk;
        @BindView(R.id.tvOrderCodeName)
        TextView tvOrderCodeName;
        @BindView(R.id.btnCopy)
        Button btnCopy;
        @BindView(R.id.tvOrderCode)
        TextView tvOrderCode;
        @BindView(R.id.tvXdTime)
        TextView tvXdTime;
        @BindView(R.id.tvFkTime)
        TextView tvFkTime;
        @BindView(R.id.tvFhTime)
        TextView tvFhTime;
        @BindView(R.id.tvCjTime)
        TextView tvCjTime;
        @BindView(R.id.tvTkTime)
        TextView tvTkTime;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.layout2)
        RelativeLayout layout2;
        @BindView(R.id.layout3)
        RelativeLayout layout3;
        @BindView(R.id.layout4)
        RelativeLayout layout4;
        @BindView(R.id.layout5)
        RelativeLayout layout5;
        @BindView(R.id.layout6)
        RelativeLayout layout6;
        @BindView(R.id.layout7)
        LinearLayout layout7;
        @BindView(R.id.layout8)
        LinearLayout layout8;
        @BindView(R.id.layout9)
        LinearLayout layout9;
        @BindView(R.id.layout10)
        LinearLayout layout10;
        @BindView(R.id.layout11)
        LinearLayout layout11;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the price breakdown and order code, each amount prefixed with ￥, then fills the
         * timeline. Without an order only the total and the order code are cleared; the other
         * amount fields keep their text.
         */
        public void bindAmounts() {
            if (orderInfo != null) {
                tvSpzj.setText("￥" + orderInfo.getOriginalTotlePrice());
                tvOrderCode.setText(orderInfo.getOrderCode());
                tvYfkd.setText("￥" + orderInfo.getOrderFreight());
                tvYhqje.setText("￥" + orderInfo.getCouponMoney());
                tvJfdk.setText("￥" + orderInfo.getPointsMoney());
                tvSfk.setText("￥" + orderInfo.getOrderAmount());
            } else {
                tvSpzj.setText("");
                tvOrderCode.setText("");
            }
            // bindTimes does nothing when orderInfo is null.
            bindTimes();
        }

        /**
         * Shows one more time entry per order stage: status 0 shows only the order time, 1 adds
         * the pay time (layout8), 2 adds the delivery time (layout9), 3 and 4 add the sign time
         * (layout10), and 5 also shows the update time in layout11 when it is not empty. Any other
         * status is treated like 0, and layout7 is never hidden here.
         */
        public void bindTimes() {
            if(orderInfo != null){
                int status = orderInfo.getOrderStatus();
                String createDate = orderInfo.getCreatedate();
                String updateDate = orderInfo.getUpdatedate();
                String payDate = orderInfo.getPaydate();;
                switch (status){
                    case 0:
                        tvXdTime.setText(formatTime(createDate));
                        layout8.setVisibility(View.GONE);
                        layout9.setVisibility(View.GONE);
                        layout10.setVisibility(View.GONE);
                        layout11.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvXdTime.setText(formatTime(createDate));
                        tvFkTime.setText(formatTime(payDate));
                        layout8.setVisibility(View.VISIBLE);
                        layout9.setVisibility(View.GONE);
                        layout10.setVisibility(View.GONE);
                        layout11.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvXdTime.setText(formatTime(createDate));
                        tvFkTime.setText(formatTime(payDate));
                        // Courier data may be missing at this stage; formatTime then receives null
                        // and returns it unchanged.
                        tvFhTime.setText(formatTime(courierInfo != null ? courierInfo.getDeliverytime() : null));
                        layout8.setVisibility(View.VISIBLE);
                        layout9.setVisibility(View.VISIBLE);
                        layout10.setVisibility(View.GONE);
                        layout11.setVisibility(View.GONE);
                        break;
                    case 3:
                        // Statuses 3 to 5 need courierInfo, with no fallback, so without courier
                        // data none of the texts or visibilities are changed for these statuses.
                        if(courierInfo != null){
                            tvXdTime.setText(formatTime(createDate));
                            tvFkTime.setText(formatTime(payDate));
                            tvFhTime.setText(formatTime(courierInfo.getDeliverytime()));
                            tvCjTime.setText(formatTime(courierInfo.getSigntime()));
                            layout8.setVisibility(View.VISIBLE);
                            layout9.setVisibility(View.VISIBLE);
                            layout10.setVisibility(View.VISIBLE);
                            layout11.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        if(courierInfo != null){
                            tvXdTime.setText(formatTime(createDate));
                            tvFkTime.setText(formatTime(payDate));
                            tvFhTime.setText(formatTime(courierInfo.getDeliverytime()));
                            tvCjTime.setText(formatTime(courierInfo.getSigntime()));
                            layout8.setVisibility(View.VISIBLE);
                            layout9.setVisibility(View.VISIBLE);
                            layout10.setVisibility(View.VISIBLE);
                            layout11.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        if(courierInfo != null){
                            tvXdTime.setText(formatTime(createDate));
                            tvFkTime.setText(formatTime(payDate));
                            tvFhTime.setText(formatTime(courierInfo.getDeliverytime()));
                            tvCjTime.setText(formatTime(courierInfo.getSigntime()));
                            tvTkTime.setText(formatTime(updateDate));
                            layout8.setVisibility(View.VISIBLE);
                            layout9.setVisibility(View.VISIBLE);
                            layout10.setVisibility(View.VISIBLE);
                            // Unlike the other rows, which depend only on status, layout11 also
                            // depends on updateDate being non-empty.
                            if(TextUtils.isEmpty(updateDate)){
                                layout11.setVisibility(View.GONE);
                            }else{
                                layout11.setVisibility(View.VISIBLE);
                            }

                        }
                        break;
                    default:
                        tvXdTime.setText(formatTime(createDate));
                        layout8.setVisibility(View.GONE);
                        layout9.setVisibility(View.GONE);
                        layout10.setVisibility(View.GONE);
                        layout11.setVisibility(View.GONE);
                        break;
                }
            }
        }

        /**
         * Treats a non-empty date as a number, parses it with Long.parseLong and formats it as
         * year-month-day hours:minutes:seconds through DateUtils; anything else is returned
         * unchanged. A non-numeric string makes parseLong throw NumberFormatException.
         */
        private String formatTime(String date){
            if(DateUtils.isNotEmpty(date)){
                return DateUtils.formatTime(Long.parseLong(date), "yyyy-MM-dd HH:mm:ss");
            }
            return date;
        }

        /**
         * Reports btnCopy with the position given at bind time; the footer itself copies nothing
         * and leaves that to the listener.
         */
        public void bindCopyListener(final RecycleViewItemListener listener, final int position) {
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(btnCopy, position);
                    }
                }
            });
        }

    }

}
