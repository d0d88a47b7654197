/*
 * Shows the user's cart, keeps it in step with the server and passes the ticked items on to
 * checkout. Quantity changes, ticking and deleting are each sent through AppApi, and showCart
 * redraws the cart object in the reply, so the screen follows server state rather than local
 * edits. The one exception is ticking in edit mode, which stays in the adapter. The list reloads
 * through onRefresh each time the screen starts. The count dialog and the delete dialog share one
 * confirm handler in onClick, and selectedGoods and pendingDeleteIds decide which action that
 * button runs.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ShoppingCartAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.ShoppingCart;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.ixtatec.insureexpert.view.dialog.GoodsCountEditDialog;
import com.ixtatec.insureexpert.view.dialog.TwoBtnHintDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 功能：购物车界面
 */
public class ShoppingCartActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener
{
	@BindView(R.id.btn_js)//结算
	Button btnJs;
	@BindView(R.id.btn_del)//删除
	Button btnDel;
	@BindView(R.id.btn_qgg)//去逛逛
	Button btnQgg;
	@BindView(R.id.tv_hj)//合计
	TextView tvHj;
	@BindView(R.id.textView3)
	TextView textView3;
	@BindView(R.id.check_all)
	CheckBox checkAll;
	@BindView(R.id.layout_bottom)
	RelativeLayout layoutBottom;// 底部布局
	@BindView(R.id.marqueeView)
	TextView marqueeView;
	@BindView(R.id.layout_hj)
	LinearLayout layoutHj;// 合计布局
	
	@BindView(R.id.layout_hint)
	LinearLayout layoutHint;// 无商品提示布局
	ShoppingCartAdapter cartAdapter;// 购物车适配器
	@BindView(R.id.recyclerView)
	XXRecyclerView recyclerView;// 商品列表
	LinearLayoutManager layoutManager = null;
	
