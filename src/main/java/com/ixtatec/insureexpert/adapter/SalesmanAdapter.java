/*
 * Lists Salesman entries with avatar, name and code, and forwards row taps to the listener passed
 * at construction. ItemHolder gets its views through ButterKnife's bind, so its ids must exist in
 * item_salesman. setItems replaces the data and redraws everything. getItem is the bounds-checked
 * accessor used both by binding and by callers.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.Salesman;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

public class SalesmanAdapter extends BaseRecycleViewAdapter {

    private Context context;
    private RecycleViewItemListener itemListener = null;

    public SalesmanAdapter(Context context, RecycleViewItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public List<Salesman> getItems() {
        // This unchecked cast holds only if setItems was given Salesman objects.
        return (List<Salesman>) super.getItems();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    public Salesman getItem(int position) {
        // Returns null past the end, e.g. index 5 of a 5-element list.
        return items.size() > position ? (Salesman) items.get(position) : null;
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salesman, parent, false);
        return new ItemHolder(view);
    }

    public void bindItemHolder(ItemHolder holder, final int position) {
        // Positions here are always below items.size(), because getItemCount returns that size, so
        // the bounds check never yields null here.
        Salesman salesman = getItem(position);
        // Passes the default icon resource together with the salesman's head icon.
        ImageLoader.loadImage(holder.ivAvatar,
                R.mipmap.default_icon,
                salesman.getHeadicon());

        // The salesman code is shown after a fixed label.
        holder.tvCode.setText("业务员码：" + salesman.getCode());
        holder.nameTv.setText(salesman.getUname());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The position was captured at bind time; a full refresh rebinds it.
                    itemListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.tvCode)
        TextView tvCode;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        ItemHolder(View view) {
            super(view);
            // Fills the @BindView fields; this throws if one of the ids is absent from the row
            // view.
            ButterKnife.bind(this, view);
        }
    }
}
