/*
 * Lets the signed-in expert edit their cover page. It loads the cover details for the id passed
 * under "key_a" and shows them through ExpertCoverDetailEditAdapter. It handles image taps
 * reported back by EditImgRecyclerView rows, and user data returned under request code 10000.
 * onItemClick records the tapped list, bean and position in shared fields, and the later upload,
 * save and delete callbacks read those fields to decide which cover to change and which row to
 * update. Replacing an image runs as a chain: picker result, compression, upload, then editCover
 * with the returned URL, with one progress dialog held open across the whole chain.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ImageSelectorActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertCoverDetailEditAdapter;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.model.been.ExpertCoverDetailsBean;
import com.ixtatec.insureexpert.model.been.ExpertSelfCoverBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.EditImgRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import java.io.File;
import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

/**
 * 专家风采编辑
 */
public class ExpertCoverDetailEditActivity extends BaseActivity implements EditImgRecyclerView.ItemListener {
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.recyclerView)
    AutofitRecyclerView list;
    private ExpertCoverDetailEditAdapter adapter;
    /**
     * Read from the intent in initData. It stays -1 if the extra is missing, and that value is
     * still sent to cardDetails.
     */
    private int coverId = -1;
    private float screenWidth = -1;
    /**
     * Holds the last successfully parsed details and is null until loadCoverDetails succeeds.
     * While it is null, the user-result branch in onActivityResult skips its update.
     */
    private ExpertCoverDetailsBean detailBean = null;
    /**
     * These three fields hold the context of the most recent onItemClick: the image list that
     * raised it, its bean and its position. Each tap overwrites them, and the save and delete
     * callbacks read them when the server responds.
     */
    private EditImgRecyclerView imageRecyclerView;
    /**
     * May be null. In that case saveImage's callback appends a new bean instead of replacing this
     * one's image.
     */
    private ExpertSelfCoverBean selectedCover;
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same autofit_recyclerview layout as the honor list screen, so the root and list
        // are bound by the ids layout and recyclerView.
        setContentView(R.layout.autofit_recyclerview);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout.setBackgroundResource(R.color.bg_b);
        setTitleText("专家风采编辑");
        rightView.setText("预览");
        screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        // The cast expects the list's layout manager to be the project's GridLayoutManager. A span
        // count of 1 makes the grid a single-column list.
        GridLayoutManager glm = (GridLayoutManager) list.getLayoutManager();
        glm.setSpanCount(1);
        adapter = new ExpertCoverDetailEditAdapter(this, this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                //预览
                int userId = UserManager.getUserId();
                Intent intent = new Intent();
                intent.putExtra("key_a", userId);
                intent.putExtra("key_b", true);
                openActivityWithIntent(ExpertCoverDetailActivity.class, intent);
                break;
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        coverId = intent.getIntExtra("key_a", -1);
        loadCoverDetails();
    }

    /**
     * Fetches the cover details and hands them to the adapter. An unsuccessful response, empty
     * data or a null parse result leaves the adapter unchanged, and only the progress dialog is
     * dismissed.
     */
    private void loadCoverDetails() {
        showProgress();
        AppApi.cardDetails(coverId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse result) {
                dismissProgress();
                if (result.isSuccess()) {
                    String info = result.getData();
                    if (!TextUtils.isEmpty(info)) {
                        detailBean = Json.parseObject(info, ExpertCoverDetailsBean.class);
                        if (detailBean != null) {
                            adapter.setCoverDetail(detailBean);
                        }
                    }
                }
            }
        });
    }


    /**
     * Sends the uploaded image URL to editCover for cardId. On success, a selected bean gets its
     * image replaced in place and the list is refreshed; with no selected bean, the response data
     * is parsed as the new item's id and a new bean is appended. This callback dismisses the
     * progress dialog opened in onActivityResult, so the upload step leaves it open on its success
     * path.
     */
    private void saveImage(int cardId, String intro, final String imageFile) {
        AppApi.editCover(cardId, 3, intro, imageFile, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    if (imageRecyclerView != null) {
                        if (selectedCover != null) {
                            selectedCover.setImgs(imageFile);
                            imageRecyclerView.notifyDataSetChanged();
                        }else {
                            ExpertSelfCoverBean bean = new ExpertSelfCoverBean();
                            // If the response data is not an integer, no bean is added, but the
                            // toast below still shows.
                            try {
                                bean.setId(Integer.parseInt(response.getData()));
                                bean.setImgs(imageFile);
                                imageRecyclerView.addData(bean);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    /**
     * After a successful delete on the server, the row removed is the one at selectedPosition,
     * taken from the recorded tap rather than looked up by imageId.
     */
    private void deleteImage(final int imageId) {
        showProgress();
        AppApi.deleteCover(imageId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    if (imageRecyclerView != null) {
                        imageRecyclerView.removeData(selectedPosition);
                    }
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(View v, EditImgRecyclerView host, int position, ExpertSelfCoverBean been) {
        this.imageRecyclerView = host;
        this.selectedCover = been;
        this.selectedPosition = position;
        switch (v.getId()) {
            case R.id.imageDel:
                if (been != null) {
                    deleteImage(been.getId());
                }
                break;
            case R.id.image:
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    LogUtils.debug("有图片选择权限");
                    ImageSelectorActivity.start(ExpertCoverDetailEditActivity.this, 1, 1, true, false, false);
                } else {
                    ToastUtils.show("您没有权限哦！");
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (resultCode == RESULT_OK) {
            // Results under request code 66 carry the picked paths under "outputList", and only
            // the first path is used.
            if(requestCode==66){
                @SuppressWarnings("unchecked")
                ArrayList<String> images = (ArrayList<String>) resultData.getSerializableExtra("outputList");
                if (null != images && images.size() >= 1) {
                    String filePath = images.get(0);
                    ImageCompressor imageCompressor = new ImageCompressor();
                    // The picked file is compressed with the limit 2097152 before upload, and the
                    // path the compressor returns replaces the original. The upload only starts if
                    // that path names an existing regular file; otherwise no dialog opens and no
                    // toast shows.
                    filePath = imageCompressor.compress(filePath, 2097152L);
                    File imageFile = new File(filePath);
                    if (imageFile.exists() && imageFile.isFile()) {
                        showProgress();
                        // The progress dialog opened above stays open when the upload succeeds
                        // with a URL, and saveImage's callback dismisses it. Each failing branch
                        // below dismisses it here.
                        AppApi.uploadImageFile(imageFile, "user-server", 1, 1, new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                if(response.isSuccess()) {
                                    String imageUrl = response.getData();
                                    if (imageUrl != null && imageUrl.length() > 0) {
                                        // With a selected bean, its id is sent so that image is
                                        // replaced. Otherwise 0 is sent as cardId, and saveImage's
                                        // callback appends a new bean.
                                        if(selectedCover!=null){
                                            saveImage(selectedCover.getId(), "", imageUrl);
                                        }else{
                                            saveImage(0, "", imageUrl);
                                        }
                                    }else{
                                        ToastUtils.show(response.getMessage());
                                        dismissProgress();
                                    }
                                }else{
                                    dismissProgress();
                                    ToastUtils.show(response.getMessage());
                                }
                            }
                        });
                    }
                }
            }else if( requestCode ==10000 && resultData!=null){
                ExpertBeen user = (ExpertBeen) resultData.getSerializableExtra("key_a");
                if(user!=null && detailBean!=null){
                    detailBean.setUser(user);
                    adapter.updateUser(user);
                }
            }
        }
    }


}
