/*
 * Fills a RecyclerView with ExpertTeamCoverBean rows, each showing an index, a title and an image,
 * plus delete and edit buttons. setItems takes a new list and redraws all rows. The RecyclerView
 * callbacks hand off to createItemHolder and bindItemHolder, which inflate
 * item_expert_edit_team_cover and fill it from getItem. Taps on the buttons become calls on
 * ItemButtonListener with the tapped ImageView and the current row position.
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
import com.ixtatec.insureexpert.model.been.ExpertTeamCoverBean;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

public class ExpertTeamCoverAdapter extends BaseRecycleViewAdapter {

    private ItemButtonListener listener;
    private BaseActivity activity;

    public ExpertTeamCoverAdapter(BaseActivity activity, ItemButtonListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    public ExpertTeamCoverBean getItem(int position) {
        // Any position outside 0 to size - 1 yields null rather than an exception.
        if (position >= 0 && position < items.size()) {
            return (ExpertTeamCoverBean) items.get(position);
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
        // The row is inflated against parent without being attached, since RecyclerView attaches
        // it when the row is laid out.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_edit_team_cover, parent, false);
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
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.ivMien)
        ImageView ivMien;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        ItemHolder(View itemView) {
            super(itemView);
            // All six annotated fields are assigned here; the listeners below depend on ivDel and
            // ivEdit being non-null.
            ButterKnife.bind(this, itemView);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time because a recycled holder shows
                    // different rows over time; it may be RecyclerView.NO_POSITION (-1) and is
                    // forwarded unchanged.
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

        public void bindData(ExpertTeamCoverBean item) {
            // The index text fills tvTitle and the bean's title fills tvSubTitle.
            String title = item.getIndex();
            tvTitle.setText(title);

            String subTitle = item.getTitle();
            tvSubTitle.setText(subTitle);

            String imageURL = item.getImgs();
            // The bean's imgs URL is loaded into ivMien, with content_zwt1 passed as the
            // placeholder resource.
            ImageLoader.loadImageWithPlaceholder(ivMien, R.mipmap.content_zwt1, imageURL);
        }
    }

    /**
     * Receives ivDel or ivEdit as the view argument; comparing it with those fields tells the two
     * buttons apart.
     */
    public interface ItemButtonListener {
        void onButtonClick(View view, int position);
    }
}
