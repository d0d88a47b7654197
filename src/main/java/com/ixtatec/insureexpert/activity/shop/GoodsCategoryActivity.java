/*
 * Runs the shop's category screen: a category list beside a two-column goods grid whose header
 * holds an image banner and the current category's name. onCreate binds views, reads the company
 * code, builds both lists and the header, then requests the categories. The first category becomes
 * current and starts a refresh. The refresh chains a banner request and then a page-1 goods
 * request, so the banner, the grid and the name label update together. Tapping a category swaps
 * currentCategory and refreshes again, load-more appends later pages of the same category, and the
 * cart badge is reloaded on every onStart.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.GoodsAdapter;
import com.ixtatec.insureexpert.adapter.GoodsCategoryAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.GoodsPage;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.GoodsCategory;
import com.ixtatec.insureexpert.model.been.shop.GoodsType;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 商品分类
 */
public class GoodsCategoryActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    /**
     * Title bar views. initTitleBar looks these up again by id, so searchImg ends up pointing at
     * the same view either way.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView searchImg;
    @BindView(R.id.categoryList)
    RecyclerView categoryList;
    /**
     * Not bound by ButterKnife; initView assigns it from the inflated list header.
     */
    TextView categoryNameTv;
    @BindView(R.id.recyclerView)
    XXRecyclerView recyclerView;
    /**
     * Assigned from the list header in initView, before setupBanner sizes and configures it.
     */
    ConvenientBanner banner;

    @BindView(R.id.shopping_cart_iv)
    ImageView shopping_cart_iv;
    @BindView(R.id.goods_count_tv)
    TextView goods_count_tv;

    private GoodsCategoryAdapter categoryAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Read from preferences in onCreate and sent with the category, banner and goods requests.
     */
    private int companyCode = 0;
    /**
     * Stays null until the category request returns a non-empty list. Until then onRefresh only
     * stops the refresh indicator.
     */
    private GoodsCategory currentCategory = null;
    /**
     * Last goods page loaded: a successful refresh resets it to 1, and it grows only when
     * load-more gets a non-empty page.
     */
    private int pageNo = 1;
    /**
     * Gate for onLoadMore. It is recomputed from totalSize and the adapter's item count after each
     * page.
     */
    boolean hasNextPage = false;
    /**
     * Pages now shown in the banner, so the click listener can map a position back to its item. It
     * stays null until the first showBanners call.
     */
    private List<GoodsType> bannerList = null;
    /**
     * Total reported by the last successful page-1 response. Load-more reuses it and does not
     * update it.
     */
    private int totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_goods_category);
        ButterKnife.bind(this);
        // Read before initData, whose category request needs it.
        companyCode = PreferenceUtils.getInt("company_code");
        initView();
        // Must follow initView, because its callback uses recyclerView and categoryAdapter.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the fetch in onStart refreshes the badge each time the screen becomes visible
        // again.
        loadCartCount();
    }

    @Override
    protected void initView() {
        initTitleBar();
        shopping_cart_iv.setOnClickListener(this);
        goodsAdapter = new GoodsAdapter(this, this);
        goodsAdapter.setCompactMode(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 4dp gutter: every item gets it below, and the two columns each give half of it
                // to the inner side. At density 2, gap = 8px, so the left item gets right = 4 and
                // the right item gets left = 4, an 8px gap between them. The even/odd test assumes
                // two columns.
                int gap = ScreenUtils.dip2px(getApplicationContext(), 4);
                outRect.bottom = gap;
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = 0;
                    outRect.right = gap / 2;
                } else {
                    outRect.left = gap / 2;
                    outRect.right = 0;
                }
            }
        });
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setLoadingListener(this);
        // Header inflated with no parent. Its banner and name label are looked up before the
        // header is added, so setupBanner can size the banner first.
        View heardView = LayoutInflater.from(this).inflate(R.layout.item_goods_category_head, null, false);
        banner = (ConvenientBanner) heardView.findViewById(R.id.convenientBanner);
        categoryNameTv = (TextView) heardView.findViewById(R.id.tvCategoryName);
        // setupBanner casts the banner's layout params to LinearLayout.LayoutParams, so the header
        // must keep the banner inside a LinearLayout.
        setupBanner();
        recyclerView.addHeaderView(heardView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        categoryList.setLayoutManager(linearLayoutManager);
        categoryAdapter = new GoodsCategoryAdapter(this, this);
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * Looks up the title views from the title layout set in onCreate, sets the title text and
     * search icon, and sends both clicks to onClick.
     */
    private void initTitleBar() {
        backIv = (ImageView) findViewById(R.id.back_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText("分类");
        searchImg = (ImageView) findViewById(R.id.right_iv);
        searchImg.setImageResource(R.mipmap.nav_icon_chazhao);
        backIv.setOnClickListener(this);
        searchImg.setOnClickListener(this);
    }

    private void loadCartCount() {
        //获取购物车数量
        AppApi.cartCount(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    String jsonString = response.getData();
                    if (StringUtils.isNotEmpty(jsonString)) {
                        int goodsCount = Integer.parseInt(jsonString);
                        if (goodsCount <= 0) {
                            goods_count_tv.setVisibility(View.INVISIBLE);
                        } else {
                            goods_count_tv.setVisibility(View.VISIBLE);
                            if (goodsCount > 99) {
                                goods_count_tv.setText("99+");
                            } else {
                                goods_count_tv.setText(goodsCount + "");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // An empty or failed response leaves currentCategory null, so the grid stays empty and
        // onRefresh only stops its indicator.
        AppApi.goodsCategory(companyCode, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    List<GoodsCategory> categories = Json.parseArray(response.getData(), GoodsCategory.class);
                    if (categories != null && categories.size() > 0) {
                        currentCategory = categories.get(0);
                        // refresh() starts the pull-to-refresh that leads to onRefresh and loads
                        // the first category.
                        recyclerView.refresh();
                        categoryAdapter.setItems(categories);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (currentCategory == null) {
            recyclerView.setAfterFinish();
            return;
        }
        // The goods request is sent only after the banner request succeeds. If banners fail, the
        // grid keeps its previous goods while the banner is hidden and the label is updated. Each
        // end path stops the refresh indicator.
        AppApi.categoryBanner(companyCode, currentCategory.getCategoryid(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    // Final so the nested callback can use it. A null parse result makes
                    // showBanners hide the banner.
                    final List<GoodsType> banners = Json.parseArray(response.getData(), GoodsType.class);
                    AppApi.shopListByCategory(1, companyCode, currentCategory.getCategoryid(), new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response2) {
                            // Stopped first, so the indicator ends whether or not the goods
                            // request succeeds.
                            recyclerView.setAfterFinish();
                            if (response2.isSuccess()) {
                                GoodsPage pagedata = Json.parseObject(response2.getData(), GoodsPage.class);
                                if (pagedata != null) {
                                    List<Goods> list = pagedata.getList();
                                    if (list != null) {
                                        totalSize = pagedata.getTotalSize();
                                        pageNo = 1;
                                        // setItems replaces the previous category's goods. pageNo
                                        // and totalSize reset only when a list was actually
                                        // parsed.
                                        goodsAdapter.setItems(list);
                                        hasNextPage = pagedata.isHaveNextPage(totalSize, goodsAdapter.getItemCount());
                                    }
                                }
                            }
                            // Runs on goods failure too, so the banner and label always follow
                            // currentCategory even if the grid still shows older goods.
                            showBanners(banners);
                            categoryNameTv.setText(currentCategory.getCategoryname());
                        }
                    });
                } else {
                    recyclerView.setAfterFinish();
                    showBanners(null);
                    categoryNameTv.setText(currentCategory.getCategoryname());
                }
            }
        });
    }


    private void setupBanner() {
        LinearLayout.LayoutParams bannerTempParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Banner height is (screen width − 120dp) × 174 / 530, in integer math with the multiply
        // first. On a 1080px screen at density 3, 120dp = 360px, so 720 × 174 / 530 = 236px.
        bannerTempParams.height = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 8 * 15))  * 174 / 530;
        banner.setLayoutParams(bannerTempParams);

        // These starting paging settings hold only until showBanners, which resets looping,
        // auto-turning and the indicator by page count.
        banner.setPointViewVisible(true);
        //开始自动翻页
        banner.startTurning(2000);
        //设置指示器样式
        banner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
        //设置指示器居右
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Bounds check against the current bannerList, which may be empty or replaced by a
                // refresh.
                if (bannerList != null && position < bannerList.size()) {
                    GoodsType goodsBanner = bannerList.get(position);
                    String actionName = goodsBanner.getName();
                    String actionUrl = goodsBanner.getUrl();

                    // Only URLs with this scheme are opened, as an ACTION_VIEW intent carrying the
                    // banner name under "key_a". Other URLs, and null ones, are ignored.
                    if (actionUrl != null && actionUrl.startsWith("defdzj://")) {
                        Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
                        actionIntent.putExtra("key_a", actionName);
                        startActivity(actionIntent);
                    }
                }
            }
        });
        banner.setManualPageable(true);
    }


    /**
     * Swaps in a new set of banner pages. Null becomes an empty list with the banner GONE. A
     * non-null list, even an empty one, leaves it VISIBLE. Fewer than two pages turns looping and
     * the 2s auto-turn off and draws transparent dots, so no indicator shows. Two or more turns
     * both back on with the normal dots.
     */
    private void showBanners(List<GoodsType> banners) {
        if (banners == null) {
            banners = new ArrayList<>();
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        // Stored before setPages so clicks always index the pages being shown.
        bannerList = banners;
        banner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new BannerHolder();
                            }
                        }, banners);
        if (banners.size() < 2) {
            banner.setCanLoop(false);
            banner.stopTurning();
            banner.setPageIndicator(new int[]{R.drawable.dot_transparent, R.drawable.dot_transparent});
        } else {
            banner.setCanLoop(true);
            banner.startTurning(2000);
            banner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
        }
    }

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            final GoodsCategory requestedCategory = currentCategory;
            AppApi.shopListByCategory(pageNo + 1, companyCode, requestedCategory.getCategoryid(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (requestedCategory != currentCategory) {
                        // The category was switched during this load, when its refresh could not start.
                        recyclerView.refresh();
                        return;
                    }
                    if (response.isSuccess()) {
                        GoodsPage pagedata = Json.parseObject(response.getData(), GoodsPage.class);
                        if (pagedata != null) {
                            List<Goods> list = pagedata.getList();
                            if (list != null && list.size() > 0) {
                                pageNo++;
                                goodsAdapter.appendData(list);
                                hasNextPage = pagedata.isHaveNextPage(totalSize, goodsAdapter.getItemCount());
                            }
                        }
                    }
                }
            });
        } else {
            recyclerView.setAfterFinish();
        }
    }

    /**
     * Routes the title bar and cart clicks. The cart opens only through runIfLoggedIn, while back
     * and search act at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.shopping_cart_iv: {
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(ShoppingCartActivity.class);
                    }
                });
            }
            break;
            case R.id.right_iv:
                openActivity(GoodsSearchActivity.class);
                break;
        }
    }

    /**
     * Single-argument item clicks do nothing, and long clicks are not consumed.
     */
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /**
     * Both adapters were given this activity as their listener, so the clicked view's id tells
     * them apart. itemLayout comes from the goods grid and opens the detail screen with the goods
     * id under "key_a". tvCompanyName comes from the category list, makes that category current
     * and refreshes.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.itemLayout) {
            Goods good = goodsAdapter.getItem(position);
            if (good != null) {
                Intent intent = new Intent();
                intent.putExtra("key_a", good.getGoodsId());
                openActivityWithIntent(GoodsInfoActivity.class, intent);
            }
        } else if (view.getId() == R.id.tvCompanyName) {
            currentCategory = categoryAdapter.getItem(position);
            recyclerView.refresh();
        }

    }


    /**
     * Builds one banner page. createView makes a FIT_XY image view and keeps it in a field, so it
     * must run before UpdateUI, which casts the page data to GoodsType and loads its image URL
     * into that view.
     */
    private class BannerHolder implements Holder {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, final int position, Object data) {
            bindItem(context, position, (GoodsType) data);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        public void bindItem(Context context, int position, GoodsType good) {
            ImageLoader.loadImage(imageView, good.getImage_url());
        }
    }

}
