/*
 * Shows one shop product with its price, stock, variants and a quantity panel, and lets the user
 * add it to the cart, buy it at once, share it or open product chat. onCreate reads the product
 * id, initView builds the two pages and wires the clicks, and initData calls loadGoodsInfo, whose
 * response feeds bindGoodsInfo; that method fills the views, resets the quantity and passes the
 * data to both fragments. Tapping a different variant tag changes goodsId and repeats the load.
 * bindGoodsInfo sets the quantity rules (floor, cap, stock, step), which the plus, minus and
 * typed-count handlers in onClick share to clamp count and recompute the total. The cart badge is
 * refreshed on every onStart and after a successful add.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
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
 * Every view click set up in initView goes to onClick, and page changes are observed so the first
 * page can restore its scroll position.
 */
public class GoodsInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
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
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.tvGoodsCodeName)
    TextView tvGoodsCodeName;
    @BindView(R.id.tvGoodsCode)
    TextView tvGoodsCode;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvInventory)
    TextView tvInventory;
    @BindView(R.id.tvHotTagName)
    TextView tvHotTagName;
    @BindView(R.id.hotTagView)
    HotTagView hotTagView;
    @BindView(R.id.tvYf)
    TextView tvYf;
    @BindView(R.id.btn_minus)
    Button btnMinus;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.layout_add_minus)
    LinearLayout layoutAddMinus;
    @BindView(R.id.tv_xg)
    TextView tvXg;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.ivGoodsImg)
    ImageView ivGoodsImg;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.chooseGoodsLayout)
    FrameLayout chooseGoodsLayout;

    /**
     * Id of the variant on screen: it starts from the "key_a" intent extra (0 if absent) and is
     * replaced when the user taps a tag for a different variant.
     */
    private int goodsId = 0;

    /**
     * Product from the last successful load, or null until one arrives, so the chat, share and
     * confirm handlers check it first.
     */
    private Goods goods;
    /**
     * Variants from the last load, in the same order as the tag views, so a tag position indexes
     * straight into this list.
     */
    private List<GoodsPro> pros;

    private int cartCount;

    /**
     * Position in pros of the variant whose id equals goodsId, or -1 when none does; buildProTags
     * writes it.
     */
    private int selectedIndex = -1;

    /**
     * Pager pages in order: index 0 is the goods page and index 1 the content page, matching
     * MinePagerAdapter's titles.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Stock from the last load; it bounds count whenever there is no smaller cap.
     */
    private int goodsCount;
    /**
     * Per-purchase cap: 0 means no cap, and a cap larger than stock gives way to stock.
     */
    private int purchaseAmount;
    /**
     * Floor on count: count starts here, and minus or typed values below it are raised to it.
     */
    private int purchasingAmount;
    private int count;

    /**
     * Amount by which each plus or minus press changes count.
     */
    private int cumulant;

    private double price;
    /**
     * count times price, always shown with two decimals.
     */
    private double allPrice;

    /**
     * A null info leaves the whole screen as it was. Because count is reset to the floor below,
     * switching to another variant drops the quantity the user had chosen.
     */
    private void bindGoodsInfo(GoodsInfo info) {
        if (info != null) {

            this.goods = info.getGoodsInfo();

            Glide.with(App.appContext).load(goods.getGoodsCoverImg())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.mipmap.content_zwt1)
                    .placeholder(R.mipmap.content_zwt1)
                    .into(ivGoodsImg);

            goodsCount=goods.getGoodscount();
            cumulant=goods.getCumulant();
            price=goods.getPrice();

            // The double is concatenated as is, so 19.9 shows as ￥19.9 and 20 as ￥20.0, unlike the
            // two-decimal total.
            tvPrice.setText("￥" + price);

            //购物车数量
            cartCount = info.getCarCount();
            // Zero or less hides the badge (INVISIBLE keeps its space); above 99 it collapses, so
            // 120 shows "99+" and 7 shows "7". refreshCartCount applies the same rule.
            if (cartCount <= 0) {
                tvCartCount.setVisibility(View.INVISIBLE);
            } else {
                tvCartCount.setVisibility(View.VISIBLE);
                if (cartCount > 99) {
                    tvCartCount.setText("99+");
                } else {
                    tvCartCount.setText(cartCount + "");
                }
            }

            int stock=goods.getGoodscount();
            purchasingAmount=goods.getPurchasingAmount();
            // Example: stock 150, floor 1 gives the plentiful label; stock 5, floor 10 gives the
            // short label; stock 40, floor 1, or stock 100, floor 100, shows the exact stock.
            if(purchasingAmount<stock&&stock>=100){
                tvInventory.setText("（库存充足）");
            }else if(purchasingAmount>stock){
                tvInventory.setText("（库存不足）");
            }else{
                tvInventory.setText("（库存"+stock+"件）");
            }

            tvGoodsCode.setText(goods.getGoodsSKU()+"");
            tvGoodsName.setText(goods.getGoodsName());

            pros = info.getProlist();

            // The variant heading appears only when at least one variant exists.
            if(pros !=null&&pros.size()>0){
                tvHotTagName.setVisibility(View.VISIBLE);
            }else{
                tvHotTagName.setVisibility(View.GONE);
            }

            // buildProTags must run first. It sets selectedIndex, and selectDefaultTag reads it
            // after the tag views exist.
            hotTagView.setTags(buildProTags());
            selectDefaultTag();

            tvYf.setText("￥"+goods.getGoodspostage());

            purchaseAmount=goods.getPurchaseAmount();
            // With a cap, the label shows the smaller of stock and cap, e.g. cap 20 and stock 8
            // shows 8.
            if(purchaseAmount==0){
                tvXg.setVisibility(View.GONE);
            }else{
                tvXg.setVisibility(View.VISIBLE);
                if(stock<purchaseAmount){
                    tvXg.setText("限购"+stock+"件");
                }else{
                    tvXg.setText("限购"+purchaseAmount+"件");
                }
            }

            count=purchasingAmount;
            tvCount.setText(""+count);

            // Example: count 3 at price 19.9 gives 59.7, shown as ￥59.70.
            allPrice=count*price;
            tvAllPrice.setText("￥"+String.format("%.2f",allPrice));

            // Both fragments are created in initView, so that method must run before any response
            // arrives.
            goodsDetailFragment.bindGoodsInfo(info);

            contentDetailFragment.setGoodsId(goods.getGoodsId());
        }
    }

    /**
     * 生成标签列表，并记录当前商品所在的位置
     */
    private List<String> buildProTags() {
        // Cleared first so an index from the previous variant cannot survive; if several variants
        // match, the last one wins, and if none does the value stays -1.
        selectedIndex = -1;
        List<String> tags = new ArrayList<>();
        if (pros != null) {
            for (int index = 0; index < pros.size(); index++) {
                GoodsPro pro = pros.get(index);
                tags.add(pro.getGoodspro());

                if (pro.getGoodsId() == goodsId) {
                    selectedIndex = index;
                }
            }
        }
        return tags;
    }

    //默认选中
    private void selectDefaultTag() {
        // A value of -1 means the current id is not among the variants, so no tag is preselected.
        if (selectedIndex >= 0) {
            // Tag views are indexed in the same order as pros, because buildProTags built the
            // tags from pros in order.
            HotTagView.TagView view = hotTagView.getTagView(selectedIndex);
            hotTagView.setTagViewSelected(view, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //商品id
        goodsId = getIntent().getIntExtra("key_a", 0);

        setTitleLayoutRes(0);
        setContentView(R.layout.activity_goods_info);
        // Binding must come before initView, which dereferences bound views, and initView before
        // initData, so the fragments exist when the response is bound.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    //定位page
    public void setCurrentPage(int position) {
        // false jumps to the page without the scroll animation.
        viewpager.setCurrentItem(position, false);
    }

    /**
     * Both are null until initView creates them.
     */
    GoodsDetailFragment goodsDetailFragment = null;
    ContentDetailFragment contentDetailFragment = null;

    @Override
    protected void initView() {

        // Both fragments start with the intent's id; later variant changes reach the content page
        // only through setGoodsId in bindGoodsInfo.
        goodsDetailFragment = GoodsDetailFragment.newInstance(goodsId);
        contentDetailFragment = ContentDetailFragment.newInstance(goodsId);

        fragments.add(goodsDetailFragment);
        fragments.add(contentDetailFragment);

        MinePagerAdapter adapter = new MinePagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // The tabs take their labels from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);

        backIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);

        // The quantity panel stays hidden until button3 or button4 opens it.
        chooseGoodsLayout.setVisibility(View.GONE);
        ivDel.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        tvCount.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        confirm.setOnClickListener(this);


        hotTagView.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View itemView, String text, int position) {

                // Clearing every tag and resetting every background before marking the tapped one
                // keeps a single tag selected.
                hotTagView.setSelectTagAll(false);
                hotTagView.replaceItemBackgroundAllColor(getResources().getColor(R.color.main_color), -1);
                HotTagView.TagView view = (HotTagView.TagView) itemView;
                hotTagView.setTagViewSelected(view, true);

                // Reloads only for a different variant. goodsId is updated before the load so
                // buildProTags can match the new variant in the response.
                GoodsPro goodsPro = pros.get(position);
                if (goodsPro != null && goodsId !=goodsPro.getGoodsId()){
                    goodsId = goodsPro.getGoodsId();
                    loadGoodsInfo(goodsId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadGoodsInfo(goodsId);
    }

    /**
     * The parameter shadows the field and does not change it. The progress indicator closes on
     * every response; on failure the old data stays and nothing is shown.
     */
    public void loadGoodsInfo(int goodsId){
        showProgress();
        AppApi.goodsDetails(goodsId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    GoodsInfo info = Json.parseObject(response.getData(), GoodsInfo.class);
                    bindGoodsInfo(info);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, e.g. after returning from the cart, so
        // the badge reflects changes made elsewhere.
        refreshCartCount();
    }

    private void refreshCartCount() {
        AppApi.cartCount(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    String s = response.getData();
                    // Data that isn't numeric leaves the badge unchanged.
                    if (StringUtils.isNumeric(s)) {
                        cartCount = Integer.parseInt(s);
                        if (cartCount <= 0) {
                            tvCartCount.setVisibility(View.INVISIBLE);
                        } else {
                            tvCartCount.setVisibility(View.VISIBLE);
                            if (cartCount > 99) {
                                tvCartCount.setText("99+");
                            } else {
                                tvCartCount.setText(cartCount + "");
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:  //返回键
                onBackPressed();
                break;
            case R.id.button1: //在线客服
                if (goods != null) {
                    // Values are joined to "", so a null field becomes the text "null".
                    CustomerServiceHelper.startProductChat(this, goods.getGoodsName(), "" + goods.getGoodsCoverImg(),
                            "" + goods.getGoodsDesc(), "" + goods.getPrice(), AppApi.shareDetailGoodsUrl(goods.getGoodsId()));
                }
                break;
            case R.id.button2: //购物车
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(ShoppingCartActivity.class);
                    }
                });
                break;
            case R.id.button3: //加入购物车
                // Both buttons open the same panel and differ only in the confirm label, from
                // which the confirm handler chooses its action.
                chooseGoodsLayout.setVisibility(View.VISIBLE);
                confirm.setText("加入购物车");
                break;
            case R.id.button4: //立即购买
                chooseGoodsLayout.setVisibility(View.VISIBLE);
                confirm.setText("立即购买");
                break;
            case R.id.right_iv: //分享
                if (goods != null) {
                    // The dialog is built on first use and reused, while the content is rebuilt
                    // each time so it shows the current variant.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(this);
                    }
                    shareContent = new ShareContent(
                            3
                            , goods.getGoodsName()
                            , goods.getGoodsDesc()
                            , AppApi.shareDetailGoodsUrl(goods.getGoodsId())
                            , goods.getGoodsCoverImg());
                    shareDialog.showShare(shareContent);
                }
                break;
            case R.id.ivDel:
                chooseGoodsLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_minus: //减
                // Example: floor 10, step 5, count 20 becomes 15; at count 10 it would become 5,
                // so it is raised back to 10 with a toast.
                count-=cumulant;
                if(count<purchasingAmount){
                    count=purchasingAmount;
                    ToastUtils.show("您购买的商品不能小于"+purchasingAmount);
                }
                tvCount.setText(""+count);
                allPrice=count*price;
                tvAllPrice.setText("￥"+String.format("%.2f",allPrice));
                break;
            case R.id.tv_count: //输入数量
                // The dialog opens only when the floor fits within stock; the dialog is then
                // prefilled with the current count text.
                if(purchasingAmount<=goodsCount){
                    if(countEditDialog==null){
                        countEditDialog=new GoodsCountEditDialog(this,this);
                    }
                    countEditDialog.setViewData(purchasingAmount,tvCount.getText().toString(),R.string.cancel,R.string.confirm);
                    if (!countEditDialog.isShowing()&&!isFinishing()) countEditDialog.show();
                }
                break;
            case R.id.btn_add: //加
                // Example: no cap, stock 12, step 5, count 10 becomes 15 and is clamped to 12; cap
                // 20, stock 50, count 18 becomes 23 and is clamped to 20; cap 60, stock 50 clamps
                // at 50.
                count+=cumulant;
                if(purchaseAmount==0){
                    if(count>goodsCount){
                        count=goodsCount;
                        ToastUtils.show("您购买的商品不能大于"+goodsCount);
                    }
                }else{
                    if(purchaseAmount>goodsCount){
                        if(count>goodsCount){
                            count=goodsCount;
                            ToastUtils.show("您购买的商品不能大于"+goodsCount);
                        }
                    }else{
                        if(count>purchaseAmount){
                            count=purchaseAmount;
                            ToastUtils.show("您购买的商品不能大于"+purchaseAmount);
                        }
                    }
                }
                tvCount.setText(""+count);
                allPrice=count*price;
                tvAllPrice.setText("￥"+String.format("%.2f",allPrice));
                break;
            case R.id.confirm: //确认
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        // Needs a loaded product and a positive count, which can be 0 when the
                        // floor is 0.
                        if(goods != null&&count>0){
                            // The buy-now path runs when the label is contained in the buy-now
                            // text that button4 sets; any other label, such as the one button3
                            // sets, adds to the cart.
                            if("立即购买".contains(confirm.getText().toString())){
                                showProgress();
                                // The count is sent as a string with two empty trailing arguments;
                                // on success the order screen gets the SKU under "key_b" and the
                                // count as a string under "key_c".
                                AppApi.buyImmediately(goods.getGoodsSKU(), count + "", "", "", new ResponseCallback() {
                                    @Override
                                    public void onResponse(ApiResponse response) {
                                        dismissProgress();
                                        if (response.isSuccess()) {
                                            Intent intent = new Intent();
                                            intent.putExtra("key_b",goods.getGoodsSKU());
                                            intent.putExtra("key_c",count+"");
                                            openActivityWithIntent(GoodsOrderConfirmActivity.class,intent);

                                            chooseGoodsLayout.setVisibility(View.GONE);
                                        } else {
                                            ToastUtils.show(response.getMessage());
                                        }
                                    }
                                });
                            }else{
                                showProgress();
                                AppApi.addToCart(goods.getGoodsSKU(), count, new ResponseCallback() {
                                    @Override
                                    public void onResponse(ApiResponse response) {
                                        dismissProgress();
                                        if (response.isSuccess()) {
                                            refreshCartCount();
                                            chooseGoodsLayout.setVisibility(View.GONE);
                                        }
                                        // The server message is shown whether the add succeeded or
                                        // not.
                                        ToastUtils.show(response.getMessage());
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            // Confirm button of the count dialog, handled in this same switch. Unparsable text or
            // a value of 0 or less keeps the dialog open and asks for a quantity.
            case R.id.dialog_btn_Right:
                if (countEditDialog != null) {
                    String content=countEditDialog.getEditContent();
                    // This local shadows the stock field, so this.goodsCount below means stock.
                    int goodsCount=0;
                    try{
                        goodsCount=Integer.parseInt(content);
                    }catch (Exception e){

                    }
                    if (goodsCount > 0) {
                        countEditDialog.cancel();
                        // Applies the same caps as plus, and a value at or below the floor resets
                        // to the floor. Examples: floor 10, input 7 gives 10; no cap, stock 50,
                        // input 80 gives 50 with a toast; cap 20, stock 50, input 15 gives 15.
                        if(goodsCount>purchasingAmount){
                            if(purchaseAmount==0){
                                if(goodsCount>this.goodsCount){
                                    count=this.goodsCount;
                                    ToastUtils.show("您购买的商品不能大于"+this.goodsCount);
                                }else{
                                    count=goodsCount;
                                }
                            }else{
                                if(purchaseAmount>this.goodsCount){
                                    if(goodsCount> this.goodsCount){
                                        count= this.goodsCount;
                                        ToastUtils.show("您购买的商品不能大于"+this.goodsCount);
                                    }else{
                                        count=goodsCount;
                                    }
                                }else{
                                    if(goodsCount>purchaseAmount){
                                        count=purchaseAmount;
                                        ToastUtils.show("您购买的商品不能大于"+purchaseAmount);
                                    }else{
                                        count=goodsCount;
                                    }
                                }
                            }
                        }else{
                            count=purchasingAmount;
                        }
                        tvCount.setText(""+count);
                        allPrice=count*price;
                        tvAllPrice.setText("￥"+String.format("%.2f",allPrice));
                    } else {
                        ToastUtils.show("请输入商品数量");
                    }
                }
                break;
            // The dialog's other button only closes it.
            case R.id.dialog_btn_Left:
                if (countEditDialog != null) {
                    countEditDialog.cancel();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open quantity panel first and leaves the screen only on the next press.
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
        // Only the first page, the goods page, has a scroll position to restore.
        if (position == 0) {
            goodsDetailFragment.restoreScrollOffset();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class MinePagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles are read by position beside fragments, so a page added to fragments needs a title
         * here or getPageTitle goes out of bounds.
         */
        String[] titles = {"商品", "详情"};

        public MinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * shareContent is replaced on every share; both dialogs are built on first use and reused
     * after that.
     */
    private ShareContent shareContent = null;
    private ShareDialog shareDialog = null;
    private GoodsCountEditDialog countEditDialog=null;
}
