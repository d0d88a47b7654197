/*
 * Shows a two-column, paged grid of shop goods that match a search keyword, with three sort
 * headers that each toggle between two sort codes. onCreate reads the keyword from the launching
 * intent and a company code from preferences. initView then wires the headers, the grid and the
 * refresh/load-more listener, and initData applies sort code 0, whose list.refresh() starts the
 * first load through that listener. Every sort change goes through selectSort, so results reload
 * from page 1 with the new sortType. loadGoods shares pageIndex, hasMore and totalCount between
 * refresh and load-more responses, and tapping an item opens GoodsInfoActivity with that goods id.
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

public class GoodsListActivity extends BaseActivity implements RecycleViewItemListener {

    /**
     * Search keyword from the "key_a" intent extra. It is sent with every request, used as the
     * screen title, and placed in the empty-result hint.
     */
    private String keyword = "";
    private int companyCode = 0;
    /**
     * Sort code sent to the search API: 0 selects no header, 1/2 belong to header C, 3/4 to header
     * B and 5/6 to header A. initData replaces the initial 1 with 0 before the first request is
     * made.
     */
    private int sortType = 1;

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
    @BindView(R.id.list)
    XXRecyclerView list;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    private GoodsAdapter goodsAdapter=null;

    /**
     * Stores the code, then redraws the three headers. The header owning the code gets its text
     * selected and shows content_btn_shan for the odd code or content_btn_selected for the even
     * code, and the other two headers return to default. Code 0 resets all three. A value outside
     * 0–6 leaves the visuals unchanged but is still stored and sent. The closing refresh makes
     * every sort change reload from page 1.
     */
    private void selectSort(int sort) {
        sortType = sort;
        if (sortType == 0) {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(false);
            chooseTvC.setSelected(false);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_default);
            chooseIvC.setImageResource(R.mipmap.content_btn_default);
        } else if (sortType == 1) {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(false);
            chooseTvC.setSelected(true);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_default);
            chooseIvC.setImageResource(R.mipmap.content_btn_shan);
        } else if (sortType == 2) {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(false);
            chooseTvC.setSelected(true);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_default);
            chooseIvC.setImageResource(R.mipmap.content_btn_selected);
        } else if (sortType == 3) {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(true);
            chooseTvC.setSelected(false);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_shan);
            chooseIvC.setImageResource(R.mipmap.content_btn_default);
        } else if (sortType == 4) {
            chooseTvA.setSelected(false);
            chooseTvB.setSelected(true);
            chooseTvC.setSelected(false);
            chooseIvA.setImageResource(R.mipmap.content_btn_default);
            chooseIvB.setImageResource(R.mipmap.content_btn_selected);
            chooseIvC.setImageResource(R.mipmap.content_btn_default);
        } else if (sortType == 5) {
            chooseTvA.setSelected(true);
            chooseTvB.setSelected(false);
            chooseTvC.setSelected(false);
            chooseIvA.setImageResource(R.mipmap.content_btn_shan);
            chooseIvB.setImageResource(R.mipmap.content_btn_default);
            chooseIvC.setImageResource(R.mipmap.content_btn_default);
        } else if (sortType == 6) {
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
        // The same "key_a" extra name is used by onItemClick to pass a goods id to
        // GoodsInfoActivity, so there it carries a different kind of value.
        keyword = getIntent().getStringExtra("key_a");
        companyCode = PreferenceUtils.getInt("company_code");
        setTitleText(keyword);
        // initView must run before initData, because selectSort touches the header views and
        // triggers a refresh that needs the adapter and loading listener in place.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // The activity is the click listener for all three headers, and onClick tells them apart
        // by view id.
        chooseLayoutA.setOnClickListener(this);
        chooseLayoutB.setOnClickListener(this);
        chooseLayoutC.setOnClickListener(this);

        goodsAdapter = new GoodsAdapter(this, this);

        GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        list.setLayoutManager(manager);
        // Each cell gets a bottom gap of 4dp converted to pixels, plus half that gap on one side
        // only: even adapter positions get it on the left, odd ones on the right. For example,
        // where 4dp is 12px, every cell has bottom 12, even cells have left 6, odd cells have
        // right 6, and nothing is added between the two columns.
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int offset = ScreenUtils.dip2px(getApplicationContext(), 4.0F);
                outRect.bottom = offset;
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = offset / 2;
                    outRect.right = 0;
                } else {
                    outRect.left = 0;
                    outRect.right = offset / 2;
                }

            }
        });
        list.setAdapter(goodsAdapter);
        // Pull-to-refresh and scroll-to-end both call loadGoods and differ only in the refresh
        // flag.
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


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping the header that already holds the odd code switches it to the even one. Any
        // other tap selects that header's odd code. For example, with sortType 5, tapping A gives
        // 6, tapping A again gives 5, and tapping C then gives 1.
        switch (v.getId()) {
            case R.id.choose_layout_a:
                if (sortType == 5) {
                    selectSort(6);
                } else {
                    selectSort(5);
                }
                break;
            case R.id.choose_layout_b:
                if (sortType == 3) {
                    selectSort(4);
                } else {
                    selectSort(3);
                }
                break;
            case R.id.choose_layout_c:
                if (sortType == 1) {
                    selectSort(2);
                } else {
                    selectSort(1);
                }

                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // Code 0 deselects every header, and its refresh sends the first search request.
        selectSort(0);
    }

    /**
     * Total result count from the last non-empty refresh. Load-more responses reuse it when
     * computing hasMore.
     */
    private int totalCount;
    /**
     * Number of the last page shown. A non-empty refresh resets it to 1, and each non-empty
     * load-more adds 1.
     */
    private int pageIndex = 1;
    /**
     * Stays false until a refresh reports further pages, so a load-more before the first results
     * only stops the loading footer.
     */
    boolean hasMore = false;


    /**
     * A refresh always asks for page 1. A load-more asks for pageIndex + 1, or, when hasMore is
     * false, only ends the loading indicator and sends nothing. pageIndex advances only when a
     * response carries goods, so a failed load-more asks for the same page next time. For example,
     * after a refresh and two successful load-mores, pageIndex is 3 and the next request is for
     * page 4.
     */
    private void loadGoods(final boolean refresh) {
        int pageNo = pageIndex;
        if (refresh) {
            pageNo = 1;
        } else if (!hasMore) {
            list.setAfterFinish();
            return;
        } else {
            pageNo = pageIndex + 1;
        }
        // Captures the sort in use at request time, so the callback can tell whether it changed
        // while the request was in flight.
        final int requestedSort = sortType;
        AppApi.searchShop(keyword, companyCode, sortType, pageNo, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Ends the refresh or load-more indicator for every response, including failures,
                // before any early return.
                list.setAfterFinish();
                if (!refresh && requestedSort != sortType) {
                    // The sort was changed during this load, when its refresh could not start.
                    list.refresh();
                    return;
                }
                // A failed response, or data that parses to no page, leaves the items and paging
                // state as they were. Only the hint below is re-evaluated.
                if (response.isSuccess()) {
                    GoodsPage page = Json.parseObject(response.getData(), GoodsPage.class);
                    if (page != null) {
                        List<Goods> goodses = page.getList();
                        if (goodses != null && goodses.size() > 0) {
                            if (refresh) {
                                totalCount = page.getTotalSize();
                                pageIndex = 1;
                                goodsAdapter.setItems(goodses);
                                // Derived from the page total and the number of items now held by
                                // the adapter.
                                hasMore = page.isHaveNextPage(totalCount, goodsAdapter.getItemCount());
                            } else {
                                pageIndex++;
                                goodsAdapter.appendData(goodses);
                                hasMore = page.isHaveNextPage(totalCount, goodsAdapter.getItemCount());
                            }
                        } else if (refresh) {
                            pageIndex = 1;
                            goodsAdapter.setItems(new ArrayList<Goods>());
                            hasMore = false;
                        }
                    }
                }
                // Re-evaluated after every response, so the hint appears whenever the adapter is
                // empty, including after a failed first load.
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
    public void onItemClick(int layoutPosition) {

    }

    @Override
    public boolean onItemLongClick(int layoutPosition) {
        return false;
    }

    /**
     * Only taps on the item layout open details, with the goods id passed as "key_a". A null item
     * from getItem is ignored.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.itemLayout:
                Goods goods = goodsAdapter.getItem(position);
                if(goods!=null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_a",goods.getGoodsId());
                    openActivityWithIntent(GoodsInfoActivity.class,intent);
                }
                break;
        }
    }
}