	/**
	 * Set only by the quantity tap in onItemClick, and cleared by every other row click and by the
	 * delete button; while it is non-null, the dialog confirm button edits this item's count
	 * instead of deleting.
	 */
	private Goods selectedGoods = null;// 当前操作的商品数据
	/**
	 * Cart ids sent to deleteGoods on confirm: either the single id from a row's delete icon or
	 * the adapter's id string for the ticked rows.
	 */
	private String pendingDeleteIds = null;// 待删除的商品ID
	private GoodsCountEditDialog countEditDialog = null;// 编辑商品数量的dialog
	private TwoBtnHintDialog deleteDialog = null;// 是否删除商品对话框
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		ButterKnife.bind(this);
		setTitleText("购物车");
		rightView.setText("编辑");
		initView();
		initData();
	}
	
	@Override
	public void onClick(View view)
	{
		
		switch (view.getId())
		{
		case R.id.back_iv:// 返回键
			onBackPressed();
			break;
		case R.id.btn_js:// 结算
			// Checkout goes ahead only with a non-empty id string, which is passed to
			// GoodsOrderConfirmActivity as the key_a extra.
			String checkedGoods = cartAdapter.getCheckedCartIds();// 取出购物车中勾选商品的ID
			if (!TextUtils.isEmpty(checkedGoods))
			{
				Intent intent = new Intent();
				intent.putExtra("key_a", checkedGoods);
				openActivityWithIntent(GoodsOrderConfirmActivity.class, intent);
			}
			else
			{
				ToastUtils.show("您还没有选择商品");
			}
			break;
		case R.id.btn_del:// 删除
			// Cleared so that the confirm button in onClick takes the delete branch rather than
			// the count-edit branch.
			selectedGoods = null;
			pendingDeleteIds = cartAdapter.getCheckedCartIds();
			if (!TextUtils.isEmpty(pendingDeleteIds))
			{
				// The dialog is built once and reused; the isShowing and isFinishing checks keep
				// it from being shown twice or on an activity that is closing.
				if (deleteDialog == null)
				{
					deleteDialog = new TwoBtnHintDialog(this, this);
				}
				deleteDialog.setViewData("您确定要删除吗？", R.string.cancel, R.string.confirm);
				if (!deleteDialog.isShowing() && !isFinishing())
				{
					deleteDialog.show();
				}
			}
			else
			{
				ToastUtils.show("您还没有选择商品");
			}
			break;
		
		case R.id.btn_qgg:// 去逛逛
			finish();
			break;
		case R.id.check_all:// 全选
			// In edit mode only the adapter's own marks change and no request is sent; outside
			// edit mode the tick state lives on the server, so the select-all case goes to
			// setAllChecked with 0 in place of a single cart id.
			if (cartAdapter.isEditMode())
			{// 编辑状态下
				if (checkAll.isChecked())
				{
					cartAdapter.checkAll(1);
				}
				else
				{
					cartAdapter.checkAll(0);
				}
			}
			else
			{
				if (checkAll.isChecked())
				{
					setAllChecked(0, 1);
				}
				else
				{
					setAllChecked(0, 0);
				}
			}
			break;
		case R.id.right_tv:// 编辑保存
			// Does nothing on an empty cart, so edit mode cannot be entered with no rows.
			if (cartAdapter.getItemCount() != 0)
			{
				if (cartAdapter.isEditMode())
				{// 完成
					cartAdapter.setEditMode(false);
					rightView.setText("编辑");
					btnDel.setVisibility(View.GONE);
					layoutHj.setVisibility(View.VISIBLE);
					cartAdapter.notifyDataSetChanged();
				}
				else
				{// 进入编辑状态
					cartAdapter.setEditMode(true);
					rightView.setText("完成");
					btnDel.setVisibility(View.VISIBLE);
					layoutHj.setVisibility(View.GONE);
				}
				// After either switch the select-all box is reset from the adapter, because edit
				// mode uses the local mark and normal mode uses the server's checked flag.
				checkAll.setChecked(cartAdapter.isCheckoutAllowed());
			}
			break;
		case R.id.dialog_btn_Right:// dialog右边按钮
			// The same confirm id serves both dialogs; a non-null selectedGoods means the quantity
			// dialog is the one open.
			if (selectedGoods != null)
			{
				if (countEditDialog != null)
				{
					String count = countEditDialog.getEditContent();
					String errorContent = "请输入商品数量";
					int goodCount = 0;
					// Input that is not a whole number leaves goodCount at 0, so "abc", "" and "0"
					// (and any negative number) end in the prompt toast, while "3" closes the
					// dialog and sends 3 to changeGoodsCount.
					try
					{
						goodCount = Integer.parseInt(count);
					}
					catch (Exception e)
					{
					}
					if (goodCount > 0)
					{
						countEditDialog.cancel();
						changeGoodsCount(selectedGoods.getCartId(), goodCount);
					}
					else
					{
						ToastUtils.show(errorContent);
					}
				}
			}
			else
			{
				// Otherwise the delete dialog is the open one, and the ids saved when it was shown
				// are deleted.
				if (!TextUtils.isEmpty(pendingDeleteIds))
				{
					if (deleteDialog != null)
					{
						deleteDialog.cancel();
						deleteGoods(pendingDeleteIds);
					}
				}
			}
			break;
		case R.id.dialog_btn_Left:
			// Cancel closes both dialogs, since this handler cannot tell which one sent the click.
			if (countEditDialog != null)
			{
				countEditDialog.cancel();
			}
			if (deleteDialog != null)
			{
				deleteDialog.cancel();
			}
			break;
		
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onRefresh()
	{
		AppApi.cartSearch(new ResponseCallback()
		{
			
			@Override
			public void onResponse(ApiResponse rst)
			{
				// Ends the refresh state first, so the indicator stops whatever the result.
				recyclerView.setAfterFinish();
				if (rst.isSuccess())
				{// 更新购物车数据
					ShoppingCart cart = Json.parseObject(rst.getData(), ShoppingCart.class);
					showCart(cart);
				}
				else
				{
					// A failed query shows the empty hint but leaves the old rows in the adapter.
					layoutHint.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	@Override
	public void onLoadMore()
	{
		// The cart is not paged, so a load-more gesture is ended at once.
		recyclerView.setAfterFinish();
	}
	
	@Override
	protected void initView()
	{
		marqueeView.setFocusable(true);
		marqueeView.requestFocus();
		checkAll.setOnClickListener(this);
		btnJs.setOnClickListener(this);
		btnDel.setOnClickListener(this);
		btnQgg.setOnClickListener(this);
		btnDel.setVisibility(View.GONE);
		layoutHint.setVisibility(View.GONE);
		layoutManager = new LinearLayoutManager(this, 1, false);// 竖直方向
		recyclerView.setLayoutManager(layoutManager);
		cartAdapter = new ShoppingCartAdapter(this, this);
		recyclerView.setAdapter(cartAdapter);
		// Registers onRefresh and onLoadMore; the first load is triggered from onStart.
		recyclerView.setLoadingListener(this);
	}
	
	@Override
	protected void initData()
	{
		AppApi.marquee(new ResponseCallback()
		{
			@Override
			public void onResponse(ApiResponse rst)
			{
				
				List<String> messageList = null;
				if (rst.isSuccess())
				{
					// Messages are joined with a run of non-breaking space entities between them.
					// For example, ["A","B"] becomes "A", the spacer, then "B", and Html.fromHtml
					// turns the entities into visible gaps on one line. With no messages or a
					// failed call, the bar is hidden.
					messageList = JSON.parseArray(rst.getData(), String.class);
				}
				StringBuffer content = new StringBuffer();
				String br = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				if (messageList != null && messageList.size() > 0)
				{
					for (String str : messageList)
					{
						if (content.length() > 0)
						{
							content.append(br);
						}
						content.append(str);
					}
					marqueeView.setVisibility(View.VISIBLE);
					marqueeView.setText(Html.fromHtml(content.toString()));
					// Android runs a TextView marquee only while the view is focused or selected,
					// so focus is taken again once the text is set.
					marqueeView.setFocusable(true);
					marqueeView.requestFocus();
				}
				else
				{
					marqueeView.setVisibility(View.GONE);
				}
			}
		});
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// refresh goes through the loading listener to onRefresh, so the cart reloads each time
		// the screen becomes visible, including on return from order confirmation.
		recyclerView.refresh();
	}
	
	@Override
	public void onItemClick(int position)
	{
	}
	
	@Override
	public void onItemClick(View view, int position)
	{
		
		// Both selectors are cleared first so that a later confirm can only act on the row clicked
		// now.
		selectedGoods = null;
		pendingDeleteIds = null;
		Goods goods = cartAdapter.getItem(position);
		if (goods != null)
		{
			switch (view.getId())
			{
			case R.id.btn_minus:// -
				// The minus button subtracts the item's step. With 5 in the cart, a step of 2 and
				// a minimum purchase of 3, it sends 3; a further tap would give 1, which is below
				// 3 and only shows the minimum-quantity toast.
				int goodsNum = goods.getGoodsnumber();
				int cumulant = goods.getCumulant();
				int newCount = goodsNum - cumulant;
				int purchasingAmount = goods.getPurchasingAmount();
				if (newCount >= purchasingAmount)
				{
					changeGoodsCount(goods.getCartId(), newCount);
				}
				else
				{
					ToastUtils.show("购物车中的这个商品的起购量是" + purchasingAmount + "哦");
				}
				break;
			case R.id.checkBox:// 是否选中
				// In edit mode only the local mark flips, and the select-all box follows
				// isCheckoutAllowed; outside it the new state (1 to tick, 0 to untick) is sent to
				// the server for this cart id.
				if (cartAdapter.isEditMode())
				{// 编辑状态下
					goods.setLocalChecked(!goods.isLocalChecked());
					cartAdapter.notifyDataSetChanged();
					if (cartAdapter.isCheckoutAllowed())
					{
						checkAll.setChecked(true);
					}
					else
					{
						checkAll.setChecked(false);
					}
				}
				else
				{
					goods.getIsChecked();
					int check = 0;
					if (!(goods.isChecked()))
					{
						check = 1;
					}
					setAllChecked(goods.getCartId(), check);
				}
				break;
			case R.id.iv_del:// 删除
				pendingDeleteIds = goods.getCartId() + "";
				if (deleteDialog == null)
				{
					deleteDialog = new TwoBtnHintDialog(this, this);
				}
				deleteDialog.setViewData("您确定要删除吗？", R.string.cancel, R.string.confirm);
				if (!deleteDialog.isShowing() && !isFinishing())
				{
					deleteDialog.show();
				}
				break;
			case R.id.tv_count:// 商品数量
				// The quantity dialog opens only when the minimum purchase does not exceed
				// getGoodscount, so a minimum of 10 with 4 left does nothing; the dialog is
				// prefilled with the current quantity.
				selectedGoods = goods;
				int limit = selectedGoods.getPurchasingAmount();
				int remain = selectedGoods.getGoodscount();
				int count = selectedGoods.getGoodsnumber();
				if (limit <= remain)
				{
					if (countEditDialog == null)
					{
						countEditDialog = new GoodsCountEditDialog(this, this);
					}
					countEditDialog.setViewData(limit, count + "", R.string.cancel, R.string.confirm);
					if (!countEditDialog.isShowing() && !isFinishing())
					{
						countEditDialog.show();
					}
				}
				break;
			case R.id.btn_add:// +
				// The plus button adds one step to the current quantity, so 5 with a step of 2
				// sends 7; the quantity drawn is whatever the editCart reply holds.
				newCount = goods.getGoodsnumber() + goods.getCumulant();
				changeGoodsCount(goods.getCartId(), newCount);
				break;
			
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onItemLongClick(int position)
	{
		return false;
	}
	
	/**
	 * 勾选或取消勾选购物车商品
	 * 
	 * @param goodsIds
	 * @param checked
	 *            选或不选
	 */
	private void setAllChecked(int goodsIds, int checked)
	{
		// Sends the tick state and redraws from the returned cart; the select-all box is reset
		// from the adapter after both success and failure.
		AppApi.checkCart(goodsIds, checked, new ResponseCallback()
		{
			
			@Override
			public void onResponse(ApiResponse rst)
			{
				dismissProgress();
				if (rst.isSuccess())
				{// 更新购物车数据
					ShoppingCart cart = Json.parseObject(rst.getData(), ShoppingCart.class);
					showCart(cart);
				}
				else
				{
					ToastUtils.show(rst.getMessage());
				}
				checkAll.setChecked(cartAdapter.isCheckoutAllowed());// 更新全选框
			}
		});
	}
	
	/**
	 * 改变商品数量
	 * 
	 * @param goodsIds
	 * @param count
	 */
	private void changeGoodsCount(int goodsIds, int count)
	{
		// On failure the server message is shown and the rows are not redrawn, so a rejected
		// quantity leaves the old value on screen.
		AppApi.editCart(goodsIds, count, new ResponseCallback()
		{
			
			@Override
			public void onResponse(ApiResponse rst)
			{
				if (rst.isSuccess())
				{// 更新购物车数据
					ShoppingCart cart = Json.parseObject(rst.getData(), ShoppingCart.class);
					showCart(cart);
				}
				else
				{
					ToastUtils.show(rst.getMessage());
					
				}
			}
		});
	}
	
	/**
	 * 删除商品
	 * 
	 * @param goodIds
	 *            可以批量多个商品同时删除
	 */
	private void deleteGoods(String goodIds)
	{
		// goodIds may be one id or the adapter's id string for several rows.
		AppApi.deleteCartItems(goodIds, new ResponseCallback()
		{
			
			@Override
			public void onResponse(ApiResponse rst)
			{
				if (rst.isSuccess())
				{// 更新购物车数据
					ShoppingCart cart = Json.parseObject(rst.getData(), ShoppingCart.class);
					showCart(cart);
					int totalSize = cart.getTotleSize();
					// When a delete empties the cart in edit mode, the screen leaves edit mode,
					// because the edit toggle ignores taps on an empty cart and could not be used
					// to leave it.
					if (totalSize <= 0 && cartAdapter.isEditMode())
					{
						cartAdapter.setEditMode(false);
						rightView.setText("编辑");
						btnDel.setVisibility(View.GONE);
						layoutHj.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					ToastUtils.show(rst.getMessage());
				}
			}
		});
	}
	
	/**
	 * 显示购物车数据
	 * 
	 * @param cart
	 *            购物车对象
	 */
	private void showCart(ShoppingCart cart)
	{
		if (cart != null)
		{
			// Sets the checkout count and the total, then the select-all box, which is ticked only
			// when at least one item is selected and all are: 3 of 3 ticks it, while 2 of 3 or 0
			// of 0 leaves it clear.
			int selectedCount = cart.getCount();// 选中的商品条数
			int count = cart.getTotleSize();// 总数量
			btnJs.setText("结算(" + selectedCount + ")");
			tvHj.setText(cart.getTotle());// 显示合计总数
			
			if (selectedCount > 0 && count == selectedCount)
			{
				checkAll.setChecked(true);
			}
			else
			{
				checkAll.setChecked(false);
			}
			List<Goods> goodsList = cart.getList();// 更新商品列表
			if (goodsList != null && goodsList.size() > 0)
			{
				layoutHint.setVisibility(View.GONE);
				cartAdapter.setItems(goodsList);
			}
			else
			{
				// An empty list still replaces the adapter items so that deleted rows disappear,
				// and the empty hint is shown.
				layoutHint.setVisibility(View.VISIBLE);
				cartAdapter.setItems(new ArrayList<Goods>());
			}
		}
		else
		{
			// A missing cart shows the hint but leaves the current rows.
			layoutHint.setVisibility(View.VISIBLE);
		}
	}
}
