/*
 * Lists an expert's courses and articles in a RecyclerView and opens the matching detail screen on
 * tap. Items in the base adapter's list are replaced by setItems or extended by appendLessons,
 * each of which refreshes all rows. Each holder shows the cover image, type tag, title, star
 * score, price and view count from an ExpertPartakesBean. On a click, the bean's type decides
 * whether ArticleInfoActivity or LessonDetailActivity opens. The bean's id, collect status, title
 * and cover are passed through the stored activity.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ExpertPartakesBean;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.view.RatingBar;

import java.util.List;

public class ExpertLessonAdapter extends BaseRecycleViewAdapter {

    /**
     * Used by the row click handler to start the detail screens.
     */
    private BaseActivity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ExpertLessonHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ExpertLessonAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * A null list leaves items unchanged. Otherwise the lessons go after the current items and
     * every row is refreshed.
     */
    public void appendLessons(List<ExpertPartakesBean> lessons) {
        if (lessons != null) {
            items.addAll(lessons);
            notifyDataSetChanged();
        }
    }

    public ExpertLessonHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_quality_course, parent, false);
        return new ExpertLessonHolder(view);
    }

    public void bindHolder(ExpertLessonHolder holder, int position) {
        // Every item must be an ExpertPartakesBean, or the cast throws.
        holder.bind((ExpertPartakesBean) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ExpertLessonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.img_iv)
        ImageView imgIv;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.img_box)
        RelativeLayout imgBox;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvBrowse)
        TextView tvBrowse;

        ExpertLessonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition() - 1;
                    if (position >= 0 && position < items.size()) {
                        Object obj = items.get(position);
                        if (obj instanceof ExpertPartakesBean) {
                            ExpertPartakesBean bean = (ExpertPartakesBean) obj;
                            Intent intent = new Intent();
                            // Extras use the keys key_a through key_d, and the receiving screens
                            // must read the same keys.
                            intent.putExtra("key_a", bean.getId());
                            intent.putExtra("key_b", bean.getCollect_status());
                            intent.putExtra("key_c", bean.getTitle());
                            intent.putExtra("key_d", bean.getCover_pic());
                            // Type 0 and type 2 both open ArticleInfoActivity, and type 2 also
                            // adds key_e holding its type. Type 1 opens LessonDetailActivity, and
                            // any other type does nothing.
                            if (bean.getType() == 0) {
                                activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                            } else if (bean.getType() == 1) {
                                activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                            } else if (bean.getType() == 2) {
                                intent.putExtra("key_e", bean.getType());
                                activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                            }
                        }
                    }
                }
            });

            // The rating bar is display-only
            int childCount = ratingBar.getChildCount();
            // The loop covers the children present when the holder is built and turns off focus
            // and clicks on each one.
            for (int i = 0; i < childCount; i++) {
                View child = ratingBar.getChildAt(i);
                child.setFocusable(false);
                child.setClickable(false);
            }
        }

        public void bind(ExpertPartakesBean bean) {
            if (bean != null) {
                ImageLoader.loadWithSize(imgIv, bean.getCover_pic(), 200);
                int type = bean.getType();
                // The tag reads 视频 for type 1 and 音频 for type 2. Type 0 and any unlisted value
                // show 文章.
                if (type == 1) {
                    tvTypeTag.setText("视频");
                } else if (type == 2) {
                    tvTypeTag.setText("音频");
                } else {
                    tvTypeTag.setText("文章");
                }
                tvTitle.setText(bean.getTitle());
                ratingBar.setStar(bean.getScore());
                double price = bean.getPrice();
                // A price of exactly zero shows 免费. Other prices get two decimals, so 9.5 becomes
                // ￥9.50元. String.format uses the default locale, which sets the decimal mark.
                String priceText = (price == 0) ? "免费" : "￥" + String.format("%.2f", price) + "元";
                tvPrice.setText(priceText);
                // The view count goes before 浏览, so 120 shows as 120浏览.
                tvBrowse.setText(bean.getView_count() + "浏览");
            }
        }
    }
}
