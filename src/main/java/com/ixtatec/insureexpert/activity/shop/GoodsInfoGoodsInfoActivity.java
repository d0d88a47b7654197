/*
 * Shows one shop item's detail screen. It reads the goods id from the launching intent, loads the
 * item through AppApi.goodsDetails, and fills the header, spec tags, stock and price views, then
 * hands the same data to the two ViewPager pages. Tapping a spec tag switches goodsId and reloads,
 * and a failed reload moves the tag highlight back to the item still shown. A chooser panel
 * (chooseGoodsLayout) edits the purchase quantity and keeps it within the allowed range, and its
 * confirm button either buys at once or adds to the cart, depending on which bottom button opened
 * it. The fields that showGoodsInfo loads (goods, stock, price, limits) are shared state read by
 * the click handlers, so they hold their defaults until the first successful load.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.fragment.shop.ContentDetailFragment;
import com.ixtatec.insureexpert.fragment.shop.GoodsDetailFragment;
import com.ixtatec.insureexpert.helper.CustomerServiceHelper;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.GoodsInfo;
import com.ixtatec.insureexpert.model.been.shop.GoodsPro;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.HotTagView;
import com.ixtatec.insureexpert.view.dialog.GoodsCountEditDialog;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * Listens to its own ViewPager so that returning to the first page can restore that fragment's
 * scroll position. Clicks on this screen and in the quantity dialog all go through the single
 * onClick switch below.
 */
