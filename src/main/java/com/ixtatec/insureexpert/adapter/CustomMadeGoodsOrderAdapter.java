/*
 * Lists customization orders in a RecyclerView with one row layout per order. The inherited items
 * list holds CustomizGoodsOrder objects; setItems replaces them, addOrders appends to them, and
 * each bind reads its order through getOrder. ItemHolder fills the row from the order's first
 * goods, its PersonalCustomiz and its status. It then wires the cancel, pay and receive buttons to
 * the shared RecycleViewItemListener with the row position, and the caller tells the actions apart
 * by the view passed to onItemClick.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.CustomizGoodsOrder;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.PersonalCustomiz;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CustomMadeGoodsOrderAdapter extends BaseRecycleViewAdapter {

    private Context context;
    /**
     * This listener is shared by every row's buttons; when it is null, the buttons do nothing.
     */
    private RecycleViewItemListener itemListener;



    public CustomMadeGoodsOrderAdapter(Context context, RecycleViewItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces. A null items list is created first, and a null orders argument
     * only triggers a refresh.
     */
    public void addOrders(List<CustomizGoodsOrder> orders) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (orders != null) {
            items.addAll(orders);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for positions at or past the end of items.
     */
    public CustomizGoodsOrder getOrder(int position) {
        if (position < items.size()) {
            return (CustomizGoodsOrder) items.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class; onCreateViewHolder does not use the returned type.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because every row uses the order layout.
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemHolder instances.
        bindItemHolder((ItemHolder) holder, position);
    }


    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customiz_goods_order, parent, false);
        ItemHolder itemViewHolder = new ItemHolder(v);
        return itemViewHolder;
    }

    public void bindItemHolder(ItemHolder holder, final int position) {
        CustomizGoodsOrder order = getOrder(position);
        holder.bind(order);
        // Listeners are set on every bind, so a recycled holder reports its new position.
        holder.setListeners(itemListener, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Row for one order. Its image height is fixed once from the screen width, and bind plus
     * setListeners refresh everything else on each bind.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvCustomizCount)
        TextView tvCustomizCount;
        @BindView(R.id.tvCustomizDescription)
        TextView tvCustomizDescription;
        @BindView(R.id.tvCustomName)
        TextView tvCustomName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvJobNumber)
        TextView tvJobNumber;
        @BindView(R.id.tvCustomizState)
        TextView tvCustomizState;
        @BindView(R.id.tvDeposit)
        TextView tvDeposit;
        @BindView(R.id.btnCancel)
        Button btnCancel;
        @BindView(R.id.btnPay)
        Button btnPay;
        @BindView(R.id.btnReceive)
        Button btnReceive;
        @BindView(R.id.btnLayout)
        LinearLayout btnLayout;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The image spans the screen width less 30 dp, and its height keeps 244:690 of that.
            // For example, if 30 dp is 90 px on a 1080 px screen, width 990 gives 990 * 244 / 690
            // = 350 px.
            int width = ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dpToPx(itemView.getContext(), 30.0F);
            ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
            int imgHeight = width * 244 / 690;
            layoutParams.height = imgHeight;
            imgView.setLayoutParams(layoutParams);

        }


        public void bind(CustomizGoodsOrder order) {
            // A null order returns early, so a recycled row keeps its previous content, buttons
            // included.
            if (order == null) {
                return;
            }
            List<Goods> goodsInfos = order.getGoodsInfos();
            // Only the first goods supplies the image, title and subtitle. With no goods, these
            // views are cleared.
            if(goodsInfos != null && goodsInfos.size() > 0){
                Goods goods = goodsInfos.get(0);
                ImageLoader.loadImageWithPlaceholder(this.imgView, R.mipmap.content_zwt3, goods.getGoodsCoverImg());
                tvTitle.setText(goods.getGoodsName());
                tvSubTitle.setText(goods.getGoodsDesc());
            } else {
                ImageLoader.loadImageWithPlaceholder(this.imgView, R.mipmap.content_zwt3, null);
                tvTitle.setText("");
                tvSubTitle.setText("");
            }
            // Concatenating an empty string passes a CharSequence, so the value is shown as text
            // rather than taken as a resource id by the setText(int) overload.
            tvCustomizCount.setText(order.getGoodsNumber()+"");
            PersonalCustomiz customiz = order.getPersonalCustomiz();
            // Without a PersonalCustomiz, the customization fields are also cleared.
            if (customiz != null) {
                tvCustomizDescription.setText(customiz.getCustomDesc());
                tvCustomName.setText(customiz.getCustomName());
                tvPhone.setText(customiz.getMobileNumber()+"");
                tvJobNumber.setText(customiz.getJobNumber());
            } else {
                tvCustomizDescription.setText("");
                tvCustomName.setText("");
                tvPhone.setText("");
                tvJobNumber.setText("");
            }
            tvCustomizState.setText(order.getOrderStatusDesc());

            // The amount is formatted with two decimals after the fixed prefix character, e.g.
            // 12.5 shows as 12.50. String.format uses the default locale, so the decimal separator
            // follows it.
            tvDeposit.setText("\uffe5" + String.format("%.2f", order.getPayMoney()));

            setButtonState(order.getOrderStatus());
        }

        /**
         * The bar is made visible first because recycled holders keep the previous row's state.
         * Status 0 then shows cancel and pay with pay selected, and status 2 shows only receive,
         * selected. Statuses 1, 3, 4, 5 and any other value hide the whole bar.
         */
        public void setButtonState(int orderStatus) {
            btnLayout.setVisibility(View.VISIBLE);
            switch (orderStatus) {
                case 0:
                    btnCancel.setSelected(false);
                    btnPay.setSelected(true);
                    btnReceive.setSelected(false);

                    btnCancel.setVisibility(View.VISIBLE);
                    btnPay.setVisibility(View.VISIBLE);
                    btnReceive.setVisibility(View.GONE);
                    break;
                case 1:
                    btnLayout.setVisibility(View.GONE);

                    break;
                case 2:
                    btnCancel.setSelected(false);
                    btnPay.setSelected(false);
                    btnReceive.setSelected(true);

                    btnCancel.setVisibility(View.GONE);
                    btnPay.setVisibility(View.GONE);
                    btnReceive.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    btnLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    btnLayout.setVisibility(View.GONE);
                    break;
                case 5:
                    btnLayout.setVisibility(View.GONE);
                    break;
                default:
                    btnLayout.setVisibility(View.GONE);
                    break;

            }
        }

        /**
         * Each button passes itself as the clicked view, together with the position captured at
         * bind time. itemLayout gets no listener here, so tapping the row body reports nothing.
         */
        public void setListeners(final RecycleViewItemListener listener, final int position) {

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(btnCancel, position);
                    }
                }
            });

            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(btnPay, position);
                    }
                }
            });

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
