/*
 * Shows the goods under one label as a two-column grid loaded page by page, with three sort
 * headers that each toggle between two orders. onCreate reads the label id and keyword from the
 * intent and the company code from preferences. initView sets up the grid and its loading
 * listener, and initData calls updateChooseState(0), whose list.refresh() asks for the first page.
 * Refresh and each sort click reload page 1 through loadGoods(true), while load-more calls
 * loadGoods(false) for the next page. The callbacks keep pageNumber, totalSize and hasNextPage in
 * step with the adapter and show a hint naming the keyword when nothing is listed.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.GoodsAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.GoodsPage;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class LabelGoodsListActivity extends BaseActivity implements RecycleViewItemListener {

    @BindView(R.id.list)
    XXRecyclerView list;
    @BindView(R.id.choose_tv_a)
    TextView chooseTvA;
    @BindView(R.id.choose_iv_a)
    ImageView chooseIvA;
    @BindView(R.id.choose_layout_a)
    LinearLayout chooseLayoutA;
    @BindView(R.id.choose_tv_b)
    TextView chooseTvB;
    @BindView(R.id.choose_iv_b)
    ImageView chooseIvB;
    @BindView(R.id.choose_layout_b)
    LinearLayout chooseLayoutB;
    @BindView(R.id.choose_tv_c)
    TextView chooseTvC;
    @BindView(R.id.choose_iv_c)
    ImageView chooseIvC;
    @BindView(R.id.choose_layout_c)
    LinearLayout chooseLayoutC;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Label id from the "key_a" extra, passed to searchGoods on every load.
     */
    private String labelId = "";
    /**
     * Keyword from the "key_b" extra, used as the title and inside the empty-list hint.
     */
    private String keyword = "";
    private int companyCode = 0;
    /**
     * Current sort mode, sent to searchGoods with every request. initData resets it to 0, with no
     * header selected, before the first load.
     */
    private int chooseMode = 1;

    // 1/2、3/4、5/6 分别是三个排序选项的两种状态
    private void updateChooseState(int chooseMode) {
        this.chooseMode = chooseMode;
        if (chooseMode == 0)  //初始状态
        {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(false);
            chooseTvC.setSelected(false);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_default);
            chooseIvC.setImageResource(R.mipmap.content_btn_default);
        } else if (chooseMode == 1) {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(false);
            chooseTvC.setSelected(true);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_default);
            chooseIvC.setImageResource(R.mipmap.content_btn_shan);
        } else if (chooseMode == 2) {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(false);
            chooseTvC.setSelected(true);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_default);
            chooseIvC.setImageResource(R.mipmap.content_btn_selected);
        } else if (chooseMode == 3) {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(true);
            chooseTvC.setSelected(false);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_shan);
            chooseIvC.setImageResource(R.mipmap.content_btn_default);
        } else if (chooseMode == 4) {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(true);
            chooseTvC.setSelected(false);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_selected);
            chooseIvC.setImageResource(R.mipmap.content_btn_default);
        } else if (chooseMode == 5) {
            chooseTvA.setSelected(true);
            chooseTvB.setSelected(false);
            chooseTvC.setSelected(false);
            chooseIvA.setImageResource(R.mipmap.content_btn_shan);
            chooseIvB.setImageResource(R.mipmap.content_btn_default);
            chooseIvC.setImageResource(R.mipmap.content_btn_default);
        } else if (chooseMode == 6) {
            chooseTvA.setSelected(true);
            chooseTvB.setSelected(false);
            chooseTvC.setSelected(false);
            chooseIvA.setImageResource(R.mipmap.content_btn_selected);
            chooseIvB.setImageResource(R.mipmap.content_btn_default);
            chooseIvC.setImageResource(R.mipmap.content_btn_default);
        }
        list.refresh();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_list);

        ButterKnife.bind(this);

        // getStringExtra returns null for a missing extra, so labelId or keyword may be null here
        // despite their "" defaults.
        Intent intent = getIntent();
        labelId = intent.getStringExtra("key_a");
        keyword = intent.getStringExtra("key_b");
        companyCode=PreferenceUtils.getInt("company_code");

        setTitleText(keyword);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        chooseLayoutA.setOnClickListener(this);
        chooseLayoutB.setOnClickListener(this);
        chooseLayoutC.setOnClickListener(this);

        goodsAdapter = new GoodsAdapter(this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, 1, false);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets spacing (4dp) of bottom space. An even adapter position gets spacing/2 on
                // the left, and an odd one gets spacing/2 on the right. At density 3, spacing is 12px and the
                // side gap is 6px.
                int spacing = ScreenUtils.dip2px(getApplicationContext(), 4.0F);
                outRect.bottom = spacing;
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = spacing / 2;
                    outRect.right = 0;
                } else {
                    outRect.left = 0;
                    outRect.right = spacing / 2;
                }
            }
        });
        list.setAdapter(goodsAdapter);
        // The loading listener is the only caller of loadGoods: refresh asks for page 1 and
        // load-more for the page after pageNumber.
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadGoods(true);
            }

            @Override
            public void onLoadMore() {
                loadGoods(false);
            }
        });
    }


    /**
     * A click on a header already in its first state switches it to the second; in any other
     * state, including its second, the click selects the first. For header C the modes go 0 → 1 →
     * 2 → 1, and from 2 a click on A gives 5.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.choose_layout_a:
                if (chooseMode == 5) {
                    updateChooseState(6);
                } else
                    updateChooseState(5);
                break;
            case R.id.choose_layout_b:
                if (chooseMode == 3) {
                    updateChooseState(4);
                } else
                    updateChooseState(3);
                break;
            case R.id.choose_layout_c:
                if (chooseMode == 1) {
                    updateChooseState(2);
                } else
                    updateChooseState(1);
                break;
        }
    }

    @Override
    protected void initData() {
        updateChooseState(0);
    }

    /**
     * Created in initView; its item count is what hasNextPage and the empty hint are judged by.
     */
    private GoodsAdapter goodsAdapter = null;
    /**
     * Total from the last non-empty refresh; load-more pages reuse it instead of reading their
     * own.
     */
    private int totalSize;
    /**
     * pageNumber counts the pages shown so far. hasNextPage is recalculated after a non-empty
     * page arrives, and cleared when a refresh returns an empty page.
     */
    private int pageNumber = 1;
    boolean hasNextPage = false;

    /**
     * After a refresh pageNumber is 1, so a load-more with hasNextPage true asks for page 2. With
     * hasNextPage false no request is sent and only the loading state is ended.
     */
    private void loadGoods(final boolean isRefresh) {
        int pageNum = 0;
        if (isRefresh) {
            pageNum = 1;
        } else {
            if (hasNextPage)
                pageNum = pageNumber + 1;
            else {
                list.setAfterFinish();
                return;
            }
        }
        // The mode is captured so the callback can tell whether another sort was picked while this
        // request was out.
        final int requestedMode = chooseMode;
        AppApi.searchGoods(labelId, companyCode, chooseMode, pageNum, new ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {
                // The loading state is ended first, so it stops on every outcome, including the
                // early return below.
                list.setAfterFinish();
                if (!isRefresh && requestedMode != chooseMode) {
                    // The mode was changed during this load, when its refresh could not start.
                    list.refresh();
                    return;
                }
                if (response.isSuccess()) {
                    // A null page from Json.parseObject leaves everything unchanged and falls
                    // through to the hint check.
                    GoodsPage goodsPage = Json.parseObject(response.getData(), GoodsPage.class);
                    if (goodsPage != null) {
                        List<Goods> goods = goodsPage.getList();
                        // A failed response or an empty load-more page leaves the items,
                        // pageNumber, totalSize and hasNextPage as they were.
                        if (goods != null && goods.size() > 0) {
                            // A refresh replaces the items and restarts pageNumber at 1, while a
                            // load-more appends them and advances pageNumber, so it matches the
                            // pages held.
                            if (isRefresh) {
                                totalSize = goodsPage.getTotalSize();
                                pageNumber = 1;
                                goodsAdapter.setItems(goods);
                                // isHaveNextPage weighs totalSize against the number of items now
                                // held.
                                hasNextPage = goodsPage.isHaveNextPage(totalSize, goodsAdapter.getItemCount());
                            } else {
                                pageNumber++;
                                goodsAdapter.appendData(goods);
                                hasNextPage = goodsPage.isHaveNextPage(totalSize, goodsAdapter.getItemCount());
                            }
                        } else if (isRefresh) {
                            pageNumber = 1;
                            goodsAdapter.setItems(new ArrayList<Goods>());
                            hasNextPage = false;
                        }
                    }
                }

                // Runs after every response, successful or not, except the stale load-more that
                // returned early. Example: a refresh for a label with no goods empties the adapter
                // and shows the hint with the keyword.
                if (goodsAdapter.getItemCount() > 0) {
                    tv_hint.setVisibility(View.GONE);
                } else {
                    tv_hint.setVisibility(View.VISIBLE);
                    tv_hint.setText("没有找到与“" + keyword + "”相关的商品");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Only clicks whose view is itemLayout open details. The goods id goes to GoodsInfoActivity as
     * "key_a", and a null item at that position is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.itemLayout) {
            Goods goods = goodsAdapter.getItem(position);
            if (goods != null) {
                Intent intent = new Intent();
                intent.putExtra("key_a", goods.getGoodsId());
                openActivityWithIntent(GoodsInfoActivity.class, intent);
            }
        }
    }

    /**
     * Returns false so long clicks are not consumed.
     */
    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }


}
