/*
 * Shows a gift's detail page inside a NestedScrollView: an image banner, name, prices, rating, a
 * comment list and a horizontal row of recommended goods. newInstance puts the goods id in the
 * arguments, onCreateView binds the views, and onViewCreated sizes the banner and icon and creates
 * both adapters, which bindGoodsInfo later fills from a GoodsInfo. The scroll listener and the
 * touch listener share the reachedBottom flag: reaching an edge a second time while the flag is
 * set switches the host activity to page 1. Taps on the comment header or on a recommended item
 * open other activities.
 */
package com.ixtatec.insureexpert.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.GoodsCommentActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoGoodsInfoActivity;
import com.ixtatec.insureexpert.adapter.GoodsCommonAdapter;
import com.ixtatec.insureexpert.adapter.MoldbabyGoodsAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.GoodsInfo;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import java.util.Arrays;
import java.util.List;

/**
 * 商品介绍页
 */
public class GoodsDetailFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,RecycleViewItemListener {
    @BindView(R.id.imgActivity)
    ImageView imgActivity;
    @BindView(R.id.convenientBanner)
    ConvenientBanner banner;
    @BindView(R.id.tv_GoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_GoodsSubTitle)
    TextView tvGoodsSubTitle;
    @BindView(R.id.tv_GoodsCurPrice)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_pj_count)
    TextView tvPjCount;
    @BindView(R.id.tv_hpd)
    TextView tvHpd;
    @BindView(R.id.pj_head_layout)
    RelativeLayout pjHeadLayout;
    @BindView(R.id.pj_head_line)
    View pjHeadLine;
    @BindView(R.id.recyclerView_pl)
    AutofitRecyclerView recyclerViewPl;
    @BindView(R.id.recyclerView_rm)
    RecyclerView recyclerViewRm;

    /**
     * Read from the arguments (0 when the key is absent) and overwritten by bindGoodsInfo; onClick
     * passes it to the comment screen.
     */
    int goodsId=0;
    /**
     * Null until bindGoodsInfo runs, and onClick ignores header taps while it is null.
     */
    private GoodsInfo goodsInfoData=null;
    private GoodsCommonAdapter commentAdapter;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;



    private int scrollOffset=0;
    /**
     * Two-step latch: the first time the page is found at an edge, this is set; the next edge hit
     * while it is set changes the page and clears it.
     */
    private boolean reachedBottom=false;


    /**
     * Must run after onViewCreated, because both adapters are created there and the views are
     * bound in onCreateView; calling it earlier dereferences null fields.
     */
    public void bindGoodsInfo(GoodsInfo data){
        this.goodsInfoData=data;
        Goods info=data.getGoodsInfo();
        goodsId=info.getGoodsId();
        ImageLoader.loadImage(imgActivity,R.drawable.transparent,info.getActivityicon());
        tvGoodsName.setText(info.getGoodsName());
        tvGoodsSubTitle.setText(info.getGoodsDesc());
        tvGoodsCurPrice.setText("￥"+info.getPrice());
        tvOriginalPrice.setText("￥"+info.getOriginalPrice());
        int pjCount=data.getCommentCount();
        tvPjCount.setText("礼品评价（"+pjCount+"）");
        tvHpd.setText(data.getHaopingdu());
        //评论信息可见
        if(pjCount>0) {
            pjHeadLayout.setVisibility(View.VISIBLE);
            pjHeadLine.setVisibility(View.VISIBLE);
        }else{
            pjHeadLayout.setVisibility(View.GONE);
            pjHeadLine.setVisibility(View.GONE);
        }
        List<String> images= Arrays.asList(info.getGoodImgList());
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }
        }, images);
        // With fewer than two images, looping and auto-turning are stopped and both indicator dots
        // become transparent. This undoes the startTurning(2000) call in onViewCreated, which runs
        // before this method.
        if(images.size()<2){
            banner.setCanLoop(false);
            banner.stopTurning();
            banner.setPageIndicator(new int[]{R.drawable.dot_transparent,R.drawable.dot_transparent});
        }
        //推荐礼品的填充
        List<Goods> list=data.getHotList();
        hotGoodsAdapter.setItems(list);
        //评论的填充
        commentAdapter.setItems(data.getCommentList());

    }

    /**
     * The id is stored under "goodsId", which setArguments reads back into goodsId.
     */
    public static GoodsDetailFragment newInstance(int gId){
        GoodsDetailFragment fragment=new GoodsDetailFragment();
        //Bundle传参
        Bundle bundle=new Bundle();
        bundle.putInt("goodsId",gId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Overridden so goodsId is set as soon as arguments are attached, including when newInstance
     * calls this method.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if(null!=args){
            goodsId=args.getInt("goodsId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Created in onViewCreated; bindGoodsInfo and onItemClick rely on it being non-null.
     */
    private MoldbabyGoodsAdapter hotGoodsAdapter =null;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //原价置横线
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        nestedScrollView.setOnTouchListener(this);
        // Records the offset for restoreScrollOffset and drives the reachedBottom latch when the
        // content is scrolled to its end.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Kept for restoreScrollOffset, which restores the position from it.
                GoodsDetailFragment.this.scrollOffset=v.getScrollY();
                if(scrollY==0){
                    LogUtils.error("scrollY "+scrollY+"oldScrollY = "+oldScrollY);
                }


                // Bottom test: the scroll position equals the child's height minus the viewport's
                // height. For example, a 3000 px child in a 1200 px view is at the bottom when
                // scrollY is 1800.
                if(scrollY==(v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight())){
                    //底部回滚的时候
                    if(GoodsDetailFragment.this.reachedBottom){
                        FragmentActivity activity=getActivity();
                        if(activity instanceof GoodsInfoGoodsInfoActivity){
                            ((GoodsInfoGoodsInfoActivity) activity).setCurrentPage(1);
                        }else if(activity instanceof GoodsInfoActivity){
                            ((GoodsInfoActivity) activity).setCurrentPage(1);
                        }
                        GoodsDetailFragment.this.reachedBottom=false;
                    }else {
                        GoodsDetailFragment.this.reachedBottom=true;
                    }
                }else {
                    // Any position other than the bottom resets the latch, so both arrivals must
                    // happen with no scrolling away in between.
                    GoodsDetailFragment.this.reachedBottom=false;
                }


            }
        });
        pjHeadLayout.setOnClickListener(this);
        // Makes the banner square: its height is set to the screen width. The cast assumes the
        // banner's parent is a FrameLayout.
        FrameLayout.LayoutParams banLayoutParams= (FrameLayout.LayoutParams) banner.getLayoutParams();
        int screenWidth= StringUtils.getScreenWidth(getContext());
        banLayoutParams.height=screenWidth;
        banner.setLayoutParams(banLayoutParams);

        // Scales the activity icon with the screen width using integer division. For example, at
        // 1080 px this gives 65*1080/750 = 93 px for both width and height.
        int iconWidth=65*screenWidth/750;

        FrameLayout.LayoutParams iconLayoutParams= (FrameLayout.LayoutParams) imgActivity.getLayoutParams();
        iconLayoutParams.width=iconWidth;
        iconLayoutParams.height=iconWidth;
        imgActivity.setLayoutParams(iconLayoutParams);


        //设置是否显示点指示器

        banner.setPointViewVisible(true);
        //设置自动切换（同时设置了切换时间间隔）
        banner.startTurning(2000);
        //设置两个点图片作为翻页指示器
        banner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
        //设置指示器的方向（左、中、右）
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        banner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

            }
        });
        //允许手动翻页
        banner.setManualPageable(true);


        //下部礼品评论的填充
        GridLayoutManager layoutManager= (GridLayoutManager) recyclerViewPl.getLayoutManager();
        layoutManager.setSpanCount(1);

        recyclerViewPl.setLayoutManager(layoutManager);

        //设置适配器
        commentAdapter=new GoodsCommonAdapter(getContext());
        recyclerViewPl.setAdapter(commentAdapter);
        //推荐的礼品
        hotGoodsAdapter =new MoldbabyGoodsAdapter(getContext(),this);
        hotGoodsAdapter.setMoldMode(true);
        // One span in horizontal orientation lays out the recommended goods as a single row.
        GridLayoutManager layoutManager1=new GridLayoutManager(getContext(),1,GridLayoutManager.HORIZONTAL,false);
        recyclerViewRm.setLayoutManager(layoutManager1);
        recyclerViewRm.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 4 dp of bottom spacing, plus 2 dp on each side of every item, gives 4 dp between
                // neighbouring items.
                int padding= ScreenUtils.dpToPx(GoodsDetailFragment.this.getContext(),4);
                outRect.bottom=padding;
                outRect.left = padding/2;
                outRect.right = padding/2;
            }
        });
        recyclerViewRm.setAdapter(hotGoodsAdapter);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Scrolls back to the last recorded offset minus the padding_10 dimension. For example, an
     * offset of 500 with a 30 px dimension gives 470. Any exception, such as views not yet bound,
     * is logged instead of thrown.
     */
    public void restoreScrollOffset(){

        try {
            nestedScrollView.setScrollY(scrollOffset-getResources().getDimensionPixelOffset(R.dimen.padding_10));
        }catch (Exception e){
            LogUtils.printThrowable(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A header tap opens the comment screen with the goods id, the rating text and the comment
     * count under key_a, key_b and key_c, but only after data has been bound.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pj_head_layout:
                if(goodsInfoData!=null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_a", goodsId);
                    intent.putExtra("key_b", goodsInfoData.getHaopingdu());
                    intent.putExtra("key_c", goodsInfoData.getCommentCount());
                    openActivityWithIntent(GoodsCommentActivity.class, intent);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private int touchStartY=0;

    /**
     * Supplements the scroll listener, because a drag at the top or bottom edge may not produce a
     * scroll change. Returning false lets the NestedScrollView still handle every event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                touchStartY=(int) event.getRawY();
            }
            break;
            case MotionEvent.ACTION_MOVE:
            {
                // A value of 0 means no start was recorded, for example when the gesture's DOWN
                // was not seen, so the first move supplies the start position.
                if(touchStartY==0){
                    touchStartY=(int) event.getRawY();
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            {
                // At release, the edge tests use the scroll view's own scroll position and height
                // against its child's measured height.
                int scrollY=v.getScrollY();
                int height=v.getHeight();
                int scrollViewMeasuredHeight=nestedScrollView.getChildAt(0).getMeasuredHeight();

                int currentY=(int)event.getRawY();
                FragmentActivity activity=getActivity();
                // At the top, the finger must end more than 10 px above where it started. For
                // example, starting at 800 and releasing at 780 gives 20, which counts; the same
                // two-step latch as at the bottom then applies.
                if(scrollY==0&&(touchStartY-currentY)>10){
                    //滚到顶部时
                    if(GoodsDetailFragment.this.reachedBottom){
                        if(activity instanceof GoodsInfoGoodsInfoActivity){
                            ((GoodsInfoGoodsInfoActivity) activity).setCurrentPage(1);
                        }else if(activity instanceof GoodsInfoActivity){
                            ((GoodsInfoActivity) activity).setCurrentPage(1);
                        }
                        GoodsDetailFragment.this.reachedBottom=false;
                    }else {
                        GoodsDetailFragment.this.reachedBottom=true;
                    }
                }else if(scrollY+height==scrollViewMeasuredHeight){//底部回滚的时候
                    if(GoodsDetailFragment.this.reachedBottom){
                        if(activity instanceof GoodsInfoGoodsInfoActivity){
                            ((GoodsInfoGoodsInfoActivity) activity).setCurrentPage(1);
                        }else if(activity instanceof GoodsInfoActivity){
                            ((GoodsInfoActivity) activity).setCurrentPage(1);
                        }
                        GoodsDetailFragment.this.reachedBottom=false;
                    }else {
                        GoodsDetailFragment.this.reachedBottom=true;
                    }
                }
                // Cleared so the next gesture starts fresh and the ACTION_MOVE fallback can detect
                // a missing DOWN.
                touchStartY=0;
            }
            break;
        }
        return false;
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Only clicks on itemLayout views are handled. They open GoodsInfoActivity for the tapped
     * recommended goods, and a null goods entry at that position is skipped.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()){
            case R.id.itemLayout:

                Goods goods= hotGoodsAdapter.getGoodsAt(position);
                if(null!=goods){
                    Intent intent=new Intent();
                    intent.putExtra("key_a", goods.getGoodsId());
                    openActivityWithIntent(GoodsInfoActivity.class,intent);
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /**
     * Banner page holder: createView builds one stretched ImageView per holder and keeps it, and
     * UpdateUI then loads the page's image address into that same view.
     */
    private class BannerImageHolder implements Holder<String> {
        private ImageView imageView;
        @Override
        public void UpdateUI(Context context, int position, String data) {
            loadImage(context,position,data);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        public void loadImage(Context context, int position, String data) {
            ImageLoader.loadImage(imageView,data);
        }
    }


}
