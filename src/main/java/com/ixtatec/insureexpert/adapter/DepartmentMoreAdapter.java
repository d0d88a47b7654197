/*
 * Lists article and lesson entries (ArticleBeen) in a RecyclerView using one row layout for the
 * whole list, picked by the constructor's type. Type 1 uses item_yxy_article_multi with
 * MultiHolder; any other value uses item_yxy_article_single with SingleHolder. Each holder's
 * constructor binds its views, scales the cover image to the screen width and wires the row click.
 * onBindViewHolder hands the position to the holder's bind, which reads the item through getItem.
 * A click records a browse through AppApi and opens a detail screen through the BaseActivity given
 * to the constructor. Elements that are not ArticleBeen are neither filled nor clickable.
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

/**
 * 文章/课程
 */
public class DepartmentMoreAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Used only by row clicks to open ArticleInfoActivity or LessonDetailActivity.
     */
    private BaseActivity activity = null;
    /**
     * Fixed at construction. Through getItemViewType it decides the layout of every row.
     */
    private int type = 0;

    public DepartmentMoreAdapter(BaseActivity activity, int type) {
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
        // The whole list is redrawn after the items are replaced.
        notifyDataSetChanged();
    }

    public void appendItems(List items) {
        // With no list yet, setItems stores the new one. Otherwise rows are appended to the
        // existing list and every row is redrawn, not just the new range. items must be non-null
        // here, because List.addAll(null) throws.
        if (this.items == null) {
            setItems(items);
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The result ignores position, so a list never mixes the two layouts.
        if(type == 1){
            return 1;
        }else{
            return 0;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType 1 comes only from type 1. Every other type gets the single layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
            holder = new MultiHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_single, parent, false);
            holder = new SingleHolder(view);
        }
        return holder;
    }

    public class SingleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coverImg)
        ImageView coverImg;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.previewTv)
        TextView previewTv;
        @BindView(R.id.commentsTv)
        TextView commentsTv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        SingleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes are proportions of a 750-unit design width. On a 1080 px screen, w =
            // 235*1080/750 = 338 and h = 182*1080/750 = 262. Multiplying before dividing keeps the
            // integer result close; the division truncates.
            int px = ScreenUtils.getScreenWidth(itemView.getContext());
            int w = 235 * px / 750;
            int h = 182 * px / 750;
            ViewGroup.LayoutParams params = coverImg.getLayoutParams();
            params.width = w;
            params.height = h;
            coverImg.setLayoutParams(params);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the adapter is updating, getAdapterPosition can be -1. getItem then
                    // returns null, the instanceof check fails and the click does nothing.
                    int position = getAdapterPosition();
                    Object obj = getItem(position);
                    if (obj instanceof ArticleBeen) {
                        final ArticleBeen model = (ArticleBeen) obj;
                        // The browse record is sent without waiting; its response is ignored, and
                        // the screen opens at once.
                        AppApi.recordBrowse(model.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                            }
                        });
                        Intent intent = new Intent();
                        // The four extras are read by the target screens under these keys.
                        intent.putExtra("key_a", model.getId());
                        intent.putExtra("key_b", model.getCollect_status());
                        intent.putExtra("key_c", model.getTitle());
                        intent.putExtra("key_d", model.getCover_pic());
                        // Type 0 opens ArticleInfoActivity without key_e. Type 1 opens
                        // LessonDetailActivity. Every other value, 2 included, opens
                        // ArticleInfoActivity with the type under key_e.
                        if (model.getType() == 0) {
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else if (model.getType() == 1) {
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        } else if (model.getType() == 2) {
                            intent.putExtra("key_e", model.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else {
                            intent.putExtra("key_e", model.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }
                }
            });
        }

        /**
         * Only ArticleBeen items fill the row views.
         */
        protected void bind(int position) {
            Object obj = getItem(position);
            if (obj instanceof ArticleBeen) {
                ArticleBeen model = (ArticleBeen) obj;
                ImageLoader.load(coverImg, R.mipmap.content_zwt3, model.getCover_pic());
                String typeName = model.getTypeName();
                tvTypeTag.setText(typeName);
                // An empty or null tag name hides the tag. Any other value shows it again, which
                // matters because a recycled row may have hidden it earlier.
                if (TextUtils.isEmpty(typeName)) {
                    tvTypeTag.setVisibility(View.GONE);
                } else {
                    tvTypeTag.setVisibility(View.VISIBLE);
                }
                titleTv.setText(model.getTitle());
                previewTv.setText(model.getPreviewCountStr());
                commentsTv.setText(model.getCommentCountStr());
            }
        }
    }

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


        /**
         * Same set-up as SingleHolder but with a larger cover. On a 1080 px screen, w =
         * 334*1080/750 = 480 and h = 260*1080/750 = 374.
         */
        MultiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int px = ScreenUtils.getScreenWidth(itemView.getContext());
            int w = 334 * px / 750;
            int h = 260 * px / 750;
            ViewGroup.LayoutParams params = coverImg.getLayoutParams();
            params.width = w;
            params.height = h;
            coverImg.setLayoutParams(params);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position of -1 during updates makes getItem return null, so the click is
                    // ignored.
                    int position = getAdapterPosition();
                    Object obj = getItem(position);
                    if (obj instanceof ArticleBeen) {
                        final ArticleBeen model = (ArticleBeen) obj;
                        AppApi.recordBrowse(model.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                            }
                        });
                        Intent intent = new Intent();
                        intent.putExtra("key_a", model.getId());
                        intent.putExtra("key_b", model.getCollect_status());
                        intent.putExtra("key_c", model.getTitle());
                        intent.putExtra("key_d", model.getCover_pic());
                        // Same routing as the single row. 0 opens the article screen, 1 the lesson
                        // screen, and any other type opens the article screen with key_e set.
                        if (model.getType() == 0) {
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else if (model.getType() == 1) {
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        } else if (model.getType() == 2) {
                            intent.putExtra("key_e", model.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else {
                            intent.putExtra("key_e", model.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }
                }
            });
        }

        /**
         * Non-ArticleBeen items leave the row untouched.
         */
        protected void bind(int position) {
            Object obj = getItem(position);
            if (obj instanceof ArticleBeen) {
                ArticleBeen model = (ArticleBeen) obj;
                ImageLoader.load(coverImg, R.mipmap.content_zwt3, model.getCover_pic());
                String typeName = model.getTypeName();
                tvTypeTag.setText(typeName);
                // The tag is hidden only when the name is null or empty, and made visible
                // otherwise.
                if(TextUtils.isEmpty(typeName)){
                    tvTypeTag.setVisibility(View.GONE);
                }else{
                    tvTypeTag.setVisibility(View.VISIBLE);
                }
                titleTv.setText(model.getTitle());
                previewTv.setText(model.getPreviewCountStr());
                commentsTv.setText(model.getCommentCountStr());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder, so each is a MultiHolder or a SingleHolder.
        // The last branch casts to SingleHolder.
        if (holder instanceof MultiHolder) {
            ((MultiHolder) holder).bind(position);
        } else if (holder instanceof SingleHolder) {
            ((SingleHolder) holder).bind(position);
        } else {
            ((SingleHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so a list must be set before the RecyclerView asks for the count.
        return items.size();
    }

    public Object getItem(int position) {
        // Returns null for negative or past-the-end positions instead of throwing, e.g. -1 gives
        // null.
        return position >= 0 && items.size() > position ? items.get(position) : null;
    }
}
