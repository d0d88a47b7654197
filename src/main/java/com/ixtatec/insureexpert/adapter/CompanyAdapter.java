/*
 * Lists companies by name in a RecyclerView and reports taps to a RecycleViewItemListener. Data
 * comes in through setItems, which stores the list in the base adapter and redraws.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder. ButterKnife
 * fills the holder's views through the CompanyAdapter$CompanyHolder_ViewBinding class.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Company;

import java.util.List;

/**
 * 类说明：公司adapter
 */
public class CompanyAdapter extends BaseRecycleViewAdapter<Company, RecyclerView.ViewHolder> {
    /**
     * May be null, in which case taps do nothing.
     */
    private RecycleViewItemListener itemListener = null;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CompanyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CompanyAdapter(Context context, RecycleViewItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public List<Company> getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List<Company> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when pos is past the end: with 3 items, getItem(3) is null.
     */
    public Company getItem(int pos) {
        return items.size() > pos ? items.get(pos) : null;
    }

    public CompanyHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        return new CompanyHolder(view);
    }

    /**
     * position is captured when the row is bound, so the listener reports the position from bind
     * time. A later setItems redraws all rows and so rebinds fresh positions.
     */
    public void bindHolder(CompanyHolder holder, final int position) {
        final Company company = getItem(position);
        holder.nameTv.setText(company.getName());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CompanyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        CompanyHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
