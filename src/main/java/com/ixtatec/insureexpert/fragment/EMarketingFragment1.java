/*
 * Shows a shop home screen that stacks server-defined banner sections above a paged two-column
 * goods grid, all inside one vlayout RecyclerView. Creating the screen, a swipe refresh or a
 * company change calls loadGoodsTypes, which rebuilds the banner adapters and then calls
 * loadGoods(false) for page one. A scroll listener calls loadGoods(true) when the last goods item
 * comes into view while hasNextPage is true. The chosen company's name and code are held in fields
 * mirrored to preferences, and refreshCompanyInfo reloads them before each goods request so it
 * uses the current code; onResume also refreshes the cart badge.
 */
package com.ixtatec.insureexpert.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.CompanyListActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsCategoryActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsSearchActivity;
import com.ixtatec.insureexpert.activity.shop.ShoppingCartActivity;
import com.ixtatec.insureexpert.adapter.GoodsHeadHomeAdapter;
import com.ixtatec.insureexpert.adapter.GoodsHomeAdapter;
import com.ixtatec.insureexpert.adapter.GoodsTypeAdapter;
import com.ixtatec.insureexpert.model.GoodsPage;
import com.ixtatec.insureexpert.model.been.shop.Company;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.GoodsTypeGroup;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import java.util.LinkedList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class EMarketingFragment1 extends BaseFragment implements View.OnClickListener {

	private TextView titleView;
	private ImageView cartIconView;
	private TextView cartCountView;
	private SwipeRefreshLayout refreshLayout;
	private AutofitRecyclerView goodsRecyclerView;
	/**
	 * The only adapter set on the RecyclerView: banner adapters come first, and loadGoods appends
	 * the header and goods adapters after them.
	 */
	private DelegateAdapter delegateAdapter = null;
	/**
	 * Stays null until a first page with goods arrives, and the scroll listener ignores events
	 * until then.
	 */
	private GoodsHomeAdapter goodsAdapter = null;
	private GoodsHeadHomeAdapter goodsHeadAdapter = null;

	/**
	 * Holds only the banner adapters; loadGoodsTypes rebuilds it and hands it to setAdapters.
	 */
	List<DelegateAdapter.Adapter> adapters = new LinkedList();

	public EMarketingFragment1() {
	}

	public static EMarketingFragment1 newInstance() {
		return new EMarketingFragment1();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_emarketing1, container, false);
		rootView.findViewById(R.id.left_iv).setOnClickListener(this);
		rootView.findViewById(R.id.right_iv).setOnClickListener(this);
		titleView = (TextView) rootView.findViewById(R.id.title_tv);
		// Shows the field's default name here, because refreshCompanyInfo has not run yet;
		// onResume replaces it with the stored name.
		titleView.setText(companyName);
		titleView.setOnClickListener(this);
		cartIconView = (ImageView) rootView.findViewById(R.id.shopping_cart_iv);
		cartIconView.setOnClickListener(this);
		cartCountView = (TextView) rootView.findViewById(R.id.goods_count_tv);
		// The badge stays hidden until refreshCartCount reports a positive count.
		cartCountView.setVisibility(View.INVISIBLE);

		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is stopped by the first-page goods callback, or by a failed banner
				// request.
				refreshLayout.setRefreshing(true);
				loadGoodsTypes();
			}
		});

		goodsRecyclerView = (AutofitRecyclerView) rootView.findViewById(R.id.recyclerView);
		// 设置LayoutManager
		VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
		goodsRecyclerView.setLayoutManager(virtualLayoutManager);
		// 设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建View）
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		goodsRecyclerView.setRecycledViewPool(viewPool);
		// Only view type 0 gets a pool of up to 20 views; every other view type keeps the default
		// pool size.
		viewPool.setMaxRecycledViews(0, 20);

		// 设置适配器
		delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
		goodsRecyclerView.setAdapter(delegateAdapter);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 加载商品
		refreshLayout.setRefreshing(true);
		// The first load starts here, once onCreateView has set up the views it writes to; the
		// scroll listener is attached after it.
		loadGoodsTypes();
		setupScrollListener();
	}

	/**
	 * 加载商品分类数据
	 */
	public void loadGoodsTypes() {
		AppApi.homeBanner(new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				// The reply can arrive after the fragment has left its activity; returning early
				// keeps it from touching views or a null context.
				if (!isAdded()) {
					return;
				}
				if (response.isSuccess()) {
					List<GoodsTypeGroup> datas = Json.parseArray(response.getData(), GoodsTypeGroup.class);
					// On a null or empty list, adapters is not cleared, so the setAdapters call
					// below reapplies the banners from the previous load.
					if (datas != null && datas.size() > 0) {
						adapters.clear();
						delegateAdapter.clear();
						for (int i = 0; i < datas.size(); i++) {
							GoodsTypeGroup data = datas.get(i);
							int bannerType = data.getBannerType();
							// bannerType picks the layout: 0 to 4 build a one-plus-N section and 5
							// a three-column grid. Any other value adds nothing, so that group is
							// not shown. The first section sits flush at the top, and each later
							// one gets an 8dp top margin.
							switch (bannerType) {
								case 0:
									OnePlusNLayoutHelper helper1 = new OnePlusNLayoutHelper();
									helper1.setBgColor(0xF1F1F1);
									if (i == 0) {
										helper1.setMargin(0, 0, 0, 0);
									} else {
										helper1.setMargin(0, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0);
									}
									adapters.add(new GoodsTypeAdapter(getActivity(), helper1, data));
									break;
								case 1:
									OnePlusNLayoutHelper helper21 = new OnePlusNLayoutHelper();
									helper21.setBgColor(0xF1F1F1);
									if (i == 0) {
										helper21.setMargin(0, 0, 0, 0);
									} else {
										helper21.setMargin(0, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0);
									}
									adapters.add(new GoodsTypeAdapter(getContext(), helper21, data));
									break;
								case 2:
									OnePlusNLayoutHelper helper22 = new OnePlusNLayoutHelper();
									helper22.setBgColor(0xF1F1F1);
									if (i == 0) {
										helper22.setMargin(0, 0, 0, 0);
									} else {
										helper22.setMargin(0, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0);
									}
									adapters.add(new GoodsTypeAdapter(getContext(), helper22, data));
									break;
								case 3:
									OnePlusNLayoutHelper helper23 = new OnePlusNLayoutHelper();
									helper23.setBgColor(0xF1F1F1);
									if (i == 0) {
										helper23.setMargin(0, 0, 0, 0);
									} else {
										helper23.setMargin(0, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0);
									}
									// The weights are written as multiples of ten, giving 40, 60
									// and 60 for the section's columns.
									helper23.setColWeights(new float[]{4f * 10, 6f * 10, 6f * 10});
									adapters.add(new GoodsTypeAdapter(getContext(), helper23, data));
									break;
								case 4:
									OnePlusNLayoutHelper helper24 = new OnePlusNLayoutHelper();
									helper24.setBgColor(0xF1F1F1);
									if (i == 0) {
										helper24.setMargin(0, 0, 0, 0);
									} else {
										helper24.setMargin(0, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0);
									}
									// Here the four columns get weights of 30, 35, 35 and 70.
									helper24.setColWeights(new float[]{3f * 10, 3.5f * 10, 3.5f * 10, 7f * 10});
									adapters.add(new GoodsTypeAdapter(getContext(), helper24, data));
									break;
								case 5:
									GridLayoutHelper gridHelper = new GridLayoutHelper(3);
									gridHelper.setBgColor(0xF1F1F1);
									if (i == 0) {
										gridHelper.setMargin(0, 0, 0, 0);
									} else {
										gridHelper.setMargin(0, ScreenUtils.dip2px(getContext(), 8.0F), 0, 0);
									}
									adapters.add(new GoodsTypeAdapter(getContext(), gridHelper, data));
									break;
								default:
									break;
							}
						}
					}
					// This replaces the delegate's adapters with the banner list. That drops the
					// header and goods adapters from the last load, and loadGoods(false) then
					// appends new or old ones after the banners. The page-end check relies on goods
					// staying last.
					delegateAdapter.setAdapters(adapters);
					loadGoods(false);
				} else {
					// On failure the current banners stay and goods are not reloaded; only the
					// spinner is stopped.
					refreshLayout.setRefreshing(false);
				}
			}
		});
	}

	// 记录总条数
	private int totalSize;
	// 当前页码
	private int currentPage = 1;
	/**
	 * Set from GoodsPage.isHaveNextPage after each page, and read by the scroll listener to decide
	 * whether to fetch more.
	 */
	boolean hasNextPage = false;

	private void setupScrollListener() {
		goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// 记录最后可见条目的位置
			int lastVisiblePosition;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (goodsAdapter == null) {
					return;
				}
				// 当不滚动时
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					int totalItemCount = delegateAdapter.getItemCount();
					int totalGoods = goodsAdapter.getItemCount();
					// Converts the last visible position into a count of goods on screen, by
					// subtracting the items that come before the goods adapter. Example: with 10
					// items in total and 6 goods, 4 items come first, so a last visible position
					// of 9 gives 9 - 4 + 1 = 6. That equals the goods count, so the next page
					// loads.
					int visiableGoodMax = lastVisiblePosition - (totalItemCount - totalGoods) + 1;
					// 最后一条商品可见且还有下一页时
					if (visiableGoodMax == totalGoods && hasNextPage) {
						// 触发加载下一页
						loadGoods(true);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				// lastVisiblePosition changes only for these two manager types; for any other it
				// keeps its last value, starting at 0.
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
					lastVisiblePosition = linearManager.findLastVisibleItemPosition();
				} else if (layoutManager instanceof GridLayoutManager) {
					// This is the project's own GridLayoutManager, not the support library one.
					com.ixtatec.insureexpert.view.GridLayoutManager gm = (com.ixtatec.insureexpert.view.GridLayoutManager) layoutManager;
					lastVisiblePosition = gm.findLastVisibleItemPosition();
				}
			}
		});
	}

	/**
	 * 加载商品
	 *
	 * @param loadMore 是否加载下一页
	 */
	public void loadGoods(boolean loadMore) {
		// Captures the page number at the time of the request. Example: two load-more calls both
		// capture page 1; the first reply moves currentPage to 2, so the second reply no longer
		// matches and is dropped. First-page replies are never dropped by this check.
		int tmpPage = currentPage;
		int targetPage = loadMore ? currentPage + 1 : 1;
		// Reloads companyCode from preferences so the request uses the company chosen last.
		refreshCompanyInfo();
		AppApi.shopListRecommend(targetPage, companyCode, new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				// A page that comes after another load of it, or after the screen is left, is dropped.
				if (!isAdded() || loadMore && tmpPage != currentPage) {
					return;
				}
				// Remembers the goods adapter in use before this reply. When a first page builds a
				// new adapter, the identity test below fails and the re-add is skipped, because
				// the new adapters were just added.
				GoodsHomeAdapter shownGoods = goodsAdapter;
				if (!loadMore) {
					refreshLayout.setRefreshing(false);
				}
				if (response.isSuccess()) {
					GoodsPage datas = Json.parseObject(response.getData(), GoodsPage.class);
					if (datas != null) {
						List<Goods> goodsList = datas.getList();
						if (goodsList != null && goodsList.size() > 0) {
							if (!loadMore) {
								currentPage = 1;
								totalSize = datas.getTotalSize();
								hasNextPage = datas.isHaveNextPage(totalSize, goodsList.size());

								OnePlusNLayoutHelper helper1 = new OnePlusNLayoutHelper();
								helper1.setBgColor(0xF1F1F1);
								// The header is rebuilt on each fresh load and added before the
								// grid, which keeps the goods adapter last.
								goodsHeadAdapter = new GoodsHeadHomeAdapter(getContext(), helper1);
								delegateAdapter.addAdapter(goodsHeadAdapter);

								GridLayoutHelper helper = new GridLayoutHelper(2);
								helper.setWeights(new float[]{50f, 50f});
								helper.setBgColor(0xF1F1F1);
								helper.setGap(3);
								helper.setHGap(5);
								helper.setVGap(5);
								goodsAdapter = new GoodsHomeAdapter(getContext(), helper, goodsList);
								delegateAdapter.addAdapter(goodsAdapter);
							} else {
								// The page advances only when a page with goods arrives. An empty
								// page leaves currentPage and hasNextPage unchanged, so reaching
								// the end again retries the same page.
								currentPage += 1;
								goodsAdapter.addGoods(goodsList);
								// Checks for more pages against the number of goods now shown, not
								// against the size of this page.
								hasNextPage = datas.isHaveNextPage(totalSize, goodsAdapter.getItemCount());
							}
						}
					}
				}
				// This runs even when the request failed or the list was empty, so any goods
				// already shown stay in place. loadGoodsTypes dropped them before a first-page
				// load, so they are added back when it brought none.
				if (goodsAdapter != null) {
					if (!loadMore && goodsAdapter == shownGoods) {
						delegateAdapter.addAdapter(goodsHeadAdapter);
						delegateAdapter.addAdapter(goodsAdapter);
					}
					goodsAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.left_iv:
				openActivity(GoodsCategoryActivity.class);
				break;
			case R.id.right_iv:
				openActivity(GoodsSearchActivity.class);
				break;
			case R.id.shopping_cart_iv:
				// The cart opens only by way of runIfLoggedIn; the other targets open directly.
				runIfLoggedIn(new Runnable() {
					@Override
					public void run() {
						openActivity(ShoppingCartActivity.class);
					}
				});
				break;
			case R.id.title_tv:
				Intent intent = new Intent(getActivity(), CompanyListActivity.class);
				// The chosen company comes back in onActivityResult under companyRequestCode.
				startActivityForResult(intent, companyRequestCode);
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every return to the screen, so a company stored elsewhere and the cart count are
		// picked up each time.
		refreshCompanyInfo();
		refreshCartCount();
	}

	private void refreshCartCount() {
		AppApi.cartCount(new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				if (response.isSuccess()) {
					String count = response.getData();
					// Data that is not numeric leaves the badge unchanged. A count of 0 or less
					// hides it, 5 shows "5" and 150 shows "99+".
					if (StringUtils.isNumeric(count)) {
						int num = Integer.parseInt(count);
						if (num <= 0) {
							cartCountView.setVisibility(View.INVISIBLE);
						} else {
							cartCountView.setVisibility(View.VISIBLE);
							if (num > 99) {
								cartCountView.setText("99+");
							} else {
								cartCountView.setText(num + "");
							}
						}
					}
				}
			}
		});
	}

	// 选择保险公司的请求码
	private final int companyRequestCode = 20000;
	private String companyName = "平安人寿";
	/**
	 * These defaults stay in use until preferences hold a company name; refreshCompanyInfo saves
	 * them whenever the stored name is empty.
	 */
	private int companyCode = 2;

	public void refreshCompanyInfo() {
		String name = PreferenceUtils.getString("company_name");
		int code = PreferenceUtils.getInt("company_code");
		// Only a non-empty stored name replaces the fields, and the stored code is taken along
		// with it.
		if (!TextUtils.isEmpty(name)) {
			companyName = name;
			companyCode = code;
			titleView.setText(name);
		} else {
			Company company = new Company();
			company.setName(companyName);
			company.setCode(companyCode);
			PreferenceUtils.saveCompany(company);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private ShareDialog shareDialog = null;

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == companyRequestCode
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// A missing extra or an empty name leaves the current company fields as they are.
				Company company = (Company) data.getSerializableExtra("key_a");
				if (company != null) {
					String name = company.getName();
					int code = company.getCode();
					if (!TextUtils.isEmpty(name)) {
						companyName = name;
						companyCode = code;
						titleView.setText(name);
					}
				}
			}
			// The reload runs on any OK result, even one without a company. It then reaches
			// refreshCompanyInfo through loadGoods, which reloads the fields from preferences
			// before the goods request.
			loadGoodsTypes();
		}
	}

}
