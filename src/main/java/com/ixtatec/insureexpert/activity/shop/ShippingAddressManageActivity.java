/*
 * Lists the user's shipping addresses page by page in an XXRecyclerView and lets the user add,
 * edit or delete them or set a default. Pull-to-refresh reloads page 1 and replaces the adapter's
 * items, and load-more appends the next page while hasMore is true; both compute hasMore from the
 * total the last refresh reported. Editing opens ShippingAddressEditActivity with the address, and
 * any RESULT_OK coming back triggers a refresh. Deleting stores the address id and position, then
 * acts when the confirm button of the shared TwoBtnHintDialog reaches onClick. In pick mode, set
 * from the intent extra "key_a", choosing a default address or pressing back ends the activity
 * with RESULT_OK.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ShippingAddressAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.ShippingAddressPage;
import com.ixtatec.insureexpert.model.been.shop.ShippingAddress;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.ixtatec.insureexpert.view.dialog.TwoBtnHintDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 收货地址管理
 */
public class ShippingAddressManageActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    XXRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private ShippingAddressAdapter adapter;
    /**
     * Last page loaded; reset to 1 by refresh and advanced by one only after a load-more returns a
     * list.
     */
    private int currentPage = 1;
    /**
     * Total reported by the latest refresh; load-more reuses it without reading a new one.
     */
    private int totalSize;
    /**
     * Starts false, so load-more requests nothing until a refresh has set it.
     */
    boolean hasMore = false;
    private boolean pickMode = false;
    LinearLayoutManager layoutManager = null;

    @Override
    public void onRefresh() {
        // Always asks for page 1, so a refresh discards any pages appended by load-more.
        AppApi.addressSearchList(1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The loading indicator is finished before parsing, whatever the response.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    ShippingAddressPage shippingAddressPage = Json.parseObject(response.getData(), ShippingAddressPage.class);
                    if (shippingAddressPage != null) {
                        totalSize = shippingAddressPage.getTotalSize();
                        List<ShippingAddress> items = shippingAddressPage.getList();
                        if (items != null) {
                            // Page and items change only when a list came back; a failed response
                            // or one without a list keeps what is shown.
                            currentPage = 1;
                            adapter.setItems(items);
                            // ShippingAddressPage.isHaveNextPage decides from the reported total
                            // and the number of items now held.
                            hasMore = shippingAddressPage.isHaveNextPage(totalSize, adapter.getItemCount());
                        }
                    }
                }
                // The empty hint is decided from the adapter, so after a failed refresh it
                // reflects the items kept from before.
                if (adapter.getItemCount() > 0) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_wushouhuodizhi, 0, 0);
                    // 20 dp between the empty-state image and its text, converted to pixels for
                    // the current screen.
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 20.0F));
                    tvHint.setText("你还没有收货地址哦");
                }
            }
        });

    }

    @Override
    public void onLoadMore() {
        // Without more pages the loading footer is still finished, so the list does not stay in a
        // loading state.
        if (hasMore) {
            AppApi.addressSearchList(currentPage + 1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        ShippingAddressPage shippingAddressPage = Json.parseObject(response.getData(), ShippingAddressPage.class);
                        if (shippingAddressPage != null) {
                            List<ShippingAddress> items = shippingAddressPage.getList();
                            if (items != null) {
                                // The page advances only on a successful response with a list, so
                                // a failed load requests the same page next time.
                                currentPage = currentPage + 1;
                                adapter.addItems(items);
                                hasMore = shippingAddressPage.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    }
                }
            });
        } else {
            recyclerView.setAfterFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxrecyclerview);
        ButterKnife.bind(this);
        // Defaults to false, in which case back and item taps behave normally.
        pickMode = getIntent().getBooleanExtra("key_a", false);
        setTitleText("收货地址管理");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        rightView.setText("添加");
        rightView.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShippingAddressAdapter(this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        recyclerView.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            // Confirm button of the delete dialog; it uses the id and position saved when the
            // delete icon was tapped.
            case R.id.dialog_btn_Right:
                deleteDialog.cancel();
                showProgress();
                // The id becomes a decimal string by concatenation, e.g. 42 is sent as "42".
                AppApi.deleteAddresses("" + pendingDeleteId, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        dismissProgress();
                        if (response.isSuccess()) {
                            // The row leaves the list only if the server confirms; the message is
                            // shown either way.
                            adapter.removeItem(pendingDeletePosition);
                        }
                        ToastUtils.show(response.getMessage());
                        // Pending values go back to 0 after any response, success or not.
                        pendingDeleteId = 0;
                        pendingDeletePosition = 0;
                    }
                });
                break;
            case R.id.dialog_btn_Left:
                // Cancel only closes the dialog; the pending id and position stay until the next
                // delete tap overwrites them.
                deleteDialog.cancel();
                break;
            case R.id.right_tv:
                // Adding opens the edit form with no address; its RESULT_OK reaches
                // onActivityResult, which refreshes the list.
                openForResult(ShippingAddressEditActivity.class);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // In pick mode, back returns RESULT_OK with an empty intent, so the caller is told picking
        // ended rather than getting a cancelled result.
        if (pickMode) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Position-only clicks are ignored; the overload below, which also receives the view, handles
     * item clicks.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, final int position) {
        final ShippingAddress address = adapter.getItem(position);
        // A null item ends the click with no action.
        if (address != null) {
            switch (view.getId()) {
                case R.id.itemLayout:
                    // Tapping the current default sends no request: in pick mode it ends the
                    // activity at once, otherwise nothing happens.
                    if (address.isDefault()) {
                        if (pickMode) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        showProgress();
                        // The server is asked to make this address the default, with flag 1,
                        // before anything changes locally.
                        AppApi.setDefaultAddress(address.getAddressId(), 1, new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                dismissProgress();
                                if (response.isSuccess()) {
                                    // After the server confirms, the local copy is flagged and the
                                    // adapter is given the tapped position as the selected one.
                                    address.setIsdefault(1);
                                    adapter.setSelectedPosition(position);
                                    if (pickMode) {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                } else {
                                    ToastUtils.show(response.getMessage());
                                }
                            }
                        });
                    }
                    break;
                case R.id.iv_edit:
                    Intent intent = new Intent();
                    // ShippingAddress is sent as a Serializable extra, which the edit form reads
                    // back with getSerializableExtra under the same key.
                    intent.putExtra("key_a", address);
                    openForResultWithIntent(ShippingAddressEditActivity.class, intent);
                    break;
                case R.id.iv_del:
                    //删除记录下来
                    pendingDeleteId = address.getAddressId();
                    pendingDeletePosition = position;
                    // The dialog is built once and reused for later deletes, so its text and
                    // button labels are set only at creation.
                    if (deleteDialog == null) {
                        deleteDialog = new TwoBtnHintDialog(this, this);
                        deleteDialog.setViewData("是否确定删除该地址？", R.string.cancel, R.string.del);
                    }
                    deleteDialog.show();

                    break;
            }

        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    /**
     * Shared between the delete tap and the confirm click, since the dialog's button handler has
     * no access to the tapped item.
     */
    private TwoBtnHintDialog deleteDialog;
    private int pendingDeleteId;
    private int pendingDeletePosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any successful result, from either the add or the edit form, reloads the list from
            // page 1; the request code is not checked.
            recyclerView.refresh();
        }
    }
}
