/*
 * Lists shipping addresses with receiver, phone, address text and a default checkbox, and routes
 * three kinds of tap per row to one RecycleViewItemListener. The listener tells the taps apart by
 * the view it receives (the row layout, the delete icon or the edit icon), each paired with the
 * row's position. selectedPosition tracks the default address: binding a default row sets it,
 * setSelectedPosition moves it and clears the old item's flag, and removeItem shifts it. Every
 * data change ends in notifyDataSetChanged.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.ShippingAddress;

import java.util.List;

public class ShippingAddressAdapter extends BaseRecycleViewAdapter {

    private Context context;
    private RecycleViewItemListener itemListener;
    /**
     * Starts at 0 until a default address is bound or chosen.
     */
    private int selectedPosition;

    public ShippingAddressAdapter(Context context, RecycleViewItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    public void addItems(List<ShippingAddress> addressList) {
        if (items != null) {
            // Appends to the existing list in place; setItems is used only when there is no list
            // yet.
            items.addAll(addressList);
        } else {
            setItems(addressList);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (items != null && position < items.size()) {
            items.remove(position);
            // Removing a row above the selection moves the selection up one, e.g. selected 3,
            // remove 1, selected becomes 2. Removing the selected row itself leaves the index
            // unchanged, so it then points at the next address.
            if (position < selectedPosition) {
                selectedPosition--;
            }
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            // Only the previously selected item's default flag is cleared here, set to 0 before
            // the index moves.
            ShippingAddress item1 = getItem(selectedPosition);
            // getItem returns null when the old index is past the end, e.g. after the list shrank.
            if (item1 != null) {
                item1.setIsdefault(0);
            }
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddressHolder((ShippingAddressHolder) holder, position);
    }

    public ShippingAddress getItem(int position) {
        // Returns null past the end of the list.
        return items.size() > position ? (ShippingAddress) items.get(position) : null;
    }

    public ShippingAddressHolder createAddressHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_address, parent, false);
        return new ShippingAddressHolder(view);
    }

    public void bindAddressHolder(ShippingAddressHolder holder, final int position) {
        final ShippingAddress address = (ShippingAddress) items.get(position);
        // Binding also syncs selectedPosition, so when more than one address is default, whichever
        // row is bound last becomes the selection.
        if (address != null && address.isDefault()) {
            selectedPosition = position;
        }
        holder.bind(address);
        // Listeners are reattached on every bind so that a recycled holder reports its current
        // position.
        holder.setClickListeners(itemListener, position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ShippingAddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.tv_shr_name)
        TextView tvShrName;
        @BindView(R.id.tv_shr_phone)
        TextView tvShrPhone;
        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;

        ShippingAddressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ShippingAddress address) {
            // A null entry shows an unchecked box and blank text, which clears whatever the
            // recycled holder showed before.
            if (address != null) {
                checkBox.setChecked(address.isDefault());
                tvShrName.setText(address.getReceiver());
                tvShrPhone.setText(address.getContactNum());
                tvAddressName.setText(address.getPhippingAddress());
            } else {
                checkBox.setChecked(false);
                tvShrName.setText("");
                tvShrPhone.setText("");
                tvAddressName.setText("");
            }
        }

        public void setClickListeners(final RecycleViewItemListener listener, final int position) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes itemLayout itself, so the listener can compare views to tell this
                        // tap from delete and edit.
                        listener.onItemClick(itemLayout, position);
                    }
                }
            });
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes ivDel so the listener can recognise a delete tap.
                        listener.onItemClick(ivDel, position);
                    }
                }
            });
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes ivEdit so the listener can recognise an edit tap.
                        listener.onItemClick(ivEdit, position);
                    }
                }
            });
        }

    }
}
