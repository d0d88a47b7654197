/*
 * Lets a user rate and review one purchased goods item passed in through the intent, optionally
 * attaching up to five compressed photos. onCreate reads the item, binds the views and fills the
 * header. Tapping submit checks the star rating and the text, then either uploads the chosen files
 * first and passes the upload's response data to submitComment as the image string, or calls
 * submitComment directly with no images. Photos are picked through ImageSelectorActivity, returned
 * in onActivityResult, compressed and appended to the AddImgRecyclerView's own file list. That
 * list is the attachment list shared by the picker, delete and submit paths.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ImageSelectorActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.AddImgRecyclerView;
import com.ixtatec.insureexpert.view.RatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

public class GoodsCommentAddActivity extends BaseActivity implements RecycleViewItemListener {
    /**
     * Item under review, read from the "key_a" intent extra. If the extra is absent it stays null:
     * the header is left unfilled and submit stops silently after validation.
     */
    private Goods goods;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.bottomLayout)
    FrameLayout bottomLayout;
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
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.addImgRecyclerView)
    AddImgRecyclerView addImgRecyclerView;
    @BindView(R.id.imgHint)
    TextView imgHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before setContentView and initView because initView uses it to fill the header.
        goods = (Goods) getIntent().getSerializableExtra("key_a");

        setContentView(R.layout.activity_goods_comment_add);
        // Binding must happen before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        setTitleText("评论");

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The bar starts at five stars, so the star == 0 check in onClick only trips if the bar
        // later reports a zero step.
        ratingBar.setStar(5);

        btnSubmit.setOnClickListener(this);
        addImgRecyclerView.setListener(this);
        // Caps the attachments at five; onItemClick hard-codes the same five when working out how
        // many more images the picker may return.
        addImgRecyclerView.setMaxSize(5);

        if (goods != null) {
            String goodsName = goods.getGoodsName();
            tvName.setText("" + goodsName);
            tvAmount.setText("数量：" + goods.getGoodsnumber());
            // The price is formatted to two decimals with the default locale, e.g. 12.5 becomes
            // "12.50".
            tvPrice.setText("单价：" + String.format("%.2f", goods.getPrice()) + "元");

            String url = goods.getGoodsCoverImg();
            ImageLoader.displayImage(img, R.mipmap.content_zwt1, url, 77);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit: {
                String str = editText.getText().toString();
                // The star step is truncated to int by the cast, so a fractional step such as 3.5
                // is sent as 3.
                final int star = (int) ratingBar.getStarStep();
                if (star == 0) {
                    ToastUtils.show("请选择评分!");
                    return;
                }

                if (TextUtils.isEmpty(str)) {
                    ToastUtils.show("请填写评论内容!");
                    return;
                }

                // A missing item exits before the progress indicator is shown, so there is nothing
                // to dismiss.
                if (goods == null) {
                    return;
                }

                showProgress();
                final String content = str;

                // The recycler view's backing list is read directly. Any files in it are uploaded
                // in a single call, and the comment is posted only after the upload succeeds.
                List<File> files = addImgRecyclerView.getDatas();
                if (files.size() > 0) {
                    File[] fs = files.toArray(new File[files.size()]);
                    AppApi.uploadImageFiles(fs, "shop-server", 1, 1, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.isSuccess()) {
                                submitComment(goods.getGoodsId(), star, content, response.getData());
                            } else {
                                // On upload failure the progress is dismissed here, because
                                // submitComment, which would otherwise dismiss it, is never
                                // reached.
                                dismissProgress();
                                ToastUtils.show(response.getMessage());
                            }
                        }
                    });
                } else {
                    submitComment(goods.getGoodsId(), star, content, null);
                }
                break;
            }

            default:
                    break;
        }
    }

    /**
     * 提交评论信息
     */
    public void submitComment(int goodsId, int star, String content, String images) {
        // images is null when nothing was attached. Whatever the outcome, the progress is
        // dismissed and the server message is shown. The screen closes only on success, so a
        // failed post keeps the typed text for another try.
        AppApi.addScoreComment(goodsId, star, content, images, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                ToastUtils.show(response.getMessage());
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with request code 66 is handled; other results and cancellations leave
        // the attachment list untouched.
        if (resultCode == Activity.RESULT_OK) {
            // 图片
            if (requestCode == 66) {
                // 获取选择的所有图片.
                ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");

                if (list != null) {
                    // An empty selection returns without changing the attachments.
                    if (list.size() < 1) {
                        return ;
                    }
                    ImageCompressor compressor = new ImageCompressor();
                    // The existing list is cleared only when it already holds more than the
                    // maximum; otherwise new picks are appended, e.g. two existing plus three
                    // picked gives five.
                    if (addImgRecyclerView.getDatas().size() > addImgRecyclerView.getMaxSize()) {
                        addImgRecyclerView.getDatas().clear();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // Each picked path is compressed with 2 * 1024 * 1024 = 2,097,152 as the
                        // size argument. The file at the returned path is the one kept and later
                        // uploaded.
                        String newPath = compressor.compress(list.get(i), 2 * 1024 * 1024);
                        File file = new File(newPath);
                        addImgRecyclerView.getDatas().add(file);
                    }
                    // The view is refreshed once after the whole batch rather than once per file.
                    addImgRecyclerView.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The image branch opens the picker only when no file is returned for this position. The
        // delete branch acts only when a file is returned.
        File file = addImgRecyclerView.getItem(position);
        switch (view.getId()) {
            case R.id.image:
                if (file == null) {
                    // The loop finds the i equal to the current number of attachments and asks the
                    // picker for 5 - i more, e.g. two attached gives a count of 3. With five or
                    // more attached no i matches and nothing opens.
                    for (int i = 0; i < 5; i++) {
                        if (addImgRecyclerView.getDatas().size() == i) {

                            int count = (5 - i);

                            // The picker opens only if read-external-storage permission is already
                            // granted; otherwise a toast is shown and no permission is requested
                            // here.
                            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // 正常图片
                                ImageSelectorActivity.start(this, count, 1, true, false, false);
                            } else {
                                ToastUtils.show("您没有权限哦！");
                            }
                            break;
                        }
                    }
                }

                break;
            case R.id.imageDel: {
                // Checks both that a file is at this position and that the list is long enough, so
                // removal by position stays within the list.
                if (file != null && addImgRecyclerView.getDatas().size() > position) {
                    addImgRecyclerView.getDatas().remove(position);
                    addImgRecyclerView.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
