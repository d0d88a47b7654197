/*
 * Feeds a RecyclerView with an optional banner row followed by category headers, each trailed by
 * its goods. setHomeData flattens a CustomMadeGoodsHome into the inherited items list and keeps
 * the advert list separately. When adverts exist, every adapter position is one past its items
 * index. getItemViewType picks 0 for the banner, 1 for a category and 2 for anything else,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it through
 * getItemAt.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.CustomMadeGoodsCategory;
import com.ixtatec.insureexpert.model.been.shop.CustomMadeGoodsHome;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.GoodsType;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CustomMadeGoodsAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> {

    private Context context;
    /**
     * These are the banner entries. When the list is non-null and non-empty, it adds a row at
     * adapter position 0 and shifts every item position up by one.
     */
    private List<GoodsType> advertTypes;
    /**
     * Holds the categories from the last setHomeData; onBindViewHolder compares each header
     * against the first one by id.
     */
    private List<CustomMadeGoodsCategory> categories;

    private RecycleViewItemListener itemListener = null;


    public CustomMadeGoodsAdapter(Context context, RecycleViewItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    /**
     * Replaces items with the categories and their goods. A null home clears items and resets
     * both lists to empty, so later size checks see zero.
     */
    public void setHomeData(CustomMadeGoodsHome home) {
        // Example: categories A (goods g1, g2) and B (goods g3) give items [A, g1, g2, B, g3], and
        // with adverts getItemCount returns 6.
        if (home != null) {
            this.advertTypes = home.getAdvertTypeList();
            this.categories = home.getGoodsModelList();
            items.clear();
            int size = categories.size();
            if (size == 0) {
                items.clear();
            }
            for (int i = 0; i < size; i++) {
                CustomMadeGoodsCategory category = categories.get(i);
                items.add(category);
                items.addAll(category.getGoodsList());
            }
        } else {
            items.clear();
            this.advertTypes = new ArrayList<>();
            this.categories = new ArrayList<>();
        }

        // A full refresh is used because the banner row may appear or vanish and shift every
        // position.
        notifyDataSetChanged();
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

    public boolean isAdvertPosition(int position) {
        // Position 0 is the banner only when the advert list is non-null and non-empty; otherwise
        // it is an ordinary item.
        return position == 0 && advertTypes != null && advertTypes.size() > 0;
    }

    // With a banner, adapter positions are shifted by one against the item list
    public boolean isCategoryPosition(int position) {
        // Example with adverts and items [A, g1]: position 1 reads items[0] = A and is true,
        // position 2 reads g1 and is false, and positions 0 and 3 give false.
        if (advertTypes != null && advertTypes.size() > 0) {
            return position > 0 && position <= items.size() && items.get(position - 1) instanceof CustomMadeGoodsCategory;
        } else {
            return position < items.size() && items.get(position) instanceof CustomMadeGoodsCategory;
        }
    }

    public Object getItemAt(int position) {
        // Maps an adapter position to its items entry using the same banner offset as
        // isCategoryPosition. The banner row and positions past the end give null.
        if (advertTypes != null && advertTypes.size() > 0) {
            if (position > 0 && position <= items.size()) {
                return items.get(position - 1);
            }
        } else {
            if (items.size() > position) {
                return items.get(position);
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner check comes first, so with adverts position 0 is never tested as a category;
        // type 2 covers every remaining position.
        if (isAdvertPosition(position)) {
            return 0;
        } else if (isCategoryPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_made_goods_advert, parent, false);
            holder = new BannerHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_made_goods_category, parent, false);
            holder = new HeadViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_made_goods, parent, false);
            holder = new GoodsHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, and each class matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            bannerHolder.bindBanners(advertTypes);
        } else if (holder instanceof HeadViewHolder) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            // The cast holds because only positions whose entry is a CustomMadeGoodsCategory get
            // view type 1.
            CustomMadeGoodsCategory category = (CustomMadeGoodsCategory) getItemAt(position);
            if (category != null) {
                // The header of the first category hides zwView and every later header shows it.
                // Matching is by category id, not by position.
                if (categories.get(0).getCategoryId() == category.getCategoryId()) {
                    viewHolder.zwView.setVisibility(View.GONE);
                } else {
                    viewHolder.zwView.setVisibility(View.VISIBLE);
                }
                viewHolder.bind(category);
            }
        } else if (holder instanceof GoodsHolder) {
            final GoodsHolder viewHolder = (GoodsHolder) holder;
            Goods goods = (Goods) getItemAt(position);
            ImageLoader.loadImageWithPlaceholder(viewHolder.ivCoverImg, R.mipmap.content_zwt3, goods.getGoodsCoverImg());
            // The listener captures position at bind time, so it reports the adapter position with
            // the banner offset included, not the items index.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 items plus a non-empty advert list give 6 rows.
        return advertTypes != null && advertTypes.size() > 0 ? items.size() + 1 : items.size();
    }


    /**
     * Header row for a category; onBindViewHolder sets its zwView visibility, not bind.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zwView)
        View zwView;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CustomMadeGoodsCategory category) {
            ImageLoader.loadImageWithPlaceholder(this.icon, R.mipmap.content_zwt_c, category.getIcon());
            this.tvCategoryName.setText(category.getCategoryName());
        }


    }

    /**
     * Banner row wrapping a ConvenientBanner whose height follows the screen width.
     */
    static class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;

        BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
            // The height keeps 214:750 of the screen width with integer division, e.g. 1080 px
            // gives 1080 * 214 / 750 = 308 px.
            layoutParams.height = screenWidth * 214 / 750;
            convenientBanner.setLayoutParams(layoutParams);

            setupBanner();
        }

        /**
         * Sets the indicators on the right, manual paging and a 2000 ms auto-turn. The item click
         * listener is left empty, so banner taps do nothing.
         */
        private void setupBanner() {
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(2000L);
            int[] indicatorResIds = {R.drawable.dot_main, R.drawable.dot_main_,};
            convenientBanner.setPageIndicator(indicatorResIds);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {

                }
            });

            convenientBanner.setManualPageable(true);
        }

        public void bindBanners(List<GoodsType> list) {
            // A null list becomes empty so that setPages always gets a list, and the banner is
            // hidden. Any non-null list, even an empty one, shows it.
            if (list == null) {
                list = new ArrayList<>();
                convenientBanner.setVisibility(View.GONE);
            } else {
                convenientBanner.setVisibility(View.VISIBLE);
            }
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolder();
                }
            }, list);
            // A single page neither loops nor shows indicators
            if (list.size() < 2) {
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                int[] indicatorResIds = {R.drawable.dot_transparent, R.drawable.dot_transparent,};
                convenientBanner.setPageIndicator(indicatorResIds);
            } else {
                convenientBanner.setCanLoop(true);
                int[] indicatorResIds = {R.drawable.dot_main, R.drawable.dot_main_,};
                convenientBanner.setPageIndicator(indicatorResIds);
                // Turning restarts here because an earlier bind with fewer than two pages may have
                // stopped it on this recycled holder.
                convenientBanner.startTurning(2000L);
            }
        }
    }

    /**
     * Page holder for ConvenientBanner: createView builds one ImageView per page, and UpdateUI
     * loads the page's GoodsType image into it.
     */
    static class BannerImageHolder implements Holder {

        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            // Pages come from the GoodsType list given to setPages, so the cast holds for data
            // taken from that list.
            bind(context, position, (GoodsType) data);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        public void bind(Context context, int position, GoodsType data) {
            ImageLoader.loadImage(this.imageView, data.getImage_url());
        }
    }


    static class GoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.ivCoverImg)
        ImageView ivCoverImg;

        GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int width = ScreenUtils.getScreenWidth(itemView.getContext());
            ViewGroup.LayoutParams layoutParams = ivCoverImg.getLayoutParams();
            // The height keeps 244:750 of the screen width, e.g. 1080 px gives 1080 * 244 / 750 =
            // 351 px after integer division.
            int imgHeight = width * 244 / 750;
            layoutParams.height = imgHeight;
            ivCoverImg.setLayoutParams(layoutParams);
        }

    }

}
