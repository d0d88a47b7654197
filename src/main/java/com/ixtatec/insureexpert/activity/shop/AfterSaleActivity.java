/*
 * Lets the user file or revise an after-sale request for one order. The screen shows the order's
 * goods, a tag row of service types fetched from the server, a description box and up to five
 * attached images. The AfterSale passed as the key_a extra seeds the order code, goods, chosen
 * type, description and existing picture. On submit, the code checks the type and the text,
 * uploads any newly picked images first, then sends the request with the upload result or the
 * existing picture, and finishes with RESULT_OK on success. serviceType is shared by the tag click
 * handler, the preselection after loading and the submit path.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ImageSelectorActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.BaseRecycleViewAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.DictBeen;
import com.ixtatec.insureexpert.model.been.shop.AfterSale;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.AddImgRecyclerView;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.HotTagView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

public class AfterSaleActivity extends BaseActivity implements RecycleViewItemListener {

    @BindView(R.id.tvGoodsOrderCode) TextView tvGoodsOrderCode;
    @BindView(R.id.recyclerView) AutofitRecyclerView recyclerView;
    @BindView(R.id.tvAfterSaleType) TextView tvAfterSaleType;
    @BindView(R.id.tags) HotTagView tags;
    @BindView(R.id.editText) EditText editText;
    @BindView(R.id.addImgRecyclerView) AddImgRecyclerView addImgRecyclerView;
    @BindView(R.id.imgHint) TextView imgHint;
    @BindView(R.id.btnSubmit) Button btnSubmit;

    private AfterSale afterSale = null;
    private List<Goods> goodsList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, since every later step reads afterSale; these fields are read
        // before setContentView because initView uses them.
        afterSale = (AfterSale) getIntent().getSerializableExtra("key_a");
        orderCode = afterSale.getOrdercode();
        goodsList = afterSale.getGoodsInfo();
        serviceType = afterSale.getServiceType();
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        // A positive service id marks an existing request and picks the revise title; the same id
        // is later sent with addSaleService.
        if (afterSale.getServiceId() > 0) {
            setTitleText("修改售后申请");
        } else {
            setTitleText("售后申请");
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tvGoodsOrderCode.setText("订单编号：" + orderCode);
        btnSubmit.setOnClickListener(this);
        tags.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View v, String text, int position) {
                // Single choice: every tag is deselected and recoloured with the main colour and
                // white, then only the tapped one is selected.
                tags.setSelectTagAll(false);
                tags.replaceItemBackgroundAllColor(getResources().getColor(R.color.main_color), Color.WHITE);
                HotTagView.TagView tagView = (HotTagView.TagView) v;
                tags.setTagViewSelected(tagView, true);
                // The guard leaves serviceType unchanged if the tap arrives before the types have
                // loaded or the position is past the end of the list.
                if (serviceTypes != null && position < serviceTypes.size()) {
                    serviceType = serviceTypes.get(position).getValue();
                }
            }
        });
        editText.setText(afterSale.getServiceContent());
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(1);
        recyclerView.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsAdapter(goodsList);
        recyclerView.setAdapter(goodsAdapter);
        addImgRecyclerView.setListener(this);
        // Caps the attachment list at five, matching the five slots scanned in onItemClick.
        addImgRecyclerView.setMaxSize(5);
    }


    @Override
    protected void initData() {
        loadServiceTypes();
    }

    private void loadServiceTypes() {
        AppApi.saleServiceTypes(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The tags are rebuilt from the parsed names before the carried-in type is
                // selected, because selection reads the tag views by index.
                serviceTypes = Json.parseArray(response.getDataList(), DictBeen.class);
                tags.setTags(toNameList(serviceTypes));
                selectServiceTypeTag();
            }
        });
    }

    private void selectServiceTypeTag() {
        // A serviceType of 0 or less means no type was carried in, so nothing is preselected.
        // Example: serviceType 2 with loaded values 1, 2, 3 selects tag index 1 and stops at that
        // first match.
        if (serviceTypes == null || serviceType <= 0) return;
        for (int i = 0; i < serviceTypes.size(); i++) {
            if (serviceTypes.get(i).getValue() == serviceType) {
                HotTagView.TagView tagView = tags.getTagView(i);
                tags.setTagViewSelected(tagView, true);
                return;
            }
        }
    }

    /**
     * Keeps the list order so that tag index i lines up with serviceTypes index i, which both the
     * click handler and the preselection rely on.
     */
    private List<String> toNameList(List<DictBeen> list) {
        List<String> names = new ArrayList<>();
        for (DictBeen it : list) {
            names.add(it.getName());
        }
        return names;
    }

    private List<DictBeen> serviceTypes;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit:
                final String content = editText.getText().toString();
                final int type = serviceType;
                // 0 means no type has been chosen. The type check runs before the text check, so
                // when both are missing only the type toast appears.
                if (type == 0) {
                    ToastUtils.show("请选择售后类型!");
                    break;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请您详细描述问题!");
                    break;
                }
                // The spinner shown here is dismissed either on upload failure or in the callback
                // of submitAfterSale.
                showProgress();
                List<File> fileList = addImgRecyclerView.getDatas();
                // Newly picked files come first: they are uploaded, and the upload response data
                // becomes the image value. With none picked, the request's existing picture is
                // sent again when it is non-empty, otherwise null.
                if (fileList.size() > 0) {
                    AppApi.uploadImageFiles(fileList.toArray(new File[fileList.size()]), "shop-server", 1, 1,
                            new ResponseCallback() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response.isSuccess()) {
                                        submitAfterSale(orderCode, serviceType, content, response.getData());
                                    } else {
                                        dismissProgress();
                                        ToastUtils.show(response.getMessage());
                                    }
                                }
                            });
                } else {
                    if (!TextUtils.isEmpty(afterSale.getPicture())) {
                        submitAfterSale(orderCode, serviceType, content, afterSale.getPicture());
                    } else {
                        submitAfterSale(orderCode, serviceType, content, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void submitAfterSale(final String orderCode, final int type,
                                 String content, String img) {
        // The service id from the extra goes with every submit. Only on success does the screen
        // return RESULT_OK and close; the server message is toasted in both cases.
        AppApi.addSaleService(afterSale.getServiceId(), orderCode, type, content, img, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.show(response.getMessage());
                LogUtils.debug(response.getData());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 66 with RESULT_OK is handled. The chosen paths arrive as the
        // outputList extra, and an absent or empty list leaves the attachments untouched.
        if (resultCode == RESULT_OK && requestCode == 66) {
            ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (list == null || list.size() < 1) return;
            ImageCompressor imageCompressor = new ImageCompressor();
            //移除旧图片
            if (addImgRecyclerView.getDatas().size() > addImgRecyclerView.getMaxSize()) {
                addImgRecyclerView.getDatas().clear();
            }
            for (int i = 0; i < list.size(); i++) {
                // Each path is compressed with a limit argument of 2 * 1024 * 1024 = 2,097,152,
                // and the returned path, not the original, is what gets attached.
                String filePath = imageCompressor.compress(list.get(i), 2 * 1024 * 1024);
                File file = new File(filePath);
                addImgRecyclerView.getDatas().add(file);
            }

            addImgRecyclerView.notifyDataSetChanged();
        }
    }

    //RecycleViewItemListener
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View v, int position) {
        File file = addImgRecyclerView.getItem(position);
        switch (v.getId()) {
            case R.id.image:
                // Only a tap on a slot that holds no file opens the picker.
                if (file == null) {
                    // The loop finds the i that equals the current count, from 0 to 4, and asks
                    // for 5 - i more images; for example, two attached images give left 3. With
                    // five or more attached, no i matches and nothing opens.
                    for (int i = 0; i < 5; i++) {
                        if (addImgRecyclerView.getDatas().size() == i) {
                            int left = (5 - i);
                            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ImageSelectorActivity.start(this, left, 1, true, false, false);
                            } else {
                                ToastUtils.show("您没有权限哦！");
                            }
                            break;
                        }
                    }
                }
                break;
            case R.id.imageDel:
                // The size check keeps the remove within bounds when the position is stale.
                if (file != null && addImgRecyclerView.getDatas().size() > position) {
                    addImgRecyclerView.getDatas().remove(position);
                    addImgRecyclerView.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    private GoodsAdapter goodsAdapter;
    //sale goods
    GridLayoutManager layoutManager = null;
    /**
     * Starts at 0, which the submit path treats as no type chosen; onCreate overwrites it from the
     * extra.
     */
    private int serviceType = 0;
    String orderCode = "";


    class GoodsAdapter extends BaseRecycleViewAdapter {

        /**
         * A null list leaves items as the base class set it; a non-null list is used directly, so
         * later changes to it show after a notify.
         */
        public GoodsAdapter(List<Goods> list) {
            super();
            if (list != null) {
                items = list;
            }
        }

        @Override
        public void setItems(List items) {
            super.setItems(items);
            notifyDataSetChanged();
        }

        public Goods getGoods(int position) {
            // Returns null for a position past the end; bind then skips it, leaving the row's
            // views as they were.
            if (position < items.size()) return (Goods) items.get(position);
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Null-safe, so the list still renders empty if items was never set.
            return items == null ? 0 : items.size();
        }

        public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order_after_sale_goods, parent, false);
            return new ItemViewHolder(view);
        }

        public void bindItemHolder(ItemViewHolder holder, int position) {
            Goods data = getGoods(position);
            holder.bind(data);
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.img)
            ImageView img;
            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.layout1)
            RelativeLayout layout1;
            @BindView(R.id.lineView)
            View lineView;
            @BindView(R.id.itemLayout)
            RelativeLayout itemLayout;

            ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(Goods data) {
                if (data != null) {
                    final String goodsName = data.getGoodsName();
                    tvName.setText(goodsName + "");
                    tvAmount.setText("数量：" + data.getGoodsnumber() + "");
                    // The price is formatted to two decimals in the default locale, so 12.5 shows
                    // as 12.50 before the unit.
                    tvPrice.setText("单价：" + String.format("%.2f", data.getPrice()) + "元");
                    String picUrl = data.getGoodsCoverImg();
                    ImageLoader.load(img, R.mipmap.content_zwt1, picUrl, 77);
                }
            }
        }
    }
}
