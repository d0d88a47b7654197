/*
 * Shows a list of expert articles as cards with a cover image, a type tag and a title. Each card
 * is sized from the screen width. A tap opens a detail screen through the hosting BaseActivity.
 * The inherited items list is the single source for binding, counting and click lookup. setItems
 * replaces it and addArticles appends to it, and both redraw the whole list.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.ixtatec.insureexpert.model.been.ExpertArticleBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

public class ExpertArticlesAdapter extends BaseRecycleViewAdapter{

    /**
     * Used only to launch the detail screens when a card is tapped.
     */
    private BaseActivity activity;

    public ExpertArticlesAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Redraws every row after the inherited setter has replaced the list.
     */
    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Appends new articles after the current ones, as when loading another page. A null list is
     * ignored and causes no redraw.
     */
    public void addArticles(List<ExpertArticleBeen> articles) {
        if (articles != null) {
            items.addAll(articles);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArticlesHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindArticlesHolder((ArticlesHolder) holder, position);
    }

    /**
     * All rows share one view type, so viewType is not used.
     */
    public ArticlesHolder createArticlesHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_articles, parent, false);
        return new ArticlesHolder(view);
    }

    /**
     * Each item is cast to ExpertArticleBeen, so every entry in items must be one.
     */
    public void bindArticlesHolder(ArticlesHolder holder, int position) {
        holder.bindArticle((ExpertArticleBeen) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ArticlesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;


        /**
         * Binding runs before any sizing, because imageView must be set before its layout params
         * are read.
         */
        ArticlesHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            int itemWidth = dm.widthPixels;
            // The image is scaled as 334×260 on a 750-wide design. For a 1080 px screen this gives
            // 1080*334/750 = 480 and 1080*260/750 = 374 after integer truncation.
            int imageWidth = itemWidth * 334 / 750;
            int imageHeight = itemWidth * 260 / 750;
            ViewGroup.LayoutParams lpImage = imageView.getLayoutParams();
            lpImage.width = imageWidth;
            lpImage.height = imageHeight;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position minus one is used as the index into items. A result
                    // outside the list, such as -1 for position 0, ends the click with no effect.
                    int position = getAdapterPosition() - 1;
                    if (position < 0 || position >= items.size()) {
                        return;
                    }
                    Object obj = items.get(position);
                    // Entries that are not ExpertArticleBeen are skipped without any action.
                    if (obj instanceof ExpertArticleBeen) {
                        ExpertArticleBeen articleBeen = (ExpertArticleBeen) obj;

                        Intent intent = new Intent();
                        intent.putExtra("key_a", articleBeen.getId());
                        intent.putExtra("key_b", articleBeen.getCollect_status());
                        intent.putExtra("key_c", articleBeen.getTitle());
                        intent.putExtra("key_d", articleBeen.getCover_pic());

                        // Type 0 opens the article screen and type 1 the lesson screen. Type 2
                        // opens the article screen with the type added as key_e. Any other type
                        // opens nothing.
                        if (articleBeen.getType() == 0) {
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else if (articleBeen.getType() == 1) {
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        } else if (articleBeen.getType() == 2) {
                            intent.putExtra("key_e", articleBeen.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }
                }
            });

        }

        /**
         * A null article leaves the recycled row showing whatever it held before. Type 1 and type
         * 2 each get their own tag, and every other value gets the default tag.
         */
        public void bindArticle(ExpertArticleBeen article) {
            if (article != null) {
                ImageLoader.loadImage(imageView, article.getCover_pic(), 200);
                int type = article.getType();
                if (type == 1) {
                    tvTypeTag.setText("视频");
                } else if (type == 2) {
                    tvTypeTag.setText("音频");
                } else {
                    tvTypeTag.setText("文章");
                }
                tvTitle.setText(article.getTitle());
            }
        }
    }


}
