/*
 * Feeds a RecyclerView a mixed list in which ArticleCategoryBeen entries become section headers
 * and ArticleBeen entries become article rows. getItemViewType maps each position to 0 for a
 * header, 1 for the single layout or 2 for the multi layout. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it from the item at that position. Clicks
 * on a header's "more" view and on article rows go to the listener together with the adapter
 * position. appendItems and getLastArticleId let a caller add further pages to the end of the
 * list.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.ArticleCategoryBeen;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

public class ArticleAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> {
    private Context context = null;
    /**
     * When true, every article uses the multi layout, so view type 1 is never returned.
     */
    private boolean hideSingleItems = false;
    private RecycleViewItemListener itemListener = null;

    private List<ArticleCategoryBeen> categories = null;

    public ArticleAdapter(Context context, RecycleViewItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    public ArticleAdapter(Context context, boolean hidSingleItems, RecycleViewItemListener itemListener) {
        this.context = context;
        this.hideSingleItems = hidSingleItems;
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

    /**
     * Returns the id of the last item if it is an article, otherwise 0. On an empty list
     * getItem(-1) returns null, so the result is also 0.
     */
    public int getLastArticleId() {
        int lastId = 0;
        Object obj = getItem(getItemCount() - 1);
        if (obj instanceof ArticleBeen) {
            ArticleBeen been = (ArticleBeen) obj;
            lastId = been.getId();
        }
        return lastId;
    }

    /**
     * Adds to the current list in place instead of replacing it, so earlier pages stay on screen;
     * the null branch falls back to setItems.
     */
    public void appendItems(List newItems) {
        if (items == null) {
            setItems(newItems);
        } else {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    /**
     * The size check makes positions past the end count as non-headers instead of throwing.
     */
    public boolean isHeader(int position) {
        return items.size() > position && items.get(position) instanceof ArticleCategoryBeen;
    }

    /**
     * An item gets the single layout only if it is an article of type 0 and hideSingleItems is
     * off. For example, [category, article type 0, article type 1] gives view types 0, 1, 2, and
     * with hideSingleItems set it gives 0, 2, 2.
     */
    public boolean isSingleLayout(int position) {
        boolean isSingleLayout = false;
        if (!hideSingleItems) {
            if (items.size() > position) {
                Object object = items.get(position);
                if (object instanceof ArticleBeen && ((ArticleBeen) object).getType() == 0) {
                    isSingleLayout = true;
                }
            }
        }
        return isSingleLayout;
    }

    /**
     * Bounds-checked lookup that returns null for any position outside the list, including
     * negative ones.
     */
    public Object getItem(int position) {
        Object object = null;
        if (position >= 0 && items.size() > position) {
            object = items.get(position);
        }
        return object;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position))
            return 0;
        return isSingleLayout(position) ? 1 : 2;
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType values here must match the 0, 1 and 2 returned by getItemViewType.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_category, parent, false);
            viewHolder = new HeadViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false);
            viewHolder = new SingleHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_multi, parent, false);
            viewHolder = new MultiHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;

            ArticleCategoryBeen been = (ArticleCategoryBeen) getItem(position);
            // Both branches set visibility because recycled holders keep their previous state;
            // only the header at position 0 hides its divider.
            if (position == 0) {
                headViewHolder.divider.setVisibility(View.GONE);
            } else {
                headViewHolder.divider.setVisibility(View.VISIBLE);
            }
            headViewHolder.listTypeTv.setText(been.getTitleName());

            // The listener captures the position from bind time and reports it to the item
            // listener.
            headViewHolder.moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null)
                        itemListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof SingleHolder) {
            SingleHolder singleHolder = (SingleHolder) holder;
            ArticleBeen been = (ArticleBeen) getItem(position);
            String coverUrl = been.getCover_pic();
            // The loader is called even when there is no cover, with an empty URL, so every bind
            // goes through it.
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoader.loadImage(singleHolder.coverImg, coverUrl, 200);
            } else {
                ImageLoader.loadImage(singleHolder.coverImg, "", 200);
            }

            singleHolder.titleTv.setText(been.getTitle());

            String timeStr = been.getCreatetime();

            // createtime is parsed as epoch milliseconds in a long and formatted with the two
            // patterns; a non-numeric string would make Long.parseLong throw
            // NumberFormatException.
            if (DateUtils.isNotEmpty(timeStr)) {
                timeStr = DateUtils.getRelativeTime(Long.parseLong(timeStr), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
            }

            // A null time is shown as an empty string.
            timeStr = timeStr == null ? "" : timeStr;

            singleHolder.timeTv.setText(timeStr);

            singleHolder.previewCommentsTv.setText(been.getPreviewComments());

            singleHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(v, position);
                    }
                }
            });
        } else if (holder instanceof MultiHolder) {
            MultiHolder multiHolder = (MultiHolder) holder;
            // Horizontal padding is set on every bind, with zero vertical padding.
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.padding_10);
            int top = context.getResources().getDimensionPixelOffset(R.dimen.padding_6);
            multiHolder.itemLayout.setPadding(padding, 0, padding, 0);

            ArticleBeen been = (ArticleBeen) getItem(position);
            String coverUrl = been.getCover_pic();
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoader.loadImage(multiHolder.coverImg, coverUrl, 200);
            } else {
                ImageLoader.loadImage(multiHolder.coverImg, "", 200);
            }

            multiHolder.titleTv.setText(been.getTitle());

            multiHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the items; this adapter adds no header or footer rows.
        return items.size();
    }

    /**
     * Holder for type-0 articles: cover, title, formatted time and comment preview.
     */
    public class SingleHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView coverImg;
        TextView titleTv, timeTv, previewCommentsTv;

        public SingleHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            coverImg = itemView.findViewById(R.id.coverImg);
            titleTv = itemView.findViewById(R.id.titleTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            previewCommentsTv = itemView.findViewById(R.id.previewCommentsTv);
        }
    }

    /**
     * Holder for category headers: the divider, the category title and the "more" view that
     * reports clicks.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        View divider;
        RelativeLayout itemLayout;
        TextView listTypeTv, moreTv;

        public HeadViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.lineView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            listTypeTv = itemView.findViewById(R.id.listTypeTv);
            moreTv = itemView.findViewById(R.id.moreTv);
        }
    }

    /**
     * Holder for the multi layout, which shows only a cover and a title.
     */
    public class MultiHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView coverImg;
        TextView titleTv;

        public MultiHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            coverImg = itemView.findViewById(R.id.coverImg);
            titleTv = itemView.findViewById(R.id.textView);
        }
    }
}
