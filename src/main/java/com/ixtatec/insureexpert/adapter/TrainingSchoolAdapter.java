/*
 * Feeds a RecyclerView whose position 0 is always a header (ad banner, seven buttons, category
 * tags, a "more" link and an empty-state text) and whose later positions are content items of one
 * main type, 1, 2 or 3. bindSchool stores the school data and calls selectContentType, which
 * filters subcategories by main type, builds tag titles and picks an item list through
 * getContentItems. setItems then refreshes every row. Header button clicks change contentType and
 * rerun that path, and tag clicks change selectedIndex and reload items. Bind code and click
 * handlers share contentType, selectedIndex, selectedVicType, currentCategories and tagTitles, and
 * clicks that open another screen set navigated.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.AcademyCenterMoreActivity;
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
import com.ixtatec.insureexpert.activity.DepartmentActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.LiveVideoSignUpInfoActivity;
import com.ixtatec.insureexpert.activity.OfflineLearningInfoActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.LiveRoomJoiner;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.DZJTrainingSchool;
import com.ixtatec.insureexpert.model.been.Advertisement;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.academycenter.FindCategory;
import com.ixtatec.insureexpert.model.been.academycenter.LineItem;
import com.ixtatec.insureexpert.model.been.academycenter.LiveItem;
import com.ixtatec.insureexpert.model.been.academycenter.LiveVideo;
import com.ixtatec.insureexpert.model.been.academycenter.OfflineLearning;
import com.ixtatec.insureexpert.model.been.academycenter.SubCategory;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.TextLinkUtils;
import com.ixtatec.insureexpert.video.activity.VideoPlayerActivity;
import com.ixtatec.insureexpert.view.HotTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are untyped because each main type supplies a different model class. The adapter is also
 * the click listener for the header's buttons and "more" link, told apart by view id in onClick.
 */
public class TrainingSchoolAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> implements View.OnClickListener {
    private BaseActivity activity;
    private int screenWidth;

    /**
     * Main type shown below the header, also used as the view type of every content row. Only 1, 2
     * and 3 are ever assigned, so the first bind shows type 2 and marks button 6 as selected.
     */
    private int contentType = 2;
    /**
     * Sub type of the category at selectedIndex, or -1 when no category exists there. It is
     * rewritten only as a side effect of getContentItems and is read later by bind and click code
     * to choose layouts and destinations.
     */
    private int selectedVicType = -1;

    private DZJTrainingSchool schoolData = null;
    /**
     * Stays null until bindSchool or the first header bind. The header bind swaps null for an
     * empty list so the banner always gets a list.
     */
    List<Advertisement> advertisements = null;
    private List<SubCategory> subCategories;
    private LiveRoomJoiner liveRoomHelper = null;
    /**
     * Subcategories of the current main type in their original order. Tag positions, selectedIndex
     * and getCategoryAt all index into this list.
     */
    private List<SubCategory> currentCategories;
    /**
     * Index of the chosen tag within currentCategories. It is reset to 0 whenever the main type
     * changes.
     */
    private int selectedIndex = 0;
    private List<String> tagTitles = new ArrayList<>();
    /**
     * Set to true by every click that opens another screen. Only setNavigated clears it, so
     * callers decide when to reset it.
     */
    private boolean navigated = false;

    /**
     * The screen width is read once and later sizes the banner height. The listener field is
     * inherited from the base adapter.
     */
    public TrainingSchoolAdapter(BaseActivity activity, RecycleViewItemListener listener) {
        this.activity = activity;
        this.listener = listener;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        liveRoomHelper = new LiveRoomJoiner();
    }

    /**
     * A null argument is ignored and the previous data is kept. Otherwise the current contentType
     * is selected again, which resets selectedIndex to 0 and reloads the items.
     */
    public void bindSchool(DZJTrainingSchool schoolData) {
        if (schoolData != null) {
            this.schoolData = schoolData;
            advertisements = schoolData.getHomeRotations();
            subCategories = schoolData.getSubCategory();
            selectContentType(contentType);
        }
    }

