/*
 * Shows an editable expert cover page as a RecyclerView list. Position 0 is a header with the
 * expert's name, profession, company, specialty and cover images. Every later position is a
 * category row with a title, a hint and an edit icon. setCoverDetail must be called with non-null
 * data before any rows appear; it fills the shared items list with the details object followed by
 * seven fixed title strings. Clicks on the header's edit area or a row's edit icon open an editor
 * Activity through the host BaseActivity, and the row title picks which editor opens.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.ixtatec.insureexpert.activity.WebActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertBaseInfoEditActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertBooksListEditActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertHonorListEditActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertNewsListEditActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertPublicActivitiesListEditActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertTeamCoverListEditActivity;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.model.been.ExpertCoverDetailsBean;
import com.ixtatec.insureexpert.model.been.ExpertSelfCoverBean;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.EditImgRecyclerView;

import java.util.List;

import unnamed.AppApi;

public class ExpertCoverDetailEditAdapter extends BaseRecycleViewAdapter {
    /**
     * The view type depends only on the position, never on the content of items. Only position 0
     * is typeTop.
     */
    private final int typeTop = 0;
    private final int typeCategory = 1;

    /**
     * Launches every editor opened from this list; itemListener is handed on to the header's image
     * list.
     */
    private BaseActivity activity;
    private ExpertCoverDetailsBean coverDetail;
    private EditImgRecyclerView.ItemListener itemListener;

    public ExpertCoverDetailEditAdapter(BaseActivity activity, EditImgRecyclerView.ItemListener itemListener) {
        this.activity = activity;
        this.itemListener = itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The header must stay at index 0 of items, which setCoverDetail ensures by adding the
        // details object first.
        if (position == 0) return typeTop;
        else return typeCategory;
    }

    /**
     * 设置详情数据并重建列表项
     */
    public void setCoverDetail(ExpertCoverDetailsBean coverDetail) {
        this.coverDetail = coverDetail;
        // With null, the rebuild and refresh are skipped, so items keep whatever rows they had
        // before.
        if (coverDetail != null) {
            // Clearing first keeps repeated calls from appending duplicates, so the list always
            // ends with 8 entries: the details object at 0 and seven titles at 1 to 7. These
            // titles are the same strings that bindCategory and the edit click handler compare
            // against. Renaming one here needs matching changes in both places.
            items.clear();
            items.add(coverDetail);
            items.add("所获荣誉");
            items.add("团队风采");
            items.add("精品课程");
            items.add("导师专栏");
            items.add("出版书籍");
            items.add("相关报道");
            items.add("公益活动");
            notifyDataSetChanged();
        }
    }

    /**
     * 更新专家信息
     */
    public void updateUser(ExpertBeen user) {
        // Replaces only the user inside the current details object. Before a non-null
        // setCoverDetail this does nothing. The full refresh makes the header rebind from
        // coverDetail.
        if (coverDetail != null && user != null) {
            coverDetail.setUser(user);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == typeTop) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_detail_edit_top, parent, false);
            // The listener goes to the header so that image list events reach the caller.
            viewHolder = new ExpertDetailTopViewHolder(view, itemListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_detail_edit_category, parent, false);
            viewHolder = new CategoryHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header binds from the coverDetail field rather than from items.get(0); after
        // setCoverDetail both refer to the same object.
        if (holder instanceof ExpertDetailTopViewHolder) {
            ((ExpertDetailTopViewHolder) holder).bindDetails(coverDetail);
        } else if (holder instanceof CategoryHolder) {
            final CategoryHolder categoryHolder = (CategoryHolder) holder;
            Object data = items.get(position);
            // A non-string entry at a category position gets an empty title. An empty title
            // matches no branch, so it sets no hint and its edit icon opens nothing.
            if (data instanceof String) {
                categoryHolder.bindCategory((String) data);
            } else {
                categoryHolder.bindCategory("");
            }
        }
    }


    @Override
    public int getItemCount() {
        // The count is 0 until setCoverDetail receives non-null data, and 8 after that.
        return items.size();
    }

    public class ExpertDetailTopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.name_sub_tv)
        TextView nameSubTv;
        @BindView(R.id.nameLayout)
        LinearLayout nameLayout;
        @BindView(R.id.editLayout)
        RelativeLayout editLayout;
        @BindView(R.id.ivGuideEdit)
        ImageView ivGuideEdit;
        @BindView(R.id.dec_tv)
        TextView decTv;
        @BindView(R.id.tvImages)
        TextView tvImages;
        @BindView(R.id.editImgRecyclerView)
        EditImgRecyclerView editImgRecyclerView;

        public ExpertDetailTopViewHolder(View itemView, EditImgRecyclerView.ItemListener itemListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            editImgRecyclerView.setListener(itemListener);
            // The image list holds at most 4 images and lays out 4 per row.
            editImgRecyclerView.setMaxSize(4);
            editImgRecyclerView.setSpanCount(4);
            editImgRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Worked example: if dpToPx returns 8, item 0 gets left 0 and right 4, and
                    // item 3 gets left 4 and right 0. Items 1 and 2 get 4 on each side. Neighbours
                    // therefore sit 8 px apart and the row's outer edges get no gap.
                    int postion = parent.getChildAdapterPosition(view);
                    int space = ScreenUtils.dpToPx(view.getContext(), 4.0F);
                    if (postion == 0) {
                        outRect.left = 0;
                        outRect.right = space / 2;
                    } else if (postion == 3) {
                        outRect.left = space / 2;
                        outRect.right = 0;
                    } else {
                        outRect.left = space / 2;
                        outRect.right = space / 2;
                    }
                }
            });
            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // coverDetail is read at click time, so the latest data from setCoverDetail or
                    // updateUser is sent as "key_a". The header opens its editor for a result,
                    // while the category rows use openActivityWithIntent.
                    intent.putExtra("key_a", coverDetail.getUser());
                    activity.openForResultWithIntent(ExpertBaseInfoEditActivity.class, intent);
                }
            });
        }

        /**
         * 专家详情
         */
        private void bindDetails(ExpertCoverDetailsBean user) {
            // With null details the header views keep their previous content.
            if (user != null) {
                ExpertBeen expertBeen = user.getUser();
                nameTv.setText(expertBeen.getName());
                nameSubTv.setText(expertBeen.getProfession_name());
                // Company and specialty are joined by an HTML line break and parsed with
                // Html.fromHtml, so they show on two lines in one TextView.
                String decStr = "公司：" + expertBeen.getCompany_name() + "<br>" +
                        "擅长：" + expertBeen.getSpecialty_name();
                decTv.setText(Html.fromHtml(decStr));

                List<ExpertSelfCoverBean> imgUrls = user.getSelfCover();
                // The second argument is a drawable resource that the image list receives together
                // with the cover images.
                editImgRecyclerView.setDatas(imgUrls,R.mipmap.home_img_tupeng);

            }
        }
    }

    /**
     * 类别标题
     */
    class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.ivEdit)
        ImageView ivEdit;
        @BindView(R.id.categoryLayout)
        RelativeLayout categoryLayout;
        @BindView(R.id.tvHint)
        TextView tvHint;

        CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The target is chosen from the title read back off the TextView, so it relies
                    // on bindCategory having set exactly one of the seven strings. Any other text
                    // opens nothing.
                    String categoryName = tvCategoryName.getText().toString();
                    if ("所获荣誉".equals(categoryName)) {
                        Intent intent = new Intent();
                        activity.openActivityWithIntent(ExpertHonorListEditActivity.class, intent);
                    } else if ("团队风采".equals(categoryName)) {
                        Intent intent = new Intent();
                        activity.openActivityWithIntent(ExpertTeamCoverListEditActivity.class, intent);
                    } else if ("精品课程".equals(categoryName)) {
                        // These two titles open WebActivity instead of a native editor. They pass
                        // a URL from AppApi as "key_a" and a page title as "key_b".
                        String url = AppApi.guidanceCourseUrl();
                        Intent intent = new Intent();
                        intent.putExtra("key_a", url);
                        intent.putExtra("key_b", "编辑指南");
                        activity.openActivityWithIntent(WebActivity.class, intent);
                    } else if ("导师专栏".equals(categoryName)) {
                        String url = AppApi.guidanceSupervisorUrl();
                        Intent intent = new Intent();
                        intent.putExtra("key_a", url);
                        intent.putExtra("key_b", "编辑指南");
                        activity.openActivityWithIntent(WebActivity.class, intent);
                    } else if ("出版书籍".equals(categoryName)) {
                        Intent intent = new Intent();
                        activity.openActivityWithIntent(ExpertBooksListEditActivity.class, intent);
                    } else if ("相关报道".equals(categoryName)) {
                        Intent intent = new Intent();
                        activity.openActivityWithIntent(ExpertNewsListEditActivity.class, intent);
                    } else if ("公益活动".equals(categoryName)) {
                        Intent intent = new Intent();
                        activity.openActivityWithIntent(ExpertPublicActivitiesListEditActivity.class, intent);
                    }
                }
            });
        }

        /**
         * 绑定类型
         */
        public void bindCategory(String categoryName) {
            // An unknown title, including the empty string, sets no hint, so a recycled holder
            // keeps the hint text of the row it showed before.
            tvCategoryName.setText(categoryName);
            if ("所获荣誉".equals(categoryName)) {
                tvHint.setText("点击标题右边编辑填写您所获荣誉");
            } else if ("团队风采".equals(categoryName)) {
                tvHint.setText("点击标题右侧编辑/添加/修改团队风采");
            } else if ("精品课程".equals(categoryName)) {
                tvHint.setText("点击标题右侧编辑/添加/修改精品课程");
            } else if ("导师专栏".equals(categoryName)) {
                tvHint.setText("点击标题右侧编辑/添加/修改导师专栏");
            } else if ("出版书籍".equals(categoryName)) {
                tvHint.setText("点击标题右侧编辑/添加/修改出版书籍");
            } else if ("相关报道".equals(categoryName)) {
                tvHint.setText("点击标题右侧编辑/添加/修改相关报道");
            } else if ("公益活动".equals(categoryName)) {
                tvHint.setText("点击标题右侧编辑/添加/修改公益活动");
            }
        }
    }

}
