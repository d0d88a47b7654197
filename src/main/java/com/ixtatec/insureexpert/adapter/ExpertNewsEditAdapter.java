/*
 * Fills a RecyclerView with ExpertNewsBean rows, each showing an index and a URL along with delete
 * and edit buttons. setItems takes a new list and redraws everything. onCreateViewHolder and
 * onBindViewHolder hand off to createItemHolder and bindItemHolder, which inflate a row and fill
 * it from getItem. A tap on either button becomes a single ItemButtonListener call with the tapped
 * ImageView and the row position, so the caller tells delete from edit by the view it receives.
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
import com.ixtatec.insureexpert.model.been.ExpertNewsBean;

import java.util.List;

public class ExpertNewsEditAdapter extends BaseRecycleViewAdapter {

    private ItemButtonListener listener;
    private BaseActivity activity;

    public ExpertNewsEditAdapter(BaseActivity activity, ItemButtonListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    public ExpertNewsBean getItem(int position) {
        // Positions out of range, including negative ones, return null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return (ExpertNewsBean) items.get(position);
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_edit_news, parent, false);
        ItemHolder itemHolder = new ItemHolder(itemView);
        return itemHolder;
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        holder.bindData(getItem(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivDel)
        ImageView ivDel;
        @BindView(R.id.ivEdit)
        ImageView ivEdit;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        ItemHolder(View itemView) {
            super(itemView);
            // bind assigns ivDel and ivEdit, so it must run before the listeners below are set on
            // them.
            ButterKnife.bind(this, itemView);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at creation, because the holder is
                    // reused for other rows. It can be RecyclerView.NO_POSITION (-1) while an
                    // update is pending, and it is passed on unchanged.
                    int position = getAdapterPosition();
                    if (listener != null) {
                        listener.onButtonClick(ivDel, position);
                    }
                }
            });
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null) {
                        listener.onButtonClick(ivEdit, position);
                    }
                }
            });

        }

        public void bindData(ExpertNewsBean item) {
            // The bean's index text goes into tvTitle, and its URL is shown as plain text in
            // tvName.
            String title = item.getIndex();
            tvTitle.setText(title);


            String newUrl = item.getNewURL();

            tvName.setText(newUrl);
        }
    }

    /**
     * view is either ivDel or ivEdit, so one callback serves both buttons.
     */
    public interface ItemButtonListener {
        void onButtonClick(View view, int position);
    }
}
