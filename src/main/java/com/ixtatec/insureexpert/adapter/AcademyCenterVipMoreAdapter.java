/*
 * Shows articles in one of two row layouts chosen by the constructor's type: 1 selects the multi
 * layout with the larger cover, and any other value selects the single layout. Each holder sizes
 * its cover from the screen width when created, fills its views from an ArticleBeen in bindData,
 * and on click records a browse through AppApi and opens a detail screen through the supplied
 * BaseActivity. Items come in through setItems or appendData, and holders read them back through
 * getItem by adapter position.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class AcademyCenterVipMoreAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Used only to start detail screens from row clicks.
     */
    private BaseActivity activity;
    /**
     * Fixed for the adapter's lifetime and read by getItemViewType for every position.
     */
    private int type;

    public AcademyCenterVipMoreAdapter(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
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
     * Creates the list through setItems when none exists; otherwise it appends in place and
     * refreshes all rows.
     */
    public void appendData(List items) {
        if (this.items == null) {
            setItems(items);
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Maps type to view type 1 or 0 for every position; e.g. type 2 gives 0 and therefore the
     * single layout.
     */
    @Override
    public int getItemViewType(int position) {//根据需求判断返回类型
        return type == 1 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
            holder = new MultiHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_single, parent, false);
            holder = new SingleHolder(view);
        }
        return holder;
    }

    /**
     * Dispatches by holder class to that holder's own bindData.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MultiHolder) {
            MultiHolder viewHolder = (MultiHolder) holder;
            viewHolder.bindData(position);
        } else if (holder instanceof SingleHolder) {
            SingleHolder viewHolder = (SingleHolder) holder;
            viewHolder.bindData(position);
        } else {
            SingleHolder viewHolder = (SingleHolder) holder;
            viewHolder.bindData(position);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null for out-of-range positions, including the -1 that getAdapterPosition yields for
     * an unbound holder.
     */
    public Object getItem(int position) {
        return position >= 0 && items.size() > position ? items.get(position) : null;
    }

    /**
     * Row for the single layout; its click listener is attached once and looks up the item at
     * click time, so it follows the row's current position after inserts or removals.
     */
    public class SingleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.coverImg)
        ImageView coverImg;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.previewTv)
        TextView previewTv;
        @BindView(R.id.commentsTv)
        TextView commentsTv;

        SingleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Cover size scales with screen width: a width of 1080 gives 1080 * 235 / 750 = 338
            // and 1080 * 182 / 750 = 262 after integer division. Multiplying before dividing
            // avoids losing the fraction early.
            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            int width = screenWidth * 235 / 750;
            int height = screenWidth * 182 / 750;
            ViewGroup.LayoutParams layoutParams = coverImg.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            coverImg.setLayoutParams(layoutParams);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the holder has no position, getItem returns null, the instanceof check
                    // fails, and the click does nothing.
                    int position = getAdapterPosition();
                    Object item = getItem(position);
                    if (item instanceof ArticleBeen) {
                        final ArticleBeen articleBeen = (ArticleBeen) item;
                        // The browse record is sent without waiting; its callback ignores the
                        // response, and navigation goes ahead whatever the result.
                        AppApi.recordBrowse(articleBeen.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {

                            }
                        });
                        // Extras key_a to key_d carry id, collect status, title and cover for
                        // every article type.
                        Intent intent = new Intent();
                        intent.putExtra("key_a", articleBeen.getId());
                        intent.putExtra("key_b", articleBeen.getCollect_status());
                        intent.putExtra("key_c", articleBeen.getTitle());
                        intent.putExtra("key_d", articleBeen.getCover_pic());
                        // Type 0 opens ArticleInfoActivity and type 1 LessonDetailActivity; every
                        // other type, 2 included, opens ArticleInfoActivity with the type added as
                        // key_e.
                        if (articleBeen.getType() == 0) {
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else if (articleBeen.getType() == 1) {
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        } else if (articleBeen.getType() == 2) {
                            intent.putExtra("key_e", articleBeen.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else {
                            intent.putExtra("key_e", articleBeen.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }

                }
            });
        }

        /**
         * Fills the views from the ArticleBeen at position; for a null item or another class the
         * views keep their previous contents.
         */
        protected void bindData(int position) {
            Object item = getItem(position);
            if (item instanceof ArticleBeen) {
                ArticleBeen articleBeen = (ArticleBeen) item;
                ImageLoader.loadImageWithPlaceholder(coverImg, R.mipmap.content_zwt3, articleBeen.getCover_pic());
                String tag_name = articleBeen.getTypeName();
                tvTypeTag.setText(tag_name);
                // The tag is hidden for a null or empty type name and shown otherwise; both cases
                // are set because a recycled row may have been hidden before.
                if (TextUtils.isEmpty(tag_name)) {
                    tvTypeTag.setVisibility(View.GONE);
                } else {
                    tvTypeTag.setVisibility(View.VISIBLE);
                }
                titleTv.setText(articleBeen.getTitle());
                previewTv.setText(articleBeen.getPreviewCountStr());
                commentsTv.setText(articleBeen.getCommentCountStr());
            }
        }
    }

    /**
     * Row for the multi layout, with the same click routing and binding as SingleHolder but a
     * LinearLayout root and a larger cover.
     */
    public class MultiHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coverImg)
        ImageView coverImg;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.commentsTv)
        TextView commentsTv;
        @BindView(R.id.previewTv)
        TextView previewTv;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        MultiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // E.g. a width of 1080 gives 1080 * 334 / 750 = 480 and 1080 * 260 / 750 = 374 after
            // integer truncation.
            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            int width = screenWidth * 334 / 750;
            int height = screenWidth * 260 / 750;
            ViewGroup.LayoutParams layoutParams = coverImg.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            coverImg.setLayoutParams(layoutParams);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolved at click time; the -1 of an unbound holder makes getItem return
                    // null, so nothing happens.
                    final int position = getAdapterPosition();
                    Object item = getItem(position);
                    if (item instanceof ArticleBeen) {
                        final ArticleBeen articleBeen = (ArticleBeen) item;
                        AppApi.recordBrowse(articleBeen.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {

                            }
                        });
                        Intent intent = new Intent();
                        intent.putExtra("key_a", articleBeen.getId());
                        intent.putExtra("key_b", articleBeen.getCollect_status());
                        intent.putExtra("key_c", articleBeen.getTitle());
                        intent.putExtra("key_d", articleBeen.getCover_pic());
                        if (articleBeen.getType() == 0) {
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else if (articleBeen.getType() == 1) {
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        } else if (articleBeen.getType() == 2) {
                            intent.putExtra("key_e", articleBeen.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else {
                            intent.putExtra("key_e", articleBeen.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }
                }
            });
        }

        /**
         * Same binding as SingleHolder.bindData, including resetting the tag's visibility on every
         * bind for recycled rows.
         */
        protected void bindData(int position) {
            Object item = getItem(position);
            if (item instanceof ArticleBeen) {
                ArticleBeen articleBeen = (ArticleBeen) item;
                ImageLoader.loadImageWithPlaceholder(coverImg, R.mipmap.content_zwt3, articleBeen.getCover_pic());
                String tag_name = articleBeen.getTypeName();
                tvTypeTag.setText(tag_name);
                if (TextUtils.isEmpty(tag_name)) {
                    tvTypeTag.setVisibility(View.GONE);
                } else {
                    tvTypeTag.setVisibility(View.VISIBLE);
                }
                titleTv.setText(articleBeen.getTitle());
                previewTv.setText(articleBeen.getPreviewCountStr());
                commentsTv.setText(articleBeen.getCommentCountStr());
            }
        }
    }
}
