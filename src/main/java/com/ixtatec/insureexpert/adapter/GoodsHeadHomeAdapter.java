/*
 * Supplies a single fixed header row as one section of a vlayout DelegateAdapter. The parent
 * adapter places this section with the LayoutHelper passed to the constructor. It learns that the
 * section holds exactly one item, creates the holder by inflating item_goods_head_home, and fills
 * the title during the offset bind call. The plain bind call leaves the row untouched.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixtatec.insureexpert.R;

public class GoodsHeadHomeAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHeadHolder)holder,position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((ViewHeadHolder)holder,position,offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public GoodsHeadHomeAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ViewHeadHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent view, using the context from the constructor rather than the
        // RecyclerView's own.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_head_home, null);
        return new ViewHeadHolder(view);
    }

    public void bindHolder(ViewHeadHolder holder, int position) {

    }

    protected void bindHolderWithOffset(ViewHeadHolder holder, int position, int offsetTotal) {
        // The title is a constant, so position and offsetTotal play no part and every bind writes
        // the same text.
        holder.title.setText("热 / 门 / 推 / 荐");
    }

    @Override
    public int getItemCount() {
        // Exactly one row, whatever data the screen holds.
        return 1;
    }

    static class ViewHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.itemLayout)
        FrameLayout itemLayout;

        ViewHeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
