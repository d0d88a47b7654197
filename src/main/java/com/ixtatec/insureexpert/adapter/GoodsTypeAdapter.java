package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.shop.GoodsType;
import com.ixtatec.insureexpert.model.been.shop.GoodsTypeGroup;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeAdapter extends DelegateAdapter.Adapter {
    /**
     * Shared by both holder kinds: the banner shows the whole list, and each tile shows the entry
     * at its own position.
     */
    private List<GoodsType> homeAdverts = new ArrayList<>();
    /**
     * 0 means a banner; 1 to 5 mean tiles and also serve as the view type. The value stays 0 while
     * no group has been supplied.
     */
    private int bannerType = 0;
    private int screenWidth;
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Template that is copied for every bound item. It stays null until updateGroup sees a type
     * from 0 to 5.
     */
    private VirtualLayoutManager.LayoutParams layoutParams;

    public GoodsTypeAdapter(Context context, LayoutHelper layoutHelper, GoodsTypeGroup goodsTypeGroup) {
        this.context = context;
        // Read only once, so every later updateGroup call computes heights from the width at
        // construction time.
        screenWidth = ScreenUtils.getScreenWidth(context);
        this.layoutHelper = layoutHelper;
        updateGroup(goodsTypeGroup);
    }


    /**
     * A null group changes nothing. For a type outside 0 to 5, the type and list are stored but
     * the previous layoutParams is kept.
     */
    public void updateGroup(GoodsTypeGroup goodsTypeGroup) {
        if (goodsTypeGroup != null) {
            bannerType = goodsTypeGroup.getBannerType();
            homeAdverts = goodsTypeGroup.getHomeAdvertList();
            if (bannerType == 0) {
                // The height keeps a ratio against a 750-wide design. On a 1080-pixel screen this
                // gives 1080 * 314 / 750 = 452 after integer division.
                int height = (screenWidth * 314) / 750;
                layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else if (bannerType == 1) {
                // Types 1, 2 and 5 use a 200/750 ratio, so 1080 pixels gives 288; types 3 and 4
                // use 400/750, which gives 576.
                int height = (screenWidth * 200) / 750;
                layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else if (bannerType == 2) {
                int height = (screenWidth * 200) / 750;
                layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else if (bannerType == 3) {
                int height = (screenWidth * 400) / 750;
                layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else if (bannerType == 4) {
                int height = (screenWidth * 400) / 750;
                layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else if (bannerType == 5) {
                int height = (screenWidth * 200) / 750;
                layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // For the banner this defers to the inherited type, and onCreateViewHolder builds a banner
        // only for type 0. Types 1 to 5 return bannerType itself, and all of them get tile
        // holders.
        return bannerType == 0 ? super.getItemViewType(position) : bannerType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Inflated without a parent, so layout parameters from the XML root are not kept;
            // onBindViewHolder sets them on every bind.
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_type_home_banner, null);
            holder = new BannerHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_type_home, null);
            holder = new GoodsTypeHolder(view, context);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A fresh copy is made per item, so holders never share one params object. Every item gets
        // full width and the height computed in updateGroup.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    /**
     * position is the index within this adapter and selects a tile's entry in homeAdverts. Any
     * holder that is not a BannerHolder is cast to GoodsTypeHolder.
     */
    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).setData(context, homeAdverts);
        } else {
            ((GoodsTypeHolder) holder).bind(position, screenWidth);
        }
    }


    @Override
    public int getItemCount() {
        // Types 2 to 5 show as many tiles as their number, types 0 and 1 show one item, and any
        // other type shows none. Type 3, for example, gives three tiles bound to entries 0, 1 and
        // 2.
        return bannerType == 0 ? 1 :
                bannerType == 1 ? 1 :
                        bannerType == 2 ? 2 :
                                bannerType == 3 ? 3 :
                                        bannerType == 4 ? 4 :
                                                bannerType == 5 ? 5 : 0;

    }

    /**
     * Static, so it keeps its own context and list. Both are set through setData, which must run
     * before any page click is handled.
     */
    static class BannerHolder extends RecyclerView.ViewHolder implements OnItemClickListener {
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        List<GoodsType> goods;
        Context context;

        BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            convenientBanner.setPointViewVisible(true);//设置指示器是否可见
            // Auto-turns every 3000 ms; setData later stops or restarts this depending on the page
            // count.
            convenientBanner.startTurning(3000);//设置自动切换（同时设置了切换时间间隔）
            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});//设置指示器图片（两张图片分别对应非选中与选中的indicator图片，这两张图片最好是长宽一致）
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);//设置指示器位置（左、中、右）
            convenientBanner.setOnItemClickListener(this);
            convenientBanner.setManualPageable(true);
            //翻页时渐隐渐显
            convenientBanner.setPageTransformer(new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Fades each page by its distance from the centre: a position of 0.25 or -0.25
                    // gives alpha 0.75, and pages more than one page away are fully transparent.
                    float alpha = 0;
                    if (0 <= position && position <= 1) {
                        alpha = 1 - position;
                    } else if (-1 <= position && position < 0) {
                        alpha = position + 1;
                    }
                    page.setAlpha(alpha);
                }
            });
        }


        /**
         * goods must not be null, since its size is read. With fewer than two pages, looping and
         * auto-turning stop and both indicator dots become transparent; otherwise looping, the
         * normal dots and turning are restored.
         */
        public void setData(Context context, List<GoodsType> goods) {
            this.context = context;
            this.goods = goods;
            convenientBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerImageHolder();
                        }
                    }, goods)
            ;
            if (goods.size() < 2) {
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                convenientBanner.setPageIndicator(new int[]{R.drawable.dot_transparent, R.drawable.dot_transparent});
            } else {
                convenientBanner.setCanLoop(true);
                convenientBanner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
                convenientBanner.startTurning(3000);
            }
        }

        @Override
        public void onItemClick(int position) {
            if (position < goods.size()) {
                GoodsType type = goods.get(position);
                String name = type.getName();
                String url = type.getUrl();
                if (url.startsWith("defdzj://")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.putExtra("key_a", name);
                    context.startActivity(intent);
                }

            }
        }

        /**
         * createView builds the ImageView before UpdateUI loads an image into it, and FIT_XY
         * stretches each image to the banner's bounds.
         */
        class BannerImageHolder implements Holder<GoodsType> {
            private ImageView imageView;

            @Override
            public void UpdateUI(Context context, int position, GoodsType data) {
                loadImage(context, position, data);
            }

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }


            public void loadImage(Context context, int position, GoodsType data) {
                ImageLoader.loadImage(imageView, R.mipmap.content_zwt3, data.getImage_url());
            }
        }
    }

    /**
     * Not static, so it reads the adapter's current homeAdverts at bind time.
     */
    class GoodsTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.itemLayout)
        FrameLayout itemLayout;
        Context context;

        GoodsTypeHolder(View view, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            this.context = context;
        }

        protected void bind(int position, int screenWidth) {
            // A position past the list binds nothing, so a recycled holder keeps its earlier
            // image, title and click listener.
            if (position < homeAdverts.size()) {
                final GoodsType type = homeAdverts.get(position);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = type.getName();
                        String url = type.getUrl();
                        // Uses the same scheme check and key_a extra as a banner click; the entry
                        // is the one captured at bind time.
                        if (url.startsWith("defdzj://")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.putExtra("key_a", name);
                            context.startActivity(intent);
                        }

                    }
                });
                ImageLoader.loadImage(img, R.mipmap.content_zwt3, type.getImage_url());
                title.setText(type.getName());
                // The title text is filled and then hidden, so only the image shows.
                title.setVisibility(View.GONE);

            }

        }
    }
}
