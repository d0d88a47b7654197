/*
 * Feeds a RecyclerView with a mixed list of category rows, a text header row and article rows, and
 * picks a layout for each by the runtime class of the item. Items come in through
 * setDataWithRecommend, setItems or appendList; each changes the shared items list and calls
 * notifyDataSetChanged. Every lookup made during binding and in click handlers goes through
 * getItem's bounds check. A click on a category row opens a list screen with the category's
 * details. A click on an article row records a browse and opens a detail screen chosen by the
 * article's type.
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
import com.ixtatec.insureexpert.activity.DepartmentMoreActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.ArticleCategoryBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.HSlipDepartmentRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class DepartmentAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> {
    private BaseActivity activity;
    /**
     * Passed through unchanged as the key_b extra when a category row is clicked; the constructor
     * always replaces this default.
     */
    private int type = 1;
    /**
     * Index of the first recommended item, one past the header row. Example: 5 data items and 3
     * recommends give a list of 9 entries, with the header at 5 and recommendStart 6. With no
     * recommends it equals the data count.
     */
    public int recommendStart = 0;
    private int dataSize = 0;
    /**
     * Read once in the constructor and used only to size category cover images, so it does not
     * follow later display changes.
     */
    private int screenWidth;

    public DepartmentAdapter(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    /**
     * Replaces the list with datas. When recommends has entries, it then appends a header string
     * and the recommends after the data; the header becomes a type 2 row because it is a String. A
     * null datas counts as zero data items.
     */
    public void setDataWithRecommend(List datas, List recommends) {
        super.setItems(datas);
        if (datas != null) {
            dataSize = datas.size();
        } else {
            dataSize = 0;
        }
        if (recommends != null && recommends.size() > 0) {
            // header row shown before the recommended items
            items.add("推•荐");
            items.addAll(recommends);
            recommendStart = dataSize + 1;
        } else {
            recommendStart = dataSize;
        }
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List data) {
        super.setItems(data);
        notifyDataSetChanged();
    }

    /**
     * When the list is empty, the new entries are treated as recommendations: they get the header
     * row, and recommendStart becomes 1, or 0 if list is empty too. Otherwise they are added at
     * the end with no header and recommendStart keeps its value; in that case list must be
     * non-null.
     */
    public void appendList(List list) {
        if (items == null || items.size() == 0) {
            setDataWithRecommend(null, list);
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isArticle(int position) {
        Object obj = getItem(position);
        return obj instanceof ArticleBeen;
    }

    /**
     * Returns null for any position outside the list, including the -1 that getAdapterPosition
     * gives for a holder no longer in the adapter. Callers therefore check the class of the result
     * before using it.
     */
    public Object getItem(int position) {
        return position >= 0 && items.size() > position ? items.get(position) : null;
    }

    /**
     * Returns type 1 for a category and 2 for the header string. Everything else gets 3, which
     * covers articles and also the null returned for an out-of-range position.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        if (obj instanceof ArticleCategoryBeen) {
            return 1;
        } else if (obj instanceof String) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department_c_article, parent, false);
            holder = new DepartmentAdapter.CategoryHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_vip_article_hot_head, parent, false);
            holder = new DepartmentAdapter.HotHeadHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
            holder = new DepartmentAdapter.MultiHolder(view);
        } else {
            // Any view type other than 1, 2 or 3 falls back to the article layout and MultiHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
            holder = new DepartmentAdapter.MultiHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by view type; each holder reads its own item
        // through getItem.
        if (holder instanceof CategoryHolder) {
            ((CategoryHolder) holder).bindData(position);
        } else if (holder instanceof HotHeadHolder) {
            ((HotHeadHolder) holder).bindData(position);
        } else if (holder instanceof MultiHolder) {
            ((MultiHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.listTypeTv)
        TextView listTypeTv;
        @BindView(R.id.ivCoverImg)
        ImageView ivCoverImg;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.hSlipDepartmentRecyclerView)
        HSlipDepartmentRecyclerView hSlipDepartmentRecyclerView;
        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.spacingView)
        View spacingView;

        /**
         * Only the cover height is set, to 316/750 of the screen width; on a 1080 px screen that
         * is 1080 * 316 / 750 = 455 after integer division. The width stays as the layout defines
         * it. The cover and the more text share this holder's onClick.
         */
        CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int width = screenWidth;
            int height = width * 316 / 750;
            ViewGroup.LayoutParams params = ivCoverImg.getLayoutParams();
            params.height = height;
            ivCoverImg.setOnClickListener(this);
            tvMore.setOnClickListener(this);
        }

        private void bindData(int position) {
            // The spacing above the row is removed at the first position and set to 10 dp
            // everywhere else. It is set on each bind because recycled holders keep their previous
            // height.
            ViewGroup.LayoutParams yxyParams = spacingView.getLayoutParams();
            if (position == 0) {
                yxyParams.height = 0;
            } else {
                yxyParams.height = ScreenUtils.dp2px(activity, 10.0F);
            }
            Object obj = getItem(position);
            tvMore.setText("更多  >>");
            // Title, cover and the nested horizontal list are filled only for a category item; any
            // other item leaves the previous content in place.
            if (obj instanceof ArticleCategoryBeen) {
                ArticleCategoryBeen been = (ArticleCategoryBeen) obj;
                listTypeTv.setText(been.getTitleName());
                ImageLoader.loadImage(ivCoverImg, R.mipmap.content_zwt3, been.getImage_url());
                hSlipDepartmentRecyclerView.setArticleList(been.getPartakes());
            }
        }

        @Override
        public void onClick(View v) {
            // Position is read at click time because it may have changed since binding. A stale
            // position gives null from getItem, and the click then does nothing.
            int position = getAdapterPosition();
            Object object = getItem(position);
            if (object instanceof ArticleCategoryBeen) {
                ArticleCategoryBeen been = (ArticleCategoryBeen) object;
                Intent intent = new Intent();
                // The next screen gets the category title, the adapter's type, the category's own
                // type and its sub class under the keys key_a to key_d.
                intent.putExtra("key_a", been.getTitleName());
                intent.putExtra("key_b", type);
                intent.putExtra("key_c", been.getType());
                intent.putExtra("key_d", been.getSubClass());
                activity.openActivityWithIntent(DepartmentMoreActivity.class, intent);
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

        /**
         * Shows the header string as the row title; a non-String item leaves the text unchanged.
         */
        private void bindData(int position) {
            Object object = getItem(position);
            if (object instanceof String) {
                String typeName = (String) object;
                typeNameTv.setText(typeName);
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
            // cover size scaled relative to a 750px-wide design
            int currScreenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            // Example for a 1080 px wide screen: width 1080 * 334 / 750 = 480 and height 1080 *
            // 260 / 750 = 374, both truncated. The screen width is read each time a holder is
            // created rather than taken from the cached screenWidth.
            int width = currScreenWidth * 334 / 750;
            int height = currScreenWidth * 260 / 750;
            ViewGroup.LayoutParams params = coverImg.getLayoutParams();
            params.width = width;
            params.height = height;
            coverImg.setLayoutParams(params);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    Object obj = getItem(position);
                    if (obj instanceof ArticleBeen) {
                        ArticleBeen been = (ArticleBeen) obj;
                        // The browse record is sent and its response ignored; the detail screen
                        // opens at once without waiting for it.
                        AppApi.recordBrowse(been.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                            }
                        });
                        Intent intent = new Intent();
                        intent.putExtra("key_a", been.getId());
                        intent.putExtra("key_b", been.getCollect_status());
                        intent.putExtra("key_c", been.getTitle());
                        intent.putExtra("key_d", been.getCover_pic());
                        // Type 0 opens the article screen without key_e, and type 1 opens the
                        // lesson screen. Type 2 or any other value opens the article screen with
                        // the type added as key_e.
                        if (been.getType() == 0) {
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else if (been.getType() == 1) {
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        } else if (been.getType() == 2) {
                            intent.putExtra("key_e", been.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        } else {
                            intent.putExtra("key_e", been.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }
                }
            });
        }

        protected void bindData(int position) {
            Object obj = getItem(position);
            if (obj instanceof ArticleBeen) {
                ArticleBeen article = (ArticleBeen) obj;
                ImageLoader.loadImage(coverImg, R.mipmap.content_zwt3, article.getCover_pic());
                String typeName = article.getTypeName();
                tvTypeTag.setText(typeName);
                // TextUtils.isEmpty treats null and an empty string alike, so the tag is hidden in
                // both cases. Visibility is set both ways because holders are reused across rows.
                if (TextUtils.isEmpty(typeName)) {
                    tvTypeTag.setVisibility(View.GONE);
                } else {
                    tvTypeTag.setVisibility(View.VISIBLE);
                }
                titleTv.setText(article.getTitle());
                previewTv.setText(article.getPreviewCountStr());
                commentsTv.setText(article.getCommentCountStr());
            }
        }

    }


}
