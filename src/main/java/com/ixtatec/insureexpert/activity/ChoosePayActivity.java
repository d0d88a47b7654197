/*
 * Lets the user pick a payment type for an order and runs the payment through Alipay or WeChat. On
 * create it loads the pay types from the server into the list and registers a local broadcast
 * receiver for the WeChat pay result; the top-up subclass drops the type 2 entry from that list.
 * submitPayment records the order id and channel, asks the server to set up the payment, and then
 * either runs the Alipay SDK through a background task or sends a WeChat pay request. The Alipay
 * outcome is handled in its own callback. The WeChat outcome arrives later through the receiver,
 * which uses the stored order id, order number, channel and price to query the server and open a
 * detail page.
 */
package com.ixtatec.insureexpert.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsOrderPayDetailActivity;
import com.ixtatec.insureexpert.adapter.ChoosePayAdapter;
import com.ixtatec.insureexpert.helper.PayPasswordChecker;
import com.ixtatec.insureexpert.model.been.PaytypeBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.dialog.PayPasswordInputDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

import unnamed.AppApi;
import unnamed.ApiResponse;
import unnamed.ResponseCallback;

public class ChoosePayActivity extends BaseActivity {
	/**
	 * submitPayment compares payType against these: 0 runs Alipay, 1 runs WeChat, and any other
	 * value gets no client-side pay step.
	 */
	protected final int payModeA = 0;//支付宝
	protected final int payModeB = 1;//微信
	protected final int payModeC = 2;
	protected final int payModeD = 3;
	protected final int payModeE = 4;
	protected final int payModeF = 5;
	protected final int payModeG = 6;

	protected TextView titleView2;
	protected TextView amountView;
	protected ChoosePayAdapter payAdapter;
	private RecyclerView payList;

