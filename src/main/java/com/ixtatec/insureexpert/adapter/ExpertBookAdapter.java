/*
 * Lists expert books as rows showing a name and an index, with edit and delete icons. Taps on
 * those icons are passed to an OnItemChildClickListener, together with the row's adapter position.
 * The inherited items list backs binding and counting, and setItems replaces it and redraws
 * everything. getBook reads a book by position, with a range check.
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
import com.ixtatec.insureexpert.model.been.ExpertBookBean;

import java.util.List;

public class ExpertBookAdapter extends BaseRecycleViewAdapter {

    private BaseActivity activity;
    /**
     * May be null, in which case icon taps do nothing.
     */
    private OnItemChildClickListener listener6;

    public ExpertBookAdapter(BaseActivity activity, OnItemChildClickListener listener6) {
        this.activity = activity;
        this.listener6 = listener6;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a negative or too-large position instead of throwing. For example, with 3
     * items, position 3 gives null.
     */
    public ExpertBookBean getBook(int position) {
        return position >= 0 && position < items.size() ? (ExpertBookBean) items.get(position) : null;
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
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_edit_book, parent, false);
        return new ItemHolder(view);
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        ExpertBookBean bookBean = getBook(position);
        holder.bindBook(bookBean);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivEdit)
        ImageView ivEdit;
        @BindView(R.id.ivDel)
        ImageView ivDel;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The tapped view itself is passed, so one listener can tell delete from edit by
            // comparing it with ivDel or ivEdit. getAdapterPosition() can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed or laid out.
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener6 != null) {
                        listener6.onItemChildClick(ivDel, position);
                    }
                }
            });
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener6 != null) {
                        listener6.onItemChildClick(ivEdit, position);
                    }
                }
            });
        }

        /**
         * Sets the name text from getBookName() and the title text from getIndex().
         */
        public void bindBook(ExpertBookBean book) {
            tvName.setText(book.getBookName());
            tvTitle.setText(book.getIndex());
        }
    }

    /**
     * Receives a tapped child view of a row and that row's adapter position.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

}
