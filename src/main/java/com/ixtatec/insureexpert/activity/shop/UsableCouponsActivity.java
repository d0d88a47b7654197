/*
 * Lists the coupons the server reports as usable for a coupon type given by the caller, lets the
 * user redeem a code, and returns the coupon the user taps. The list is filled only by onRefresh,
 * which runs whenever the recycler view is refreshed: once at start and again after a code is
 * redeemed. Tapping a row ends the screen with RESULT_OK and the coupon in the key_a extra.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.CouponsAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Coupons;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
* 功能：可用优惠券
*/
public class UsableCouponsActivity extends BaseActivity implements
		RecycleViewItemListener, XRecyclerView.LoadingListener {

	/**
	 * Read from the key_a int extra of the starting intent (0 when absent) and passed unchanged to
	 * searchValidCoupon.
	 */
	int couponType = 0;
	@BindView(R.id.etCoupon)
	EditText etCoupon;// 兑换码
	@BindView(R.id.btn_dh)
	Button btnDh;// 兑换按钮
	@BindView(R.id.layout_dh)
	RelativeLayout layoutDh;// 兑换布局
	private CouponsAdapter couponsAdapter;// 优惠券适配器
	@BindView(R.id.recyclerView)
	XXRecyclerView recyclerView;// 优惠券列表
	LinearLayoutManager layoutManager = null;
	@BindView(R.id.layoutHint)
	FrameLayout layoutHint;// 空列表提示布局

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usable_coupons);
		couponType = getIntent().getIntExtra("key_a", 0);
		ButterKnife.bind(this);
		setTitleText("可用优惠券");
		initView();
		initData();
	}

	@Override
	public void onRefresh() {
		AppApi.searchValidCoupon(couponType, new ResponseCallback() {

			@Override
			public void onResponse(ApiResponse rst) {
				// The refresh indicator is stopped first so that it ends even when the query
				// fails.
				recyclerView.setAfterFinish();
				if (rst.isSuccess()) {
					List<Coupons> couponsList = Json.parseArray(rst.getData(),
							Coupons.class);
					// A failed result leaves the current items in place; the hint then
					// follows what the adapter holds.
					if (couponsList == null) {
						// A successful reply that parses to null is treated as an empty list,
						// which clears old rows and shows the hint.
						couponsList = new ArrayList<Coupons>();
					}
					couponsAdapter.setItems(couponsList);
				}
				if (couponsAdapter.getItemCount() > 0) {
					layoutHint.setVisibility(View.GONE);
				} else {
					layoutHint.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onLoadMore() {
		// The coupon list is not paged, so load-more ends straight away.
		recyclerView.setAfterFinish();
	}

	@Override
	protected void initView() {
		btnDh.setOnClickListener(this);
		recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);
		layoutManager = new LinearLayoutManager(this,
				1, false);// 竖直方向
		recyclerView.setLayoutManager(layoutManager);
		couponsAdapter = new CouponsAdapter(this, 0, this);
		recyclerView.setAdapter(couponsAdapter);
		recyclerView.setLoadingListener(this);
	}

	@Override
	protected void initData() {
		// Triggers onRefresh through the loading listener set in initView, which loads the first
		// list.
		recyclerView.refresh();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_iv:
			onBackPressed();
			break;
		case R.id.btn_dh:// 兑换
			String code = etCoupon.getText().toString();
			// An empty code only shows a toast. Otherwise the progress view stays up until the
			// reply, the list reloads on success, and the server message is shown in both cases.
			if (!TextUtils.isEmpty(code)) {
				showProgress();
				AppApi.addCoupon(code, new ResponseCallback() {

					@Override
					public void onResponse(ApiResponse rst) {
						dismissProgress();
						if (rst.isSuccess()) {
							recyclerView.refresh();
						}
						ToastUtils.show(rst.getMessage());
					}
				});
			}
			else{
				ToastUtils.show("请输入优惠券码");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(int position) {
	}

	@Override
	public void onItemClick(View view, int position) {
		Coupons coupons = couponsAdapter.getItem(position);
		if (coupons != null) {
			switch (view.getId()) {
			// Only a tap on the row layout returns the coupon; taps on other child views are
			// ignored.
			case R.id.itemLayout:
				Intent intent = new Intent();
				intent.putExtra("key_a", coupons);
				setResult(RESULT_OK, intent);
				finish();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public boolean onItemLongClick(int position) {
		return false;
	}

}