public class GoodsInfoGoodsInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ivGoodsImg)
    ImageView ivGoodsImg;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvInventory)
    TextView tvInventory;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsCode)
    TextView tvGoodsCode;
    @BindView(R.id.tvHotTagName)
    TextView tvHotTagName;
    @BindView(R.id.hotTagView)
    HotTagView hotTagView;
    @BindView(R.id.tvYf)
    TextView tvYf;
    @BindView(R.id.tvGoodsCodeName)
    TextView tvGoodsCodeName;
    @BindView(R.id.tv_xg)
    TextView tvXg;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;
    @BindView(R.id.button2)
    FrameLayout button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_minus)
    Button btnMinus;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.layout_add_minus)
    LinearLayout layoutAddMinus;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.chooseGoodsLayout)
    FrameLayout chooseGoodsLayout;
    /**
     * Id of the item currently displayed. It starts from the intent extra, changes when a spec tag
     * is tapped, and buildProTags uses it to find which tag to highlight.
     */
    private int goodsId = 0;
    private int cartCount;
    private Goods goods;
    private int stock;// 库存
    private int purchasingAmount;// 起购数量
    private int cumulant;// 累加基数
    /**
     * Reset to purchasingAmount on each load. The plus, minus and dialog handlers clamp it before
     * recomputing totalPrice.
     */
    private int count;// 购买数量
    private double price;// 商品单价
    private double totalPrice;// 总价

    private int purchaseLimit;// 限购数量
    private List<GoodsPro> goodsProList = null;
    /**
     * -1 means no spec in goodsProList has the current goodsId, so selectCurrentSpec highlights
     * nothing.
     */
    private int selectedTagIndex = -1;

    /**
     * Index 0 holds the goods page and index 1 the content page. The adapter's titles array and
     * the casts in instantiateItem both rely on this order and size.
     */
    List<Fragment> fragments = new ArrayList<>();
    GoodsDetailFragment goodsDetailFragment = null;
    ContentDetailFragment contentDetailFragment = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra the id stays 0, and that value is still sent to the details request.
        goodsId = getIntent().getIntExtra("key_a", 0);
        setTitleLayoutRes(0);
        setContentView(R.layout.activity_goods_info);
        // Views must be bound before initView, which sets listeners on them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Jumps without the smooth-scroll animation. The position must be 0 or 1, the only pages the
     * adapter holds.
     */
    public void setCurrentPage(int position) {
        viewpager.setCurrentItem(position, false);
    }

    /**
     * Serves the two fragments from the shared fragments list instead of creating them in getItem.
     */
    public class MinePagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"商品", "详情"};

        public MinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * When the activity is recreated, the FragmentManager hands back the restored fragment
         * rather than the one from getItem. The list entry and the typed field are therefore
         * replaced with the instance actually attached; without this, calls such as bindGoodsInfo
         * would reach a fragment that is not on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (position == 0) {
                goodsDetailFragment = (GoodsDetailFragment) fragment;
            } else {
                contentDetailFragment = (ContentDetailFragment) fragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * The count comes from the list, so adding a page without a matching titles entry would
         * overflow getPageTitle.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void initView() {

        // Both pages are created with the intent id. Later spec switches reach them through
        // bindGoodsInfo and setGoodsId, not through new instances.
        goodsDetailFragment = GoodsDetailFragment.newInstance(goodsId);
        contentDetailFragment = ContentDetailFragment.newInstance(goodsId);

        fragments.add(goodsDetailFragment);
        fragments.add(contentDetailFragment);

        MinePagerAdapter adapter = new MinePagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from getPageTitle, so the adapter has to be set
        // first.
        tabs.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);


        backIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);

        button3.setOnClickListener(this);
        button4.setOnClickListener(this);

        // The quantity chooser starts hidden and is shown only by the buy-now and add-to-cart
        // buttons.
        chooseGoodsLayout.setVisibility(View.GONE);

        ivDel.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        tvCount.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // The highlight is handled by hand: every tag is cleared and recolored, then only the
        // tapped one is marked.
        hotTagView.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int index) {
                hotTagView.setSelectTagAll(false);
                hotTagView.replaceItemBackgroundAllColor(getResources().getColor(R.color.main_color), Color.WHITE);
                HotTagView.TagView tagView = (HotTagView.TagView) view;
                hotTagView.setTagViewSelected(tagView, true);
                // The tapped index lines up with goodsProList because buildProTags builds the
                // tag labels in list order.
                GoodsPro goodsPro = goodsProList.get(index);
                if (goodsPro != null) {
                    // The field is updated before loading so that buildProTags marks the new
                    // spec as selected. Tapping the current spec does not reload.
                    if (goodsId != goodsPro.getGoodsId()) {
                        goodsId = goodsPro.getGoodsId();
                        loadGoodsInfo(goodsId);
                    }
                }
            }
        });

    }


    @Override
    protected void initData() {
        loadGoodsInfo(goodsId);
    }

    /**
     * Each call shows a progress indicator, which the callback dismisses before it branches on the
     * result. The parameter shadows the field, which is why the failure branch reaches the field
     * through the outer class.
     */
    public void loadGoodsInfo(int goodsId) {
        showProgress();
        AppApi.goodsDetails(goodsId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                dismissProgress();
                if (apiResponse.isSuccess()) {
                    GoodsInfo goodsInfo = Json.parseObject(apiResponse.getData(), GoodsInfo.class);
                    showGoodsInfo(goodsInfo);
                } else if (goods != null) {
                    // After a spec tap, goodsId already points to the tapped spec. Resetting it to
                    // the displayed item and rerunning buildProTags and selectCurrentSpec moves
                    // the highlight back. Before the first successful load goods is null, so
                    // nothing is restored.
                    GoodsInfoGoodsInfoActivity.this.goodsId = goods.getGoodsId();
                    hotTagView.setSelectTagAll(false);
                    hotTagView.replaceItemBackgroundAllColor(getResources().getColor(R.color.main_color), Color.WHITE);
                    buildProTags();
                    selectCurrentSpec();
                }
            }
        });
    }

    /**
     * A null result leaves every view and field as it was.
     */
    private void showGoodsInfo(GoodsInfo goodsInfo) {
        if (goodsInfo != null) {
            goods = goodsInfo.getGoodsInfo();// 商品详细信息

            // 商品图片
            Glide.with(App.appContext)
                    .load(goods.getGoodsCoverImg())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.mipmap.content_zwt1)
                    .placeholder(R.mipmap.content_zwt1)
                    .into(ivGoodsImg);

            // 库存数量（全部）、累加基数
            stock = goods.getGoodscount();
            // cumulant is the step used by the plus and minus buttons; with a step of 2, a count
            // of 4 goes to 6 or 2.
            cumulant = goods.getCumulant();

            // The unit price is printed as the raw double, so 12.5 shows as ￥12.5, while the
            // totals use two decimals.
            price = goods.getPrice();
            // 商品单价
            tvPrice.setText("￥" + price);

            // 购物车数量显示
            cartCount = goodsInfo.getCarCount();
            // Same badge rule as refreshCartCount: hidden at zero or below, capped text above 99;
            // for example, 120 shows as 99+.
            if (cartCount <= 0) {
                tvCartCount.setVisibility(View.INVISIBLE);
            } else {
                tvCartCount.setVisibility(View.VISIBLE);
                if (cartCount > 99) {
                    tvCartCount.setText("99+");
                } else {
                    tvCartCount.setText("" + cartCount);
                }
            }

            int goodscount = goods.getGoodscount();// 库存
            purchasingAmount = goods.getPurchasingAmount();// 起购数量

            // Examples of the stock label: minimum 1 with stock 150 gives the plentiful text,
            // minimum 5 with stock 3 gives the short text, and minimum 2 with stock 50 shows the
            // count 50. A minimum equal to stock also falls through to the count text.
            if (purchasingAmount < goodscount && goodscount >= 100) {
                tvInventory.setText("（库存充足）");
            } else if (purchasingAmount > goodscount) {
                tvInventory.setText("（库存不足）");
            } else {
                tvInventory.setText("（库存" + goodscount + "件）");
            }

            // 商品编码
            tvGoodsCode.setText("" + goods.getGoodsSKU());
            // 商品名称
            tvGoodsName.setText(goods.getGoodsName());

            // The spec list may be null or empty. In that case the label is hidden and
            // buildProTags returns an empty tag list.
            goodsProList = goodsInfo.getProlist();
            if (goodsProList != null && goodsProList.size() > 0) {
                tvHotTagName.setVisibility(View.VISIBLE);
            } else {
                tvHotTagName.setVisibility(View.GONE);
            }
            // The tags must be set before selectCurrentSpec, which looks up the selected tag view
            // by index.
            hotTagView.setTags(buildProTags());
            selectCurrentSpec();

            tvYf.setText("￥" + goods.getGoodspostage());


            purchaseLimit = goods.getPurchaseAmount();// 限购数量(0:无限购)
            if (purchaseLimit == 0) {
                tvXg.setVisibility(View.GONE);
            } else {
                tvXg.setVisibility(View.VISIBLE);
                // The label shows the smaller of stock and limit; stock 3 with a limit of 5 reads
                // as a limit of 3.
                if (goodscount < purchaseLimit) {
                    tvXg.setText("限购" + goodscount + "件");
                } else {
                    tvXg.setText("限购" + purchaseLimit + "件");
                }
            }

            // 购买数量
            count = purchasingAmount;
            // Each load resets the quantity to the minimum order, so a spec switch discards the
            // quantity picked for the previous spec.
            tvCount.setText("" + count);

            // 总价
            totalPrice = count * price;
            // 商品总价
            tvAllPrice.setText("￥" + String.format("%.2f", totalPrice));

            // Both pages get the new data on every load, through the instances that
            // instantiateItem keeps current.
            goodsDetailFragment.bindGoodsInfo(goodsInfo);
            contentDetailFragment.setGoodsId(goods.getGoodsId());
        }
    }

    /**
     * Rebuilds the label list in goodsProList order. As a side effect, it records the index of the
     * spec whose goodsId equals the current goodsId. The tag click listener relies on labels and
     * list sharing indexes.
     */
    private List<String> buildProTags() {
        // 记录当前选中的下标
        selectedTagIndex = -1;

        List<String> mOriginGrids = new ArrayList<>();
        if (goodsProList != null) {// 热销标签
            for (int i = 0; i < goodsProList.size(); i++) {
                GoodsPro goodsHotTag = goodsProList.get(i);
                mOriginGrids.add(goodsHotTag.getGoodspro());
                if (goodsHotTag.getGoodsId() == goodsId) {
                    selectedTagIndex = i;
                }
            }
        }
        return mOriginGrids;
    }

    /**
     * Only marks one tag; clearing the others is left to the callers. It assumes the tag views
     * already match the latest buildProTags result.
     */
    private void selectCurrentSpec() {
        if (selectedTagIndex >= 0) {
            HotTagView.TagView tagView = hotTagView.getTagView(selectedTagIndex);
            hotTagView.setTagViewSelected(tagView, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the badge picks up changes made on other
        // screens such as the cart.
        refreshCartCount();
    }

    /**
     * Unlike showGoodsInfo, this reads the count from the raw response data string, and on empty
     * data it leaves the badge as it is.
     */
    private void refreshCartCount() {
        AppApi.cartCount(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.isSuccess()) {
                    String count = apiResponse.getData();
                    if (StringUtils.isNotEmpty(count)) {
                        cartCount = Integer.parseInt(count);
                        if (cartCount <= 0) {
                            tvCartCount.setVisibility(View.INVISIBLE);
                        } else {
                            tvCartCount.setVisibility(View.VISIBLE);
                            if (cartCount > 99) {
                                tvCartCount.setText("99+");
                            } else {
                                tvCartCount.setText("" + cartCount);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Created lazily in onClick and reused for later taps.
     */
    private ShareContent shareContent = null;
    private ShareDialog shareDialog = null;

    /**
     * Built on the first tap of the quantity text. Its button ids, dialog_btn_Right and
     * dialog_btn_Left, are handled in this activity's onClick switch.
     */
    private GoodsCountEditDialog countEditDialog = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_iv: {
                // Sharing and chat need loaded goods, so a tap before the first successful load
                // does nothing.
                if (goods != null) {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(GoodsInfoGoodsInfoActivity.this);
                    }
                    // Rebuilt on each tap so the shared name, text, link and image follow the spec
                    // shown now.
                    shareContent = new ShareContent(3, goods.getGoodsName(), goods.getGoodsDesc(),
                            AppApi.shareDetailGoodsUrl(goods.getGoodsId()), goods.getGoodsCoverImg());// shareUrl
                    shareDialog.showShare(shareContent);
                }
            }
            break;
            case R.id.button1: {
                if (goods != null) {
                    CustomerServiceHelper.startProductChat(this, goods.getGoodsName(),
                            "" + goods.getGoodsCoverImg(), "" + goods.getGoodsDesc(), "" + goods.getPrice(),
                            AppApi.shareDetailGoodsUrl(goods.getGoodsId()));
                }
            }
            break;
            case R.id.button2: {
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(ShoppingCartActivity.class);
                    }
                });
            }
            break;
            // The confirm label set here and in button4 is what the confirm case checks later to
            // choose between buying and adding to the cart.
            case R.id.button3: {
                chooseGoodsLayout.setVisibility(View.VISIBLE);
                confirm.setText("加入购物车");
            }
            break;
            case R.id.button4: {
                //立即购买
                chooseGoodsLayout.setVisibility(View.VISIBLE);
                confirm.setText("立即购买");
            }
            break;

            case R.id.ivDel:
                chooseGoodsLayout.setVisibility(View.GONE);
                break;

            case R.id.btn_minus:
                // Steps down by cumulant and clamps at the minimum order. For example, count 3
                // with step 2 and minimum 2 gives 1, which is reset to 2 with a toast.
                count -= cumulant;
                if (count < purchasingAmount) {
                    count = purchasingAmount;
                    ToastUtils.show("您购买的商品不能小于" + purchasingAmount);
                }

                tvCount.setText("" + count);

                // 总价
                totalPrice = count * price;
                // Two decimals; for example, 3 items at 12.5 show ￥37.50.
                tvAllPrice.setText("￥" + String.format("%.2f", totalPrice));
                break;

            case R.id.tv_count:
                // The dialog opens only when the minimum order fits in stock, since otherwise no
                // quantity could be valid.
                if (purchasingAmount <= stock) {
                    if (countEditDialog == null) {
                        countEditDialog = new GoodsCountEditDialog(this, this);
                    }
                    // The dialog gets the minimum and the count shown; the typed number is checked
                    // later in the dialog_btn_Right case.
                    countEditDialog.setViewData(purchasingAmount, tvCount.getText().toString(), R.string.cancel, R.string.confirm);
                    if (!countEditDialog.isShowing() && !isFinishing()) {
                        countEditDialog.show();
                    }
                }
                break;

            case R.id.btn_add:
                // The upper bound is stock when there is no limit or the limit exceeds stock, and
                // otherwise the limit, so it is the smaller of the two. For example, stock 9 with
                // limit 5 caps at 5, and limit 20 caps at 9. A zero step leaves the count
                // unchanged.
                count += cumulant;
                if (purchaseLimit == 0) {
                    if (count > stock) {// 超过库存
                        count = stock;
                        ToastUtils.show("您购买的商品不能大于" + stock);
                    }
                } else {
                    if (purchaseLimit > stock) {// 超过库存
                        if (count > stock) {
                            count = stock;
                            ToastUtils.show("您购买的商品不能大于" + stock);
                        }
                    } else {// purchaseLimit <= stock（限购数量小于等于库存数量）
                        if (count > purchaseLimit) {
                            count = purchaseLimit;
                            ToastUtils.show("您购买的商品不能大于" + purchaseLimit);
                        }
                    }
                }

                tvCount.setText("" + count);

                // 总价
                totalPrice = count * price;
                tvAllPrice.setText("￥" + String.format("%.2f", totalPrice));
                break;

            case R.id.confirm:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        // Needs loaded goods and a count above 0. The label check matches the
                        // buy-now text, and the add-to-cart label does not match, so it goes to
                        // the cart branch.
                        if (goods != null && count > 0) {
                            if ("立即购买".contains(confirm.getText().toString())) {
                                // 立即购买
                                showProgress();
                                // On success, the SKU and count go as extras to the order
                                // confirmation screen and the chooser closes. On failure, the
                                // server message is shown and the panel stays open.
                                AppApi.buyImmediately(goods.getGoodsSKU(), "" + count, "", "", new ResponseCallback() {
                                    @Override
                                    public void onResponse(ApiResponse apiResponse) {
                                        dismissProgress();
                                        if (apiResponse.isSuccess()) {
                                            Intent intent = new Intent();
                                            intent.putExtra("key_b", goods.getGoodsSKU());
                                            intent.putExtra("key_c", "" + count);
                                            openActivityWithIntent(GoodsOrderConfirmActivity.class, intent);
                                            chooseGoodsLayout.setVisibility(View.GONE);
                                        } else {
                                            ToastUtils.show(apiResponse.getMessage());
                                        }
                                    }
                                });
                            } else {
                                // 加入购物车
                                showProgress();
                                // The response message is shown in both outcomes; only success
                                // refreshes the badge and closes the chooser.
                                AppApi.addToCart(goods.getGoodsSKU(), count, new ResponseCallback() {
                                    @Override
                                    public void onResponse(ApiResponse apiResponse) {
                                        dismissProgress();
                                        if (apiResponse.isSuccess()) {
                                            // 重新加载购物车数量
                                            refreshCartCount();// 购物车数量显示
                                            chooseGoodsLayout.setVisibility(View.GONE);
                                        }
                                        ToastUtils.show(apiResponse.getMessage());
                                    }
                                });
                            }
                        }
                    }
                });
                break;

            case R.id.dialog_btn_Right:
                if (countEditDialog != null) {
                    String goodsNum = countEditDialog.getEditContent();
                    int num = 0;
                    try {
                        // Non-numeric or empty input leaves num at 0, which ends in the
                        // enter-quantity toast and keeps the dialog open.
                        num = Integer.parseInt(goodsNum);
                    } catch (Exception e) {
                    }
                    if (num > 0) {
                        countEditDialog.cancel();
                        // Uses the same upper bound as the plus button. Values at or below the
                        // minimum snap up to the minimum without a toast; for example, minimum 5
                        // with input 3 gives 5.
                        if (num > purchasingAmount) {
                            if (purchaseLimit == 0) {
                                if (num > stock) {
                                    count = stock;
                                    ToastUtils.show("您购买的商品不能大于" + stock);
                                } else {
                                    count = num;
                                }
                            } else {
                                if (purchaseLimit > stock) {
                                    if (num > stock) {
                                        count = stock;
                                        ToastUtils.show("您购买的商品不能大于" + stock);
                                    } else {
                                        count = num;
                                    }
                                } else {
                                    if (num > purchaseLimit) {
                                        count = purchaseLimit;
                                        ToastUtils.show("您购买的商品不能大于" + purchaseLimit);
                                    } else {
                                        count = num;
                                    }
                                }
                            }
                        } else {
                            count = purchasingAmount;
                        }
                        tvCount.setText("" + count);
                        // 总价
                        totalPrice = count * price;
                        tvAllPrice.setText("￥" + String.format("%.2f", totalPrice));
                    } else {
                        ToastUtils.show("请输入商品数量");
                    }
                }
                break;

            case R.id.dialog_btn_Left:
                if (countEditDialog != null) {
                    // Cancel only closes the dialog and leaves count untouched.
                    countEditDialog.cancel();// 取消
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open chooser panel; only the next press leaves the screen.
        if (chooseGoodsLayout.getVisibility() == View.VISIBLE) {
            chooseGoodsLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the goods fragment, which restores its scroll offset each time it becomes
        // visible.
        if (position == 0) {
            goodsDetailFragment.restoreScrollOffset();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
