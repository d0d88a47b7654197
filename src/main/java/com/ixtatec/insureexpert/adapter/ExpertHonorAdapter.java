/*
 * Lists ExpertHonorBean entries as editable rows, each showing a title and honor text with delete
 * and edit icons. Both icons report through one ItemActionListener, passing the clicked icon view
 * and the row's adapter position, so the listener tells delete and edit apart by the view it
 * receives. Items live in the base adapter's items list, and setItems refreshes the whole list.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ExpertHonorBean;

import java.util.List;

public class ExpertHonorAdapter extends BaseRecycleViewAdapter {

    private BaseActivity activity;
    /**
     * May be null, in which case icon taps are ignored.
     */
    private ItemActionListener listener8;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HonorHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ExpertHonorAdapter(BaseActivity activity, ItemActionListener listener8) {
        this.activity = activity;
        this.listener8 = listener8;
    }

    public interface ItemActionListener {
        void onItemAction(View clkView, int position);
    }

    /**
     * Stores the list through the base adapter, then redraws every row.
     */
    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position outside the list, for example -1 or items.size().
     */
    public ExpertHonorBean getItem(int position) {
        return position >= 0 && position < items.size() ? (ExpertHonorBean) items.get(position) : null;
    }

    public HonorHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row its RecyclerView layout
        // params without adding it yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_edit_honor, parent, false);
        return new HonorHolder(view);
    }

    public void bindHolder(HonorHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fields are package-visible so the ButterKnife binding can assign them; ButterKnife.bind must
     * run before the listeners are attached.
     */
    class HonorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDel)
        ImageView ivDel;
        @BindView(R.id.ivEdit)
        ImageView ivEdit;
        @BindView(R.id.tvHonor)
        TextView tvHonor;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        HonorHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reports the row's current position, or
                    // RecyclerView.NO_POSITION (-1) if the holder has no valid position. The value
                    // is passed on unchanged, and getItem returns null for -1.
                    int position = getAdapterPosition();
                    if (listener8 != null){
                        listener8.onItemAction(ivDel, position);
                    }
                }
            });
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener8 != null){
                        listener8.onItemAction(ivEdit, position);
                    }
                }
            });
        }

        public void bind(ExpertHonorBean bean) {
            tvHonor.setText(bean.getContent());
            tvTitle.setText(bean.getIndex());
        }
    }


}
