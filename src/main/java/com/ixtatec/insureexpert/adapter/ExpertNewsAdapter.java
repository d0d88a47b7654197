/*
 * Shows related news cards in a RecyclerView, sizes each card from the screen width, and opens a
 * web page for a tapped card. setItems and appendNews change the base adapter's items and refresh
 * every row. Holders fill the image, tag and title from an ExpertNewsBean. A click reads the
 * card's bean at tap time. If the bean has a page URL, the stored activity starts WebActivity with
 * that URL and the title.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.WebActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ExpertNewsBean;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

public class ExpertNewsAdapter extends BaseRecycleViewAdapter {

    private BaseActivity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RelatedNewsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ExpertNewsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    public void appendNews(List<ExpertNewsBean> news) {
        // A null list is ignored. Otherwise the new items are appended after the existing ones.
        if (news != null) {
            items.addAll(news);
            notifyDataSetChanged();
        }
    }

    public RelatedNewsHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_related_news, parent, false);
        return new RelatedNewsHolder(view);
    }

    public void bindHolder(RelatedNewsHolder holder, int position) {
        // Items must be ExpertNewsBean, or the cast fails.
        holder.bind((ExpertNewsBean) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class RelatedNewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        RelatedNewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Size the item in proportion to the screen width
            Resources resources = itemView.getResources();
            int screenWidth = resources.getDisplayMetrics().widthPixels;
            // The card is 334/750 of the screen width wide and 306/750 of it high. On a 1080-pixel
            // screen that gives 480 by 440 pixels. Multiplying before dividing keeps the integer
            // result close to the exact value.
            int width = screenWidth * 334 / 750;
            int height = screenWidth * 306 / 750;
            // Both sizes come from the screen width, so the card keeps the same shape on every
            // screen.
            ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
            params.width = width;
            params.height = height;

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // At NO_POSITION, or when the list has shrunk, no bean is looked up.
                    if (position != RecyclerView.NO_POSITION && position < items.size()) {
                        Object obj = items.get(position);
                        if (obj instanceof ExpertNewsBean) {
                            ExpertNewsBean bean = (ExpertNewsBean) obj;
                            String url = bean.getH5url();
                            // A card whose URL is null or empty ignores the tap.
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent();
                                // key_a carries the page URL and key_b the news title for
                                // WebActivity.
                                intent.putExtra("key_a", url);
                                intent.putExtra("key_b", bean.getNewTitle());
                                activity.openActivityWithIntent(WebActivity.class, intent);
                            }
                        }
                    }
                }
            });
        }

        public void bind(ExpertNewsBean bean) {
            if (bean != null) {
                // content_zwt1 is passed as the placeholder argument for the cover image.
                ImageLoader.loadWithPlaceholder(imageView, R.mipmap.content_zwt1, bean.getCoverImgs());
                tvTypeTag.setText(bean.getTagName());
                tvTitle.setText(bean.getNewTitle());
            }
        }
    }
}