    public boolean isNavigated() {
        return navigated;
    }

    public void setNavigated(boolean navigated) {
        this.navigated = navigated;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // Refreshes every row, the header included, so tags, button states and the empty-state
        // text follow each new list.
        notifyDataSetChanged();
    }

    /**
     * All content rows share one view type equal to contentType. onBindViewHolder casts holders by
     * contentType, so a change of contentType must always go through setItems, whose full refresh
     * rebuilds rows with matching holders.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return contentType;
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    /**
     * Always returns a list, empty when no subcategories are loaded, and keeps the source order.
     * For example, main types [2,1,2] with mainType 2 give the first and third entries.
     */
    public List<SubCategory> getCategoriesByMainType(int mainType) {
        List<SubCategory> categories = new ArrayList<>();
        if (subCategories != null) {
            for (int i = 0; i < subCategories.size(); i++){
                SubCategory category = subCategories.get(i);
                if (mainType == category.getMainType()) {
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    /**
     * Resolves the item list for one main type and, as a side effect, sets selectedVicType. If a
     * category exists at selectedIndex, its sub type picks the first group with that sub type.
     * Otherwise selectedVicType stays -1 and the first group is taken whatever its sub type. The
     * result is null when no school is bound, mainType is not 1 to 3, or no group matches.
     * Example: categories [vic 1, vic 3] and index 1 give selectedVicType 3, and the first live
     * group with sub type 3 supplies the items.
     */
    public List getContentItems(List<SubCategory> categories, int mainType, int selectedIndex) {
        List items = null;
        selectedVicType = -1;
        if (schoolData != null) {
            if (categories != null && categories.size() > selectedIndex){
                SubCategory category = categories.get(selectedIndex);
                selectedVicType = category.getVicType();
            }
            if (mainType == 1) {
                List<LiveItem> liveItems = schoolData.getLiveItems();
                if (liveItems != null) {
                    for (int i = 0; i < liveItems.size(); i++) {
                        LiveItem liveItem = liveItems.get(i);
                        // With no category selected, the loop always stops at the first group.
                        if (selectedVicType == -1) {
                            items = liveItem.getItems();
                            break;
                        } else {
                            if (liveItem.getVicType() == selectedVicType) {
                                items = liveItem.getItems();
                                break;
                            }
                        }
                    }
                }
            } else if (mainType == 2) {
                List<FindCategory> findItems = schoolData.getFindItems();
                if (findItems != null) {
                    for (int i = 0; i < findItems.size(); i++) {
                        FindCategory category = findItems.get(i);
                        if (selectedVicType == -1) {
                            items = category.getItems();
                            break;
                        } else {
                            if (category.getVicType() == selectedVicType) {
                                items = category.getItems();
                                break;
                            }
                        }
                    }
                }
            } else if (mainType == 3) {
                List<LineItem> lineItems = schoolData.getLineItems();
                if (lineItems != null) {
                    for (int i = 0; i < lineItems.size(); i++) {
                        LineItem lineItem = lineItems.get(i);
                        if (selectedVicType == -1) {
                            items = lineItem.getItems();
                            break;
                        } else {
                            if (lineItem.getVicType() == selectedVicType) {
                                items = lineItem.getItems();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    /**
     * Returns null for a null list or an index at or past the end, and callers treat null as "no
     * category selected".
     */
    public SubCategory getCategoryAt(List<SubCategory> categories, int selectedIndex) {
        if (categories != null && categories.size() > selectedIndex) {
            return categories.get(selectedIndex);
        }
        return null;
    }

    /**
     * Gives one title per category in the same order, so a tag's position equals its category
     * index.
     */
    public List<String> getTitles(List<SubCategory> categories) {
        List titles = new ArrayList();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                SubCategory subCategory = categories.get(i);
                titles.add(subCategory.getTitle());
            }
        }
        return titles;
    }

    /**
     * The order matters: the index is reset before lookup, categories are built before their
     * titles, and setItems comes last so the refresh already sees the new tagTitles and
     * selectedVicType.
     */
    private void selectContentType(int contentType) {
        selectedIndex = 0;
        currentCategories = getCategoriesByMainType(contentType);
        tagTitles = getTitles(currentCategories);
        setItems(getContentItems(currentCategories, contentType, selectedIndex));
    }

    /**
     * A selected tag gets white text on the main color and an unselected one the reverse. A null
     * tag view, for example an index with no tag, is ignored.
     */
    private void setTagSelected(HotTagView.TagView tagView, boolean isSelected) {
        if (tagView != null) {
            tagView.setSelected(isSelected);
            if (tagView.isSelected()) {
                tagView.setTextColor(Color.WHITE);
                tagView.setmBackgroudPaintColor(activity.getResources().getColor(R.color.main_color));
            } else {
                tagView.setTextColor(activity.getResources().getColor(R.color.main_color));
                tagView.setmBackgroudPaintColor(Color.WHITE);
            }
        }
    }

    /**
     * Binds the header row. The constructor wires all clicks once, and bindAdvertisements and
     * updateButtonStates are called on each header bind.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder implements OnItemClickListener  {
        ConvenientBanner banner;
        TextView subCategoryView;
        TextView moreView;
        FrameLayout yxyBtn1Layout;
        FrameLayout yxyBtn2Layout;
        FrameLayout yxyBtn3Layout;
        FrameLayout yxyBtn4Layout;
        FrameLayout yxyBtn5Layout;
        FrameLayout yxyBtn6Layout;
        FrameLayout yxyBtn7Layout;
        View lineView;
        TextView noDataText;
        HotTagView tagsView;
        public HeadViewHolder(View view) {
            super(view);

            banner = (ConvenientBanner) view.findViewById(R.id.banner);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            // Integer math keeps the banner at a 1125:474 width-to-height ratio, for example 1080
            // px wide gives 1080*474/1125 = 455 px. Multiplying first avoids losing precision in
            // the division.
            layoutParams.height = screenWidth * 474 / 1125;
            banner.setLayoutParams(layoutParams);

            subCategoryView = (TextView)view.findViewById(R.id.subCategoryView);
            moreView = (TextView)view.findViewById(R.id.moreView);
            noDataText = (TextView)view.findViewById(R.id.noDataText);
            // The "more" link and all seven button layouts report to the adapter's onClick.
            moreView.setOnClickListener(TrainingSchoolAdapter.this);

            yxyBtn1Layout = (FrameLayout)view.findViewById(R.id.yxy_btn1_layout);
            yxyBtn1Layout.setOnClickListener(TrainingSchoolAdapter.this);
            yxyBtn2Layout = (FrameLayout)view.findViewById(R.id.yxy_btn2_layout);
            yxyBtn2Layout.setOnClickListener(TrainingSchoolAdapter.this);
            yxyBtn3Layout = (FrameLayout)view.findViewById(R.id.yxy_btn3_layout);
            yxyBtn3Layout.setOnClickListener(TrainingSchoolAdapter.this);
            yxyBtn4Layout = (FrameLayout)view.findViewById(R.id.yxy_btn4_layout);
            yxyBtn4Layout.setOnClickListener(TrainingSchoolAdapter.this);
            yxyBtn5Layout = (FrameLayout)view.findViewById(R.id.yxy_btn5_layout);
            yxyBtn5Layout.setOnClickListener(TrainingSchoolAdapter.this);
            yxyBtn6Layout = (FrameLayout)view.findViewById(R.id.yxy_btn6_layout);
            yxyBtn6Layout.setOnClickListener(TrainingSchoolAdapter.this);
            yxyBtn7Layout = (FrameLayout)view.findViewById(R.id.yxy_btn7_layout);
            yxyBtn7Layout.setOnClickListener(TrainingSchoolAdapter.this);
            lineView = (View)view.findViewById(R.id.lineView);

            tagsView = (HotTagView) view.findViewById(R.id.tags);
            tagsView.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
                @Override
                public void onItemClick(View v, String name, int position) {
                    // Clears every tag's selection and colors first. The new index's highlight
                    // comes from the header rebind that setItems triggers, where setTagSelected
                    // marks the tag at selectedIndex.
                    tagsView.setSelectTagAll(false);
                    tagsView.replaceItemBackgroundAllColor(activity.getResources().getColor(R.color.main_color), Color.WHITE);
                    selectedIndex = position;
                    setItems(getContentItems(currentCategories, contentType, selectedIndex));
                }
            });

            banner.setPointViewVisible(true);
            // Pages advance every 3000 ms. bindAdvertisements may stop or restart this depending
            // on the page count.
            banner.startTurning(3000);
            banner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            banner.setOnItemClickListener(this);
            banner.setManualPageable(true);
            // Cross-fades pages: a page's alpha falls linearly with its distance from the center.
            // For example, position 0 gives 1, 0.5 gives 0.5, -0.25 gives 0.75, and anything
            // beyond plus or minus 1 gives 0.
            banner.setPageTransformer(new ViewPager.PageTransformer(){
                @Override
                public void transformPage(View page, float position) {
                    float alpha = 0;
                    if (0 <= position && position <= 1){
                        alpha = 1 -position;
                    } else if(-1 <= position && position < 0){
                        alpha = position + 1;
                    }
                    page.setAlpha(alpha);
                }
            });
        }

        /**
         * The list must not be null because its size is read. Fewer than two pages, including
         * none, turn off looping and auto-turning and hide the indicator dots. Two or more restore
         * them only when looping was off, so repeated binds leave a running carousel alone.
         */
        public void bindAdvertisements(List<Advertisement> advertisements) {
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolder();
                }
            },advertisements);
            if (advertisements.size() < 2) {
                banner.setCanLoop(false);
                banner.stopTurning();
                banner.setPageIndicator(new int[]{R.drawable.dot_transparent, R.drawable.dot_transparent});
            } else if (!banner.isCanLoop()){
                banner.setCanLoop(true);
                if (!banner.isTurning()) {
                    banner.startTurning(3000);
                }
                banner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
            }
        }

        /**
         * Exactly one of buttons 5, 6 and 7 is marked for main types 1, 2 and 3. Any other value
         * leaves the states unchanged.
         */
        public void updateButtonStates() {
            if (contentType == 1) {
                yxyBtn5Layout.setSelected(true);
                yxyBtn6Layout.setSelected(false);
                yxyBtn7Layout.setSelected(false);
            } else if (contentType == 2) {
                yxyBtn5Layout.setSelected(false);
                yxyBtn6Layout.setSelected(true);
                yxyBtn7Layout.setSelected(false);
            } else if (contentType == 3) {
                yxyBtn5Layout.setSelected(false);
                yxyBtn6Layout.setSelected(false);
                yxyBtn7Layout.setSelected(true);
            }
        }

        /**
         * Acts only when the ad's skip_url starts with the app's custom scheme. It is then opened
         * through an ACTION_VIEW intent carrying the ad's title_name as "key_a", and other ads do
         * nothing on click.
         */
        @Override
        public void onItemClick(int position) {
            Advertisement advertisement = getAdvertisement(position);
            if (advertisement != null) {
                String url = advertisement.getTitle_name();
                String param = advertisement.getSkip_url();
                if (param != null && param.startsWith("defdzj://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(param));
                    intent.putExtra("key_a", url);
                    activity.startActivity(intent);
                }
            }
        }
        /**
         * One holder per banner page. createView builds a full-size stretched ImageView and
         * UpdateUI fills it for the page's ad.
         */
        class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<Advertisement> {
            private ImageView imageView;

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void UpdateUI(Context context, int position, Advertisement data) {
                bindAdvertisement(context, position, data);
            }

            public void bindAdvertisement(Context context, int position, Advertisement data) {
                String imageUrl = data.getPic_url();
                // The URL is normalized before loading, and a placeholder image shows until the
                // load finishes.
                imageUrl = TextLinkUtils.normalizeUrl(imageUrl);
                ImageLoader.loadPlaceholder(imageView, R.mipmap.content_zwt5, imageUrl);

            }
        }
    }

    /**
     * View type 0 is the header and 1, 2 and 3 are the live, discover and offline layouts.
     * contentType is only ever 1 to 3, so every requested type gets a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_training_school_head, parent, false);
            holder = new HeadViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_video, parent, false);
            holder = new LiveVideoViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover, parent, false);
            holder = new DiscoverViewHolder(v);
        } else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_learning, parent, false);
            holder = new OfflineLearningViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder viewHolder = (HeadViewHolder)holder;
            // A count of 1 means only the header is present, so the empty-state text is shown.
            if (getItemCount() > 1) {
                viewHolder.noDataText.setVisibility(View.GONE);
            } else {
                viewHolder.noDataText.setVisibility(View.VISIBLE);
            }
            // A null list means no school data has supplied ads yet. It is replaced with an empty
            // list so the banner is set up without pages, and buttons and tags are skipped until
            // data arrives.
            if (advertisements != null) {
                viewHolder.bindAdvertisements(advertisements);
                viewHolder.updateButtonStates();
                if (tagTitles != null && tagTitles.size() > 0) {
                    viewHolder.tagsView.setVisibility(View.VISIBLE);
                    viewHolder.tagsView.setTags(tagTitles);
                    setTagSelected(viewHolder.tagsView.getTagView(selectedIndex), true);
                } else {
                    // Even an empty title list is passed to setTags before the tag view is hidden.
                    viewHolder.tagsView.setTags(tagTitles);
                    viewHolder.tagsView.setVisibility(View.GONE);
                }
            } else {
                advertisements = new ArrayList<>();
                viewHolder.bindAdvertisements(advertisements);
            }
        } else {
            if (contentType == 1) {
                LiveVideoViewHolder viewHolder = (LiveVideoViewHolder)holder;
                // The position is captured at bind time, and the item is fetched when clicked. The
                // destination depends on selectedVicType at that moment: 1 enters the live room
                // through runIfLoggedIn, 2 opens sign-up with id, title and start time, and 3
                // plays the playback URL. navigated is set right after runIfLoggedIn is called,
                // whether or not the runnable runs.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final LiveVideo liveVideo = (LiveVideo) getItemAt(position);
                        if (selectedVicType == 1) {//直播中
                            activity.runIfLoggedIn(new Runnable() {
                                @Override
                                public void run() {
                                    liveRoomHelper.enterRoom(activity, liveVideo.getRoomid());
                                }
                            });
                            navigated = true;
                        } else if (selectedVicType == 2) {//预约
                            Intent intent = new Intent();
                            intent.putExtra("key_a", liveVideo.getId());
                            intent.putExtra("key_b", liveVideo.getTitle());
                            intent.putExtra("key_c", liveVideo.getLive_start_time());
                            activity.openActivityWithIntent(LiveVideoSignUpInfoActivity.class, intent);
                            navigated = true;
                        } else if (selectedVicType == 3) {//回放
                            VideoPlayerActivity.startActivity(activity, liveVideo.getPlayback_url(), 0, liveVideo.getId());
                            navigated = true;
                        }
                    }
                });
                // The subtitle is hidden in all three display modes.
                viewHolder.subTitleTv.setVisibility(View.GONE);
                Object item = getItemAt(position);
                if (item instanceof LiveVideo) {
                    LiveVideo liveVideo = (LiveVideo) item;
                    // Each sub type shows different extras: 1 shows the view count and a status
                    // label, 2 shows the reservation count and formatted start time, and any other
                    // shows only cover, title and mentor name.
                    if (selectedVicType == 1) {
                        ImageLoader.loadCover(viewHolder.coverImg, liveVideo.getCover_pic(), 200);
                        viewHolder.titleTv.setText(liveVideo.getTitle());
                        String nameStr = "导师：" + liveVideo.getExpert_name();
                        viewHolder.nameTv.setText(nameStr);
                        // Only the count and its unit sit inside the font tag, so Html.fromHtml
                        // colors that part and leaves the trailing word plain.
                        String numStr = "<font color='#ff8d30'>" + liveVideo.getView_count() + "人" + "</font>" + "观看";
                        viewHolder.willNumTv.setText(Html.fromHtml(numStr));
                        viewHolder.willNumTv.setVisibility(View.VISIBLE);
                        viewHolder.statusTv.setVisibility(View.VISIBLE);
                        viewHolder.statusTv.setText("直播中");
                        viewHolder.zbTimeTv.setVisibility(View.GONE);
                    } else if (selectedVicType == 2) {
                        ImageLoader.loadCover(viewHolder.coverImg, liveVideo.getCover_pic(), 200);
                        viewHolder.titleTv.setText(liveVideo.getTitle());
                        String nameStr = "导师：" + liveVideo.getExpert_name();
                        viewHolder.nameTv.setText(nameStr);
                        String numStr = "<font color='#ff8d30'>" + liveVideo.getPartake_total() + "人" + "</font>" + "预约";
                        viewHolder.willNumTv.setText(Html.fromHtml(numStr));
                        viewHolder.willNumTv.setVisibility(View.VISIBLE);
                        viewHolder.statusTv.setVisibility(View.GONE);
                        viewHolder.zbTimeTv.setVisibility(View.VISIBLE);
                        String timeStr = liveVideo.getLive_start_time();
                        // A non-empty value must parse as a long, since Long.parseLong throws
                        // otherwise. DateUtils.getRelativeTime then reformats it with the two
                        // patterns shown, and an empty value is displayed unchanged.
                        if (DateUtils.isNotEmpty(timeStr)) {
                            timeStr = DateUtils.getRelativeTime(Long.parseLong(timeStr), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                        }
                        viewHolder.zbTimeTv.setText(timeStr);
                    } else {
                        ImageLoader.loadCover(viewHolder.coverImg, liveVideo.getCover_pic(), 200);
                        viewHolder.titleTv.setText(liveVideo.getTitle());
                        String nameStr = "导师：" + liveVideo.getExpert_name();
                        viewHolder.nameTv.setText(nameStr);
                        viewHolder.statusTv.setVisibility(View.GONE);
                        viewHolder.willNumTv.setVisibility(View.GONE);
                        viewHolder.zbTimeTv.setVisibility(View.GONE);
                    }
                }
            } else if (contentType == 2) {
                DiscoverViewHolder viewHolder = (DiscoverViewHolder)holder;
                // The click does nothing when no category exists at selectedIndex. Otherwise it
                // sends id, collect status, title and cover, opening the article screen for type 0
                // and the lesson screen for any other type.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object category = getCategoryAt(currentCategories, selectedIndex);
                        if (category instanceof SubCategory) {
                            SubCategory subCategory = (SubCategory) category;
                            ArticleBeen articleBeen = (ArticleBeen) getItemAt(position);
                            Intent intent = new Intent();
                            intent.putExtra("key_a", articleBeen.getId());
                            intent.putExtra("key_b", articleBeen.getCollect_status());
                            intent.putExtra("key_c", articleBeen.getTitle());
                            intent.putExtra("key_d", articleBeen.getCover_pic());
                            if (articleBeen.getType() == 0) {//文章
                                activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                            } else {//课
                                activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                            }
                            navigated = true;
                        }
                    }
                });
                // Items that are not ArticleBeen leave the recycled row showing its previous
                // content.
                Object item = getItemAt(position);
                if (item instanceof ArticleBeen) {
                    ArticleBeen articleBeen = (ArticleBeen)item;
                    ImageLoader.loadImage(viewHolder.coverImg, articleBeen.getCover_pic(), 200);
                    viewHolder.titleTv.setText(articleBeen.getTitle());
                    String timeStr = articleBeen.getCreatetime();
                    if (DateUtils.isNotEmpty(timeStr)) {
                        timeStr = DateUtils.getRelativeTime(Long.parseLong(timeStr), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                    }
                    viewHolder.timeTv.setText(timeStr);
                    viewHolder.previewCommentsTv.setText(articleBeen.getPreviewComments());
                }
            } else if (contentType == 3) {
                OfflineLearningViewHolder viewHolder = (OfflineLearningViewHolder)holder;
                Object item = getItemAt(position);
                if (item instanceof OfflineLearning) {
                    final OfflineLearning offlineLearning = (OfflineLearning)item;
                    // The listener is only attached when the item is OfflineLearning. It opens the
                    // detail screen only while selectedVicType is -1, that is, when no subcategory
                    // exists at selectedIndex, and does nothing for other sub types.
                    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedVicType == -1) {
                                Intent intent = new Intent();
                                intent.putExtra("key_a", offlineLearning.getId());
                                intent.putExtra("key_b", offlineLearning.getTitle());
                                intent.putExtra("key_c", offlineLearning.getCover_pic());
                                intent.putExtra("key_d", offlineLearning.getPrice());
                                intent.putExtra("key_f", offlineLearning.getDetail_link());
                                activity.openActivityWithIntent(OfflineLearningInfoActivity.class, intent);
                                navigated = true;
                            }
                        }
                    });
                    ImageLoader.loadImage(viewHolder.coverImg, offlineLearning.getCover_pic(), 200);
                    viewHolder.titleTv.setText(offlineLearning.getTitle());
                    String timeStr = offlineLearning.getLearn_time();
                    if (DateUtils.isNotEmpty(timeStr)) {
                        timeStr = DateUtils.getRelativeTime(Long.parseLong(timeStr), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                    }
                    // The label is wrapped in a font tag even when the time is empty, so only the
                    // value part is colored.
                    timeStr = "时间：<font color='#ff8d30'>" + timeStr + "</font>";
                    viewHolder.timeTv.setText(Html.fromHtml(timeStr));
                    String addrStr = "地点：<font color='#ff8d30'>" + offlineLearning.getActivity_address() + "</font>";
                    viewHolder.addrTv.setText(Html.fromHtml(addrStr));
                    viewHolder.priceTv.setText("￥" + offlineLearning.getOriginal_price());
                    // The strike-through flag is OR-ed onto the existing paint flags so other
                    // flags stay set. It marks the original price next to the current one.
                    viewHolder.priceTv.getPaint().setFlags(viewHolder.priceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.curPriceTv.setText("￥" + offlineLearning.getPrice());
                }
            }
        }
    }

    /**
     * Adds one row for the header, which is shown even when there are no items.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * Converts an adapter position to a list index by subtracting the header row. Position 0 or a
     * position past the end gives null, and position 3 gives items[2].
     */
    public Object getItemAt(int position) {
        int index = position - 1;
        if (position >= 1 && items.size() > index) {
            return items.get(index);
        }
        return null;
    }

    /**
     * Holds the live-video row views. coverImg is bound to the layout's headImg view.
     */
    public class LiveVideoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView coverImg;
        TextView statusTv;
        TextView titleTv;
        TextView subTitleTv;
        TextView zbTimeTv;
        TextView willNumTv;
        TextView nameTv;
        public LiveVideoViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout)view.findViewById(R.id.itemLayout);
            coverImg = (ImageView)view.findViewById(R.id.headImg);
            statusTv = (TextView)view.findViewById(R.id.statusTv);
            titleTv = (TextView)view.findViewById(R.id.titleTv);
            subTitleTv = (TextView)view.findViewById(R.id.subTitleTv);
            zbTimeTv = (TextView)view.findViewById(R.id.zbTimeTv);
            willNumTv = (TextView)view.findViewById(R.id.willNumTv);
            nameTv = (TextView)view.findViewById(R.id.nameTv);
        }
    }

    /**
     * Holds the discover row views that onBindViewHolder fills for main type 2.
     */
    public class DiscoverViewHolder  extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView coverImg;
        TextView titleTv;
        TextView timeTv;
        TextView previewCommentsTv;
        public DiscoverViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout)view.findViewById(R.id.itemLayout);
            coverImg = (ImageView)view.findViewById(R.id.coverImg);
            titleTv = (TextView)view.findViewById(R.id.titleTv);
            timeTv = (TextView)view.findViewById(R.id.timeTv);
            previewCommentsTv = (TextView)view.findViewById(R.id.previewCommentsTv);
        }
    }

