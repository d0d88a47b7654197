/*
 * Feeds one RecyclerView from a mixed list held in the inherited items list: category entries
 * first, then an optional String header, then articles. getItemViewType maps each item's class to
 * type 1, 2 or 3, onCreateViewHolder inflates the matching row, and onBindViewHolder dispatches on
 * the holder's class. Each holder then fetches its own item through getItem and ignores items of
 * the wrong class. Category and article clicks build Intents and open screens through the
 * BaseActivity passed to the constructor.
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
import com.ixtatec.insureexpert.activity.AcademyCenterVipMoreActivity;
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.academycenter.VipArticleCategory;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class VipFragmentAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> {

    private BaseActivity activity;

    private int screenWidth;
    /**
     * Index of the first article in items. With 4 categories and some articles, the header sits at
     * 4 and this is 5; with no articles it equals the category count.
     */
    public int articleStart = 0;

    public VipFragmentAdapter(BaseActivity context) {
        super();
        activity = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    private int headerCount = 0;

    public void setItemsWithRecommend(List categories, List articles) {
        // Categories go in first so that the header and the articles are appended after them.
        super.setItems(categories);

        //记录header个数
        if (categories != null) {
            headerCount = categories.size();
        } else {
            headerCount = 0;
        }

        //推荐文章前的分组头
        if (articles != null && articles.size() > 0) {
            // Because this entry is a String, getItemViewType gives it type 2 and it renders as a
            // header row.
            items.add("推•荐");
            items.addAll(articles);
            articleStart = headerCount + 1;
        } else {
            articleStart = headerCount;
        }

        notifyDataSetChanged();
    }

    /**
     * headerCount and articleStart are not updated here, so appended items always land after the
     * sections already counted.
     */
    public void appendItems(List list) {
        if (items == null) {
            setItems(list);
        } else {
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Out-of-range positions give false, since getItem returns null for them.
     */
    public boolean isArticle(int position) {
        Object data = getItem(position);
        return data instanceof ArticleBeen;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a category or a String becomes type 3, including the null returned
        // for an out-of-range position.
        Object data = getItem(position);
        if (data instanceof VipArticleCategory) {
            //分类
            return 1;
        } else if (data instanceof String) {
            //分组头
            return 2;
        } else {
            //文章
            return 3;
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            // The parent is passed with attachToRoot false, so the row's layout params resolve
            // against the RecyclerView while the RecyclerView adds the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_article_category, parent, false);
            holder = new VipCategoryHolder(v);


        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_vip_article_hot_head, parent, false);
            holder = new HotHeadHolder(v);

        } else if (viewType == 3) {
            View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
            holder = new MultiHolder(v3);
        } else {
            // Any unknown view type falls back to the article row, the same as type 3.
            View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
            holder = new MultiHolder(v3);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VipCategoryHolder) {
            ((VipCategoryHolder) holder).bindCategory(position);
        } else if (holder instanceof HotHeadHolder) {
            ((HotHeadHolder) holder).bindHeader(position);
        } else if (holder instanceof MultiHolder) {
            ((MultiHolder) holder).bind(position);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public Object getItem(int position) {
        // Returns null instead of throwing for positions outside 0 to size-1.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }


    /**
     * As an inner class it uses the adapter's getItem and activity directly.
     */
    class VipCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        VipCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemLayout.setOnClickListener(this);
        }

        private void bindCategory(int position) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headImg.getLayoutParams();

            Object data = getItem(position);
            if (data instanceof VipArticleCategory) {
                VipArticleCategory category = (VipArticleCategory) data;
                ImageLoader.loadImage(headImg, R.mipmap.content_zwt3, category.getImage_url());
                titleTv.setText(category.getName());
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so the extras match the item currently shown in
            // that row.
            int position = getAdapterPosition();
            Object data = getItem(position);
            if (data instanceof VipArticleCategory) {
                VipArticleCategory category = (VipArticleCategory) data;

                Intent intent = new Intent();
                // key_a carries the category name and key_b its academy type.
                intent.putExtra("key_a", category.getName());
                intent.putExtra("key_b", category.getAcademyType());
                activity.openActivityWithIntent(AcademyCenterVipMoreActivity.class, intent);
            }
        }
    }


    public class HotHeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.typeNameTv)
        TextView typeNameTv;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        public HotHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindHeader(int position) {
            Object data = getItem(position);
            if (data instanceof String) {
                String title = (String) data;
                typeNameTv.setText(title);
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

        MultiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //计算图片宽高
            int screenW = ScreenUtils.getScreenWidth(itemView.getContext());
            //图片宽高按比例适配
            int width = screenW * 334 / 750;
            int height = screenW * 260 / 750;
            // Set once per holder, because every row's cover has the same size and recycled
            // holders keep it.
            ViewGroup.LayoutParams params = coverImg.getLayoutParams();
            params.width = width;
            params.height = height;
            coverImg.setLayoutParams(params);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    Object data = getItem(position);
                    if (data instanceof ArticleBeen) {
                        final ArticleBeen article = (ArticleBeen) data;

                        // The browse record is sent without waiting: the empty callback ignores
                        // the reply, and the screen opens right away.
                        AppApi.recordBrowse(article.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {

                            }
                        });

                        // These extras are shared by every article type: id, collect status, title
                        // and cover picture.
                        Intent intent = new Intent();
                        intent.putExtra("key_a", article.getId());
                        intent.putExtra("key_b", article.getCollect_status());
                        intent.putExtra("key_c", article.getTitle());
                        intent.putExtra("key_d", article.getCover_pic());
                        // Type 0 opens ArticleInfoActivity without key_e, type 1 opens
                        // LessonDetailActivity, and every other type, 2 included, opens
                        // ArticleInfoActivity with the type in key_e.
                        if (article.getType() == 0) {
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else if (article.getType() == 1) {
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        } else if (article.getType() == 2) {
                            intent.putExtra("key_e", article.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else {
                            intent.putExtra("key_e", article.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }
                }
            });
        }


        protected void bind(int position) {
            Object data = getItem(position);
            if (data instanceof ArticleBeen) {
                final ArticleBeen article = (ArticleBeen) data;
                ImageLoader.loadImage(coverImg, R.mipmap.content_zwt3, article.getCover_pic());

                String tag = article.getTypeName();
                // The text is set even when it is empty, and the view is then hidden so no blank
                // tag takes up space.
                tvTypeTag.setText(tag);
                //隐藏无需展示的标签
                if (TextUtils.isEmpty(tag)) {
                    tvTypeTag.setVisibility(View.GONE);
                } else {
                    tvTypeTag.setVisibility(View.VISIBLE);
                }

                titleTv.setText(article.getTitle());
                // Both counts come from the article already formatted as strings.
                previewTv.setText(article.getPreviewCountStr());
                commentsTv.setText(article.getCommentCountStr());
            }
        }
    }


}