	protected int amount;
	protected PayPasswordChecker payHelper;
	protected PayPasswordInputDialog passwordDialog;
	/**
	 * Stays -1 until submitPayment sets it; while it is -1 the receiver skips the order-id query.
	 */
	protected int orderId=-1;
	private BroadcastReceiver payResultReceiver;
	private String orderNo =null;
    /**
     * Set by submitPayment or setOrderInfo; while it is -1 the receiver only finishes, and 5 or 6
     * decide which detail page it opens.
     */
    protected int payChannel=-1;
	protected String price;
	protected String remark = "";
	protected String extraInfo = "";
	/**
	 * Passed as "key_c" to the goods detail page on channel 5.
	 */
	protected boolean keepFlag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_pay);
		setTitleText("确认支付");
		payHelper = new PayPasswordChecker();
		initView();
		initData();
		// Registers the WeChat result receiver on every creation; onDestroy unregisters it.
		onOrderChanged();
	}

	@Override
	protected void initView() {
		titleView2 = (TextView) findView(R.id.zfTitle_tv);
		amountView = (TextView) findView(R.id.zfje_tv);
		payList = (RecyclerView) findView(R.id.list);
		payList.setLayoutManager(new LinearLayoutManager(this));
		payAdapter = new ChoosePayAdapter();
		payList.setAdapter(payAdapter);
		findView(R.id.submit).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		initProgressDialog();
	}

	/**
	 * Loads the available pay types into the list.
	 */
	private void initProgressDialog() {
		showProgress();
		AppApi.listPayType(new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				dismissProgress();
				if (response.isSuccess()){
					List<PaytypeBeen>beenList=Json.parseArray(response.getData(),PaytypeBeen.class);
					// Subclasses share this loader; only TopUpChoosePayActivity has the type 2
					// entry removed.
					if (ChoosePayActivity.this instanceof TopUpChoosePayActivity){
						removeTypeTwo(beenList);
					}
					payAdapter.setPayTypes(beenList);
				}else {
					ToastUtils.show(response.getMessage());
				}
			}
		});

	}

	private void removeTypeTwo(List<PaytypeBeen>beenList){
		if (beenList==null||beenList.size()==0)
			return;
		// Removes only the first entry with pay type 2 and returns at once, so the loop does not
		// continue over the list it just changed.
		for (PaytypeBeen paytypeBeen : beenList) {
			if (paytypeBeen.getPay_type()==2){
				beenList.remove(paytypeBeen);
				return;
			}

		}
	}

	/**
	 * payMode is sent to the server as the channel and kept for the receiver, while payType
	 * chooses the client-side flow.
	 */
	public void submitPayment(final int orderId, int payMode,final int payType) {
		this.orderId = orderId;
		this.payChannel = payMode;
		AppApi.orderPay(orderId, payMode, payType, new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				if (response.isSuccess()) {
					if (payType == payModeA) {
						payByAlipay(orderId, response.getData());
					} else if (payType == payModeB) {
						payByWechat(response.getJsonObject());
					}
				} else {
					ToastUtils.show(response.getMessage());
				}
			}
		});
	}

	public void setOrderInfo(String orderNo,int payChannel){
		this.orderNo =orderNo;
		this.payChannel=payChannel;
	}

	private void payByAlipay(final int orderId, final String payInfo) {
		StringUtils.runAsync(new Func1<Object, Map<String, String>>() {
			@Override
			public Map<String, String> call(Object s) {
				// PayTask.payV2 blocks until the Alipay flow ends, so it runs in the async
				// function; its result map reaches handleResult in the second callback.
				PayTask aliPay = new PayTask(ChoosePayActivity.this);
				return aliPay.payV2(payInfo, true);
			}
		}, new Action1<Map<String, String>>() {
			@Override
			public void call(Map<String, String> result) {
				handleResult(result);
			}
			public void handleResult(Map<String, String> result) {
				String resultStatus = result.get("resultStatus");
				String resultMsg = result.get("result");
				String memo = result.get("memo");
				// Only status "9000" counts as success here. The server is queried with
				// out_trade_no and trade_no from the result JSON, and the activity finishes with
				// RESULT_OK; any other status shows the memo text.
				if (TextUtils.equals("9000", resultStatus)) {
					try {
						JSONObject jsonObject = new JSONObject(resultMsg);
						AppApi.payQuery(jsonObject.optJSONObject("alipay_trade_app_pay_response").optString("out_trade_no")
								, jsonObject.optJSONObject("alipay_trade_app_pay_response").optString("trade_no"), new ResponseCallback() {
									@Override
									public void onResponse(ApiResponse response) {
										LogUtils.debug(response.getData());
									}
								});
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (ChoosePayActivity.this instanceof AccompanyVisitChoosePayActivity) {
						// The second argument is amount, which openPayDetail puts into "key_c" as
						// text, so an amount of 100 becomes "100元".
						openPayDetail(orderId, amount, 1);
					}
					setResult(RESULT_OK);
					finish();
				} else {
					ToastUtils.show(memo);
				}
			}
		});
	}

	private void payByWechat(JSONObject response) {
		try {
			JSONObject data = response.optJSONObject("prepayData");
			PayReq req = new PayReq();
			req.appId = data.getString("appid");
			req.partnerId = data.getString("partnerid");
			req.prepayId = data.getString("prepayid");
			req.packageValue = data.getString("package");
			req.nonceStr = data.getString("noncestr");
			req.timeStamp = data.getString("timestamp");
			req.sign = data.getString("sign");
			// No result is read here; the receiver registered in onOrderChanged listens for the
			// WeChat pay result action.
			UserManager.getWxApi().sendReq(req);
		} catch (Exception e) {
			// A missing prepayData object or a missing field throws and shows a failure toast.
			e.printStackTrace();
			ToastUtils.show("支付失败");
		}
	}


	protected void openPayDetail(int user_orderId, int orderId, int method) {
		Intent intent = new Intent();
		intent.putExtra("key_a", user_orderId);
		intent.putExtra("key_b", method);
		intent.putExtra("key_c", orderId + "元");
		openActivityWithIntent(PayDetailActivity.class, intent);
	}
	private void setResultOk() {
		setResult(RESULT_OK);
	}

	@Override
	protected void onDestroy() {
		// The receiver is null only if onOrderChanged never ran.
		if (payResultReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
		}
		super.onDestroy();
	}

	public void onOrderChanged() {
		// The receiver object is built once per instance and reused; the registration below runs
		// on every call.
		if (  payResultReceiver==null) {
			payResultReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					boolean isSuccess = intent.getBooleanExtra("key_a", false);
					if (isSuccess) {
						// With no channel recorded, a success only finishes the activity and sets
						// no result.
						if (payChannel!=-1) {
							if (orderId != -1) {
								// The numeric order id is sent as a string with the recorded
								// channel, and the response is only logged.
								AppApi.wechatPayQuery(orderId + "", payChannel, new ResponseCallback() {
									@Override
									public void onResponse(ApiResponse response) {
										LogUtils.debug(response.getData());
									}
								});
							}
							// Channel 5 with an order number opens the goods detail page with that
							// number and keepFlag. Channel 6 opens it with an empty number and
							// "key_c" set to true. Both show the price with "元" appended.
							if (!TextUtils.isEmpty(orderNo) && 5 == payChannel) {
								AppApi.wechatPayQuery(orderNo + "", payChannel, new ResponseCallback() {
									@Override
									public void onResponse(ApiResponse response) {
										LogUtils.debug(response.getData());
									}
								});
								Intent intents = new Intent();
								intents.putExtra("key_a", orderNo);
								intents.putExtra("key_b", price + "元");
								intents.putExtra("key_c", keepFlag);
								openActivityWithIntent(GoodsOrderPayDetailActivity.class, intents);
							} else if (6 == payChannel) {
								Intent intents = new Intent();
								intents.putExtra("key_a", "");
								intents.putExtra("key_b", price + "元");
								intents.putExtra("key_c", true);
								openActivityWithIntent(GoodsOrderPayDetailActivity.class, intents);
							}
							setResultOk();
						}
						finish();
					} else {
						ToastUtils.show("支付取消");
					}
				}
			};
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("wx_pay_result_action");
		LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, intentFilter);
	}

}
