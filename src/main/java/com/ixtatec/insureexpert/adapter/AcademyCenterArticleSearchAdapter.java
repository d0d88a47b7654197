/*
 * Lists article search results in a RecyclerView with a single row type, MultiHolder, for every
 * position. createHolder inflates the row and bindHolder hands the position to MultiHolder.bind.
 * Both bind and the row's tap handler fetch the entry through getItem, and they act only when the
 * entry is an ArticleBeen. setItems replaces the list and addItems appends to it; both then redraw
 * all rows. A tap records the browse through AppApi and then opens ArticleInfoActivity or
 * LessonDetailActivity, depending on the article type.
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

public class AcademyCenterArticleSearchAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> {


    /**
     * Host activity, used to start the detail screens when a row is tapped.
     */
    private BaseActivity activity;
    private boolean showType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns a MultiHolder.
        bindHolder((MultiHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AcademyCenterArticleSearchAdapter(BaseActivity activity, boolean showType) {
        this.activity = activity;
        this.showType = showType;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }


    public void addItems(List<Object> items) {
        // If no list has been set yet, the given list becomes the backing list. Otherwise its
        // entries are appended: 10 rows shown plus 10 added gives 20 rows, and all of them are
        // redrawn.
        if (this.items == null) {
            setItems(items);
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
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

        MultiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The cover is scaled by screenWidth/750, multiplying first so integer division drops
            // only the fraction. On a 1080-pixel screen, 334*1080/750 = 480 wide and 260*1080/750
            // = 374 high.
            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            int imgWidth = 334 * screenWidth / 750;//图片规格为 334*260
            int imgHeight = 260 * screenWidth / 750;

            ViewGroup.LayoutParams layoutParams = coverImg.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            coverImg.setLayoutParams(layoutParams);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // the row's current place. It can be NO_POSITION (-1); getItem turns that into
                    // null, and the instanceof check then skips the tap.
                    int position = getAdapterPosition();
                    Object item = getItem(position);
                    if (item instanceof ArticleBeen) {
                        ArticleBeen been = (ArticleBeen) item;
                        //浏览记录
                        AppApi.recordBrowse(been.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {

                            }
                        });

                        // Carries the article id, collect status, title and cover picture under
                        // the keys as they stand.
                        Intent intent = new Intent();
                        intent.putExtra("key_a", been.getId());
                        intent.putExtra("key_b", been.getCollect_status());
                        intent.putExtra("key_c", been.getTitle());
                        intent.putExtra("key_d", been.getCover_pic());


                        // Type 0 opens ArticleInfoActivity with no type extra. Type 1 opens
                        // LessonDetailActivity. Every other type, 2 included, opens
                        // ArticleInfoActivity with the type added under key_e.
                        if (been.getType() == 0) {
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else if (been.getType() == 1) {
                            activity.openActivityWithIntent(LessonDetailActivity.class,intent);
                        } else if (been.getType() == 2) {
                            intent.putExtra("key_e",been.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else {
                            intent.putExtra("key_e",been.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }

                    }
                }
            });
        }


        /**
         * 绑定数据
         */
        protected void bind(int position) {
            Object o = getItem(position);
            if (o instanceof ArticleBeen) {
                ArticleBeen been = (ArticleBeen) o;
                // Passes ImageLoader the placeholder resource together with the cover picture
                // address.
                ImageLoader.display(coverImg, R.mipmap.content_zwt3, been.getCover_pic());
                String typeName = been.getTypeName();
                tvTypeTag.setText(typeName);
                // The tag text is set first, and then the view is hidden when the name is null or
                // empty. This way a recycled row's visibility always matches the current article.
                if (TextUtils.isEmpty(typeName)) {
                    tvTypeTag.setVisibility(View.GONE);
                } else {
                    tvTypeTag.setVisibility(View.VISIBLE);
                }
                titleTv.setText(been.getTitle());
                previewTv.setText(been.getPreviewCountStr());
                commentsTv.setText(been.getCommentCountStr());
            }
        }
    }

    public MultiHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
        MultiHolder holder = new MultiHolder(view);
        return holder;
    }

    public void bindHolder(MultiHolder holder, int position) {
        // Binding goes through the holder, so data is read from getItem with the same bounds check
        // the tap handler uses.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        // Checks both ends, so -1 and positions past the end return null instead of throwing.
        if (position >= 0 && this.items.size() > position) {
            return this.items.get(position);
        } else {
            return null;
        }
    }

}
