/*
 * Shows a header row followed by a flat list of categories and their articles in a RecyclerView.
 * loadSchool takes the banner ads and categories from a school object and lays out items as each
 * category, then its articles, then a synthetic "more" marker. Position 0 is always the header, so
 * getItemCount adds one and getItemAt subtracts one. getItemViewType picks one of five row types,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder hands the position to that
 * holder's bind. Every click opens a screen through the BaseActivity.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.AcademyCenterFindMoreActivity;
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
import com.ixtatec.insureexpert.activity.DepartmentActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.DZJTrainingSchoolFX;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.YXYFXAdvertisement;
import com.ixtatec.insureexpert.model.been.academycenter.YXYFindCategory;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.TextLinkUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class FindFragmentAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder>  implements View.OnClickListener {

    /**
     * Banner ads from the last loadSchool. This is null until then, and the first header bind
     * without data swaps it for an empty list.
     */
    private List<YXYFXAdvertisement> advertisements;
    /**
     * Categories from the last loadSchool, kept so getCategoryItemIndex can search each category's
     * own item list.
     */
    private List<YXYFindCategory> categories;
    /**
     * Starts false and changes only through setLoaded.
     */
    private boolean loaded = false;
    /**
     * Host activity, used for strings, dp conversion and opening other screens.
     */
    private BaseActivity activity;

    /**
     * Screen width in pixels, read once here and used by HeadViewHolder to size the banner.
     */
    private int screenWidth;

    public FindFragmentAdapter(BaseActivity activity)
    {
        this.activity = activity;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
    }

    /**
     * Finds an entry's index inside its own category's item list, trying each category in order
     * and stopping at the first hit. Example: with categories A (3 articles) and B (2), adapter
     * position 8 is B's second article; indexOf gives -1 in A and 1 in B, so 1 is returned. The
     * result is 0 when no categories are loaded and -1 for entries in no list, such as the header
     * or a category row.
     */
    public int getCategoryItemIndex(int position){
        int index = 0;
        Object obj = getItemAt(position);
        if(categories != null){
            for(YXYFindCategory category : categories){
                // indexOf compares with equals, so an article present in two categories reports
                // its index in the first one.
                index = category.getItemList().indexOf(obj);
                if(index >= 0){
                    break;
                }
            }
        }
        return index;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Rebuilds the list from a school; a null school leaves items and ads as they were. Each
     * category adds 1 + its article count + 1 entries. So categories of 3 and 2 articles give 9
     * items, or 10 rows counting the header.
     */
    public void loadSchool(DZJTrainingSchoolFX school) {
        if(school != null){
            advertisements = school.getJumpList();
            categories = school.getKindList();
            // Called before the loop appends straight to items.
            setItems(null);
            // The kind list is read without a null check, so a school passed here must carry one.
            for(int i = 0; i < categories.size(); ++i){
                YXYFindCategory category = categories.get(i);
                items.add(category);
                items.addAll(category.getItemList());
                // The closing entry is a new category with the more flag set. It copies type, name
                // and style so MoreHolder can open that category's full listing.
                YXYFindCategory moreCategory = new YXYFindCategory();
                moreCategory.setMore(true);
                moreCategory.setKindType(category.getKindType());
                moreCategory.setKindName(category.getKindName());
                moreCategory.setStyleType(category.getStyleType());
                items.add(moreCategory);
            }
            // One full refresh after all entries are appended.
            notifyDataSetChanged();
        }
    }

    @Override
    public List getItems(){
        return super.getItems();
    }

    /**
     * True for articles with style type 0 and for anything that is not an article, including the
     * header position and out-of-range positions.
     */
    public  boolean isSingleStyleAt(int position){
        Object obj = getItemAt(position);
        if(obj instanceof ArticleBeen){
            return ((ArticleBeen)obj).getStyleType() == 0;
        }else {
            return true;
        }
    }

    /**
     * Row types: 0 header, 1 category title, 2 "more" marker, 3 article with style 0, 4 article
     * with any other style.
     */
    @Override
    public int getItemViewType(int position) {
        // Checked before the lookup because the header has no backing item.
        if(position == 0) return 0;
        Object obj = getItemAt(position);
        if(obj instanceof YXYFindCategory){
            if(((YXYFindCategory)obj).isMore()){
                return 2;
            }else {
                return 1;
            }
        }else if(obj instanceof ArticleBeen){
            if(((ArticleBeen)obj).getStyleType() != 0){
                return 4;
            }else {
                return 3;
            }
        }else {
            // Any other object, including null from a position past the end, gets the header type.
            return 0;
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    /**
     * Inflates the layout for the type chosen by getItemViewType, attached to the parent only by
     * RecyclerView itself. Each holder binds its fields in its constructor, so the layout must
     * hold every id that holder declares.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_school_find_head, parent, false);
            holder = new HeadViewHolder(view);
        }else if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_type, parent, false);
            holder = new TypeHolder(view);
        }else if(viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_fx_more, parent, false);
            holder = new MoreHolder(view);
        }else if(viewType == 4){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
            holder = new MultiHolder(view);
        }else if(viewType == 3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_single, parent, false);
            holder = new SingleHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_single, parent, false);
            holder = new SingleHolder(view);
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class. The header reads adapter-wide state, and the other holders
     * look up their own entry from the position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof HeadViewHolder){
            HeadViewHolder holder = (HeadViewHolder)viewHolder;
            // The count always includes the header, so a count of 1 means no list items and the
            // empty-state text is shown.
            if(getItemCount() > 1){
                holder.noDataText.setVisibility(View.GONE);
            }else {
                holder.noDataText.setVisibility(View.VISIBLE);
            }
            if(advertisements != null){
                holder.bindAdvertisements(advertisements);
            }else {
                // With no ads yet, an empty list is stored and bound, which makes
                // bindAdvertisements turn banner looping off.
                advertisements = new ArrayList<>();
                holder.bindAdvertisements(advertisements);
            }
        }else if(viewHolder instanceof TypeHolder){
            TypeHolder holder = (TypeHolder)viewHolder;
            holder.bind(position);
        }else if(viewHolder instanceof MoreHolder){
            MoreHolder holder = (MoreHolder)viewHolder;
            holder.bind(position);
        }else if(viewHolder instanceof MultiHolder){
            MultiHolder holder = (MultiHolder)viewHolder;
            holder.bind(position);
        }else if(viewHolder instanceof SingleHolder){
            SingleHolder holder = (SingleHolder)viewHolder;
            holder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return items.size() + 1;
    }

    // Position 0 is the header, so list items start at position 1
    public Object getItemAt(int position){
        --position;
        // Both the header (-1 after the shift) and positions past the end give null, so a bind
        // that looks at a neighbour position gets null instead of an exception.
        if(position < 0 || items.size() <= position){
            return null;
        }else {
            return items.get(position);
        }
    }

    /**
     * Handles the four header buttons that HeadViewHolder registers with the adapter. Each opens
     * DepartmentActivity with that button's title string and its number, 1 to 4; any other view id
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yxy_btn1_layout: {
                Intent intent = new Intent();
                intent.putExtra("key_a", activity.getString(R.string.yxy_btn1_department));
                intent.putExtra("key_b", 1);
                activity.openActivityWithIntent(DepartmentActivity.class, intent);
                break;
            }
            case R.id.yxy_btn2_layout: {
                Intent intent = new Intent();
                intent.putExtra("key_a", activity.getString(R.string.yxy_btn2_department));
                intent.putExtra("key_b", 2);
                activity.openActivityWithIntent(DepartmentActivity.class, intent);
                break;
            }
            case R.id.yxy_btn3_layout: {
                Intent intent = new Intent();
                intent.putExtra("key_a", activity.getString(R.string.yxy_btn3_department));
                intent.putExtra("key_b", 3);
                activity.openActivityWithIntent(DepartmentActivity.class, intent);
                break;
            }
            case R.id.yxy_btn4_layout:
            {
                Intent intent = new Intent();
                intent.putExtra("key_a", activity.getString(R.string.yxy_btn4_department));
                intent.putExtra("key_b", 4);
                activity.openActivityWithIntent(DepartmentActivity.class, intent);
                break;

            }
        }
    }

    /**
     * Null when no ads are loaded or the position is at or past the end; callers pass a
     * non-negative position.
     */
    public YXYFXAdvertisement getAdvertisementAt(int position){
        if(advertisements == null || advertisements.size() <= position){
            return null;
        }else {
            return advertisements.get(position);
        }
    }

    /**
     * Row for an article whose style type is not 0, with a larger cover than SingleHolder.
     */
    public class MultiHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.coverImg)
        ImageView coverImg;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.commentsTv)
        TextView commentsTv;
        @BindView(R.id.previewTv)
        TextView previewTv;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        MultiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
            // Cover size is a share of screen width on a 750-unit grid, with integer division. On
            // a 1080 px screen it is 1080*334/750 = 480 px wide and 1080*260/750 = 374 px high.
            int imgWidth = screenWidth * 334 / 750;
            int imgHeight = screenWidth * 260 / 750;
            ViewGroup.LayoutParams layoutParams = coverImg.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            coverImg.setLayoutParams(layoutParams);

            // The listener is set once per holder and reads getAdapterPosition at click time, so a
            // recycled holder opens whatever article it shows now.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    Object obj = FindFragmentAdapter.this.getItemAt(position);
                    if(obj instanceof ArticleBeen){
                        ArticleBeen article = (ArticleBeen)obj;
                        // The browse record is sent and its response ignored; navigation below
                        // doesn't wait for it.
                        AppApi.recordBrowse(article.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {

                            }
                        });

                        // Id, collect status, title and cover are passed to whichever screen
                        // opens.
                        Intent intent = new Intent();
                        intent.putExtra("key_a", article.getId());
                        intent.putExtra("key_b", article.getCollect_status());
                        intent.putExtra("key_c", article.getTitle());
                        intent.putExtra("key_d", article.getCover_pic());

                        // Type 0 opens the article screen and type 1 the lesson screen. Type 2 and
                        // any other type open the article screen with the type added as an extra.
                        if(article.getType() == 0){
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }else if(article.getType() == 1){
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        }else if(article.getType() == 2){
                            intent.putExtra("key_e", article.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }else {
                            intent.putExtra("key_e", article.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }
                }
            });
        }

        /**
         * Fills the row from the article at this position. A non-article entry leaves the views as
         * the previous bind set them.
         */
        protected void bind(int position){
            Object obj = FindFragmentAdapter.this.getItemAt(position);
            if(obj instanceof ArticleBeen){
                ArticleBeen article = (ArticleBeen)obj;
                String url = article.getCover_pic();
                // The placeholder image shows until the cover URL loads.
                ImageLoader.display(coverImg, R.mipmap.content_zwt3, url);
                String typeName = article.getTypeName();
                tvTypeTag.setText(typeName);

                // The tag is hidden when the type name is null or empty.
                if(TextUtils.isEmpty(typeName)){
                    tvTypeTag.setVisibility(View.GONE);
                }else {
                    tvTypeTag.setVisibility(View.VISIBLE);
                }

                titleTv.setText(article.getTitle());
                previewTv.setText(article.getPreviewCountStr());
                commentsTv.setText(article.getCommentCountStr());
            }
        }
    }

    /**
     * Row for an article with style type 0, with a divider line below it.
     */
    public class SingleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.coverImg)
        ImageView coverImg;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.commentsTv)
        TextView commentsTv;
        @BindView(R.id.previewTv)
        TextView previewTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.lineView)
        View lineView;

        SingleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
            // Smaller cover on the same 750-unit grid. On a 1080 px screen it is 1080*235/750 =
            // 338 px wide and 1080*182/750 = 262 px high.
            int imgWidth = screenWidth * 235 / 750;
            int imgHeight = screenWidth * 182 / 750;
            ViewGroup.LayoutParams layoutParams = coverImg.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            coverImg.setLayoutParams(layoutParams);

            // Same click handling as MultiHolder: record the browse, then pick the screen by
            // article type.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    Object obj = FindFragmentAdapter.this.getItemAt(position);
                    if(obj instanceof ArticleBeen){
                        ArticleBeen article = (ArticleBeen)obj;
                        AppApi.recordBrowse(article.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {

                            }
                        });
                        Intent intent = new Intent();
                        intent.putExtra("key_a", article.getId());
                        intent.putExtra("key_b", article.getCollect_status());
                        intent.putExtra("key_c", article.getTitle());
                        intent.putExtra("key_d", article.getCover_pic());

                        if(article.getType() == 0){
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }else if(article.getType() == 1){
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        }else if(article.getType() == 2){
                            intent.putExtra("key_e", article.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }else {
                            intent.putExtra("key_e", article.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }
                }
            });
        }

        protected void bind(int position){
            Object obj = FindFragmentAdapter.this.getItemAt(position);
            // The divider is hidden when the next entry is a YXYFindCategory, which here is always
            // the group's "more" marker. So the group's last article has no line, while at the
            // list end getItemAt gives null and the line stays.
            if(getItemAt(position+1) instanceof YXYFindCategory){
                lineView.setVisibility(View.GONE);
            }else {
                lineView.setVisibility(View.VISIBLE);
            }
            if(obj instanceof ArticleBeen){
                ArticleBeen article = (ArticleBeen)obj;
                String url = article.getCover_pic();
                ImageLoader.display(coverImg, R.mipmap.content_zwt3, url);
                String typeName = article.getTypeName();
                tvTypeTag.setText(typeName);

                if(TextUtils.isEmpty(typeName)){
                    tvTypeTag.setVisibility(View.GONE);
                }else {
                    tvTypeTag.setVisibility(View.VISIBLE);
                }

                titleTv.setText(article.getTitle());
                previewTv.setText(article.getPreviewCountStr());
                commentsTv.setText(article.getCommentCountStr());
            }
        }
    }

    /**
     * Closing row of a category group; tapping it opens that category's full listing.
     */
    public class MoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.spacingView)
        View spacingView;


        MoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        protected void bind(int position){

            ViewGroup.LayoutParams layoutParams = spacingView.getLayoutParams();
            // The spacer is 20 dp under the very last row and 10 dp between groups.
            if(position == getItemCount() -1 ){
                layoutParams.height = ScreenUtils.dpToPx(activity, 20.0F);
            }else {
                layoutParams.height = ScreenUtils.dpToPx(activity, 10.0F);
            }

            Object obj = FindFragmentAdapter.this.getItemAt(position);
            if(obj instanceof YXYFindCategory){
                YXYFindCategory category = (YXYFindCategory)obj;
                tvMore.setText("更多  >>");
                // A new listener is set on every bind and captures this position's category, so a
                // recycled row always opens the category it now shows.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name, style type and kind type of the category are passed to the listing
                        // screen.
                        Intent intent = new Intent();
                        intent.putExtra("key_a", category.getKindName());
                        intent.putExtra("key_b", category.getStyleType());
                        intent.putExtra("key_c", category.getKindType());
                        activity.openActivityWithIntent(AcademyCenterFindMoreActivity.class, intent);
                    }
                });
            }

        }
    }

    /**
     * Title row for a category.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.typeNameTv)
        TextView typeNameTv;


        TypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        protected void bind(int position){
            Object obj = FindFragmentAdapter.this.getItemAt(position);
            // A non-category entry leaves the previous text in place.
            if(obj instanceof YXYFindCategory){
                YXYFindCategory category = (YXYFindCategory)obj;
                typeNameTv.setText(category.getKindName());
            }
        }
    }

    /**
     * Header row holding the ad banner, the four department buttons and the empty-state text; it
     * also handles taps on banner pages.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder implements OnItemClickListener {
        @BindView(R.id.banner)
        ConvenientBanner convenientBanner;

        @BindView(R.id.noDataText)
        TextView noDataText;
        @BindView(R.id.yxy_btn1_view)
        TextView yxyBtn1View;
        @BindView(R.id.yxy_btn1_layout)
        FrameLayout yxy_btn1_layout;
        @BindView(R.id.yxy_btn2_view)
        TextView yxyBtn2View;
        @BindView(R.id.yxy_btn2_layout)
        FrameLayout yxy_btn2_layout;
        @BindView(R.id.yxy_btn3_view)
        TextView yxyBtn3View;
        @BindView(R.id.yxy_btn3_layout)
        FrameLayout yxy_btn3_layout;
        @BindView(R.id.yxy_btn4_view)
        TextView yxyBtn4View;
        @BindView(R.id.yxy_btn4_layout)
        FrameLayout yxy_btn4_layout;
        @BindView(R.id.lineView)
        View lineView;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            convenientBanner = (ConvenientBanner) view.findViewById(R.id.banner);
            ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
            // Banner height keeps a 474:1125 ratio to the screen width; on a 1080 px screen that
            // is 1080*474/1125 = 455 px.
            layoutParams.height = screenWidth * 474 / 1125;
            convenientBanner.setLayoutParams(layoutParams);
            noDataText = (TextView) view.findViewById(R.id.noDataText);
            yxy_btn1_layout = (FrameLayout) view.findViewById(R.id.yxy_btn1_layout);
            // The adapter is the listener for all four buttons; see its onClick.
            yxy_btn1_layout.setOnClickListener(FindFragmentAdapter.this);
            yxy_btn2_layout = (FrameLayout) view.findViewById(R.id.yxy_btn2_layout);
            yxy_btn2_layout.setOnClickListener(FindFragmentAdapter.this);
            yxy_btn3_layout = (FrameLayout) view.findViewById(R.id.yxy_btn3_layout);
            yxy_btn3_layout.setOnClickListener(FindFragmentAdapter.this);
            yxy_btn4_layout = (FrameLayout) view.findViewById(R.id.yxy_btn4_layout);
            yxy_btn4_layout.setOnClickListener(FindFragmentAdapter.this);
            lineView = view.findViewById(R.id.lineView);

            convenientBanner.setPointViewVisible(true);
            // Auto-turning starts at 3000 ms per page; bindAdvertisements stops it when there are
            // fewer than two pages.
            convenientBanner.startTurning(3000);

            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
            // 设置指示器居右
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            convenientBanner.setOnItemClickListener(this);
            convenientBanner.setManualPageable(true);
            // Fades each page by its distance from the centre: position 0 gives alpha 1, 0.5 or
            // -0.5 gives 0.5, and anything beyond ±1 gives 0.
            convenientBanner.setPageTransformer(new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View view, float position) {

                    float aleft = 0f;
                    if (0 <= position && position <= 1) {
                        aleft = 1 - position;
                    } else if (-1 <= position && position < 0) {
                        aleft = position + 1;
                    }
                    view.setAlpha(aleft);

                }
            });
        }


        /**
         * Replaces the banner pages with the given list, each shown by a new BannerImageHolder.
         * With fewer than two pages it stops looping and turning and makes the dots transparent.
         * With two or more, it restores looping, turning and visible dots only when looping had
         * been off, so binding again doesn't restart a running banner.
         */
        public void bindAdvertisements(List<YXYFXAdvertisement> advertisements) {

            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new HeadViewHolder.BannerImageHolder();
                }
            }, advertisements);


            if (advertisements.size() < 2) {
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                convenientBanner.setPageIndicator(new int[]{R.drawable.dot_transparent, R.drawable.dot_transparent});
            } else {
                if (!convenientBanner.isCanLoop()) {
                    convenientBanner.setCanLoop(true);
                    if (!convenientBanner.isTurning()) {
                        convenientBanner.startTurning(3000);
                    }
                    convenientBanner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
                }
            }
        }

        @Override
        public void onItemClick(int position) {
            if (FindFragmentAdapter.this.advertisements == null
                    || FindFragmentAdapter.this.advertisements.size() <= position) return;
            YXYFXAdvertisement advertisement = FindFragmentAdapter.this.advertisements.get(position);
            if (advertisement == null) {
                return;
            }
            String name = advertisement.getName();
            String dest = advertisement.getUrl();
            if (dest != null && dest.startsWith("defdzj://")) {
                Uri uri = Uri.parse(dest);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("key_a", name);
                activity.startActivity(intent);
            }
        }

        /**
         * View for one banner page: createView builds a full-size image view, and UpdateUI loads
         * the ad's picture into it.
         */
        class BannerImageHolder implements Holder {

            private ImageView imageView;

            @Override
            public View createView(Context context) {

                imageView = new ImageView(context);
                // FIT_XY stretches the picture to fill the page without keeping its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);

                return imageView;
            }

            @Override
            public void UpdateUI(Context context, int i, Object o) {
                // The cast relies on the page data being the YXYFXAdvertisement list passed to
                // setPages in bindAdvertisements.
                YXYFXAdvertisement advertisement = (YXYFXAdvertisement) o;
                loadImage(context, i, advertisement);
            }

            public void loadImage(Context context, int i, YXYFXAdvertisement advertisement) {


                // The image URL goes through TextLinkUtils.normalizeUrl before loading, with a
                // placeholder shown meanwhile.
                final String url = TextLinkUtils.normalizeUrl(advertisement.getImage_url());
                ImageLoader.display(imageView, R.mipmap.content_zwt5, url);
            }
        }
    }
}