    /**
     * Holds the offline-learning row views, including both the struck-through and current price
     * fields.
     */
    public class OfflineLearningViewHolder  extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView coverImg;
        TextView titleTv;
        TextView timeTv;
        TextView addrTv;
        TextView priceTv;
        TextView curPriceTv;
        public OfflineLearningViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout)view.findViewById(R.id.itemLayout);
            coverImg = (ImageView)view.findViewById(R.id.coverImg);
            titleTv = (TextView)view.findViewById(R.id.titleTv);
            timeTv = (TextView)view.findViewById(R.id.timeTv);
            addrTv = (TextView)view.findViewById(R.id.addrTv);
            priceTv = (TextView)view.findViewById(R.id.priceTv);
            curPriceTv = (TextView)view.findViewById(R.id.curPriceTv);
        }
    }

    /**
     * Buttons 1 to 4 open the department screen with their string resource title and numbers 1 to
     * 4. Buttons 5, 6 and 7 switch to main types 1, 2 and 3 and reload through selectContentType.
     * The "more" link opens the list screen for the current selection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yxy_btn1_layout:
                    Intent intent = new Intent();
                    intent.putExtra("key_a", activity.getString(R.string.yxy_btn1_department));
                    intent.putExtra("key_b", 1);
                    activity.openActivityWithIntent(DepartmentActivity.class, intent);
                    navigated = true;
                break;
            case R.id.yxy_btn2_layout:
                    Intent intent2 = new Intent();
                    intent2.putExtra("key_a", activity.getString(R.string.yxy_btn2_department));
                    intent2.putExtra("key_b", 2);
                    activity.openActivityWithIntent(DepartmentActivity.class, intent2);
                    navigated = true;
                break;
            case R.id.yxy_btn3_layout:
                    Intent intent3 = new Intent();
                    intent3.putExtra("key_a", activity.getString(R.string.yxy_btn3_department));
                    intent3.putExtra("key_b", 3);
                    activity.openActivityWithIntent(DepartmentActivity.class, intent3);
                    navigated = true;
                break;
            case R.id.yxy_btn4_layout:
                    Intent intent4 = new Intent();
                    intent4.putExtra("key_a", activity.getString(R.string.yxy_btn4_department));
                    intent4.putExtra("key_b", 4);
                    activity.openActivityWithIntent(DepartmentActivity.class, intent4);
                    navigated = true;
                break;
            case R.id.yxy_btn6_layout:
                contentType = 2;
                selectContentType(contentType);
                break;
            case R.id.yxy_btn5_layout:
                contentType = 1;
                selectContentType(contentType);
                break;
            case R.id.yxy_btn7_layout:
                contentType = 3;
                selectContentType(contentType);
                break;
            case R.id.moreView :
                // currentCategories is null only before the first successful bindSchool, because
                // getCategoriesByMainType never returns null.
                if (currentCategories != null) {
                    Intent intent7 = new Intent();
                    SubCategory category = getCategoryAt(currentCategories, selectedIndex);
                    if (category != null) {
                        String title = category.getTitle();
                        intent7.putExtra("key_a", title);
                        intent7.putExtra("key_b", category.getMainType());
                        intent7.putExtra("key_c", category.getVicType());
                    } else {
                        if (contentType == 1) {
                            intent7.putExtra("key_a", "直播");
                        } else if (contentType == 2) {
                            intent7.putExtra("key_a", "发现");
                        } else if (contentType == 3) {
                            intent7.putExtra("key_a", "线下学习");
                        }
                        intent7.putExtra("key_b", contentType);
                        intent7.putExtra("key_c", selectedVicType);
                    }
                    navigated = true;
                    activity.openActivityWithIntent(AcademyCenterMoreActivity.class, intent7);
                }
                break;

        }
    }

    /**
     * Positions at or past the end of the ad list give null, which onItemClick ignores.
     */
    public Advertisement getAdvertisement(int position) {
        if (advertisements.size() > position) {
            return advertisements.get(position);
        }
        return null;
    }
}
