/*
 * Adds, edits or deletes one team-style entry made of a title and an image. An ExpertTeamCoverBean
 * passed in the serializable "key_a" extra switches the screen to edit mode and supplies coverId
 * and the stored image; without one, coverId stays 0. Tapping the image opens the picker, the
 * first pick is sent to cropping, and the cropped file is compressed and previewed, leaving its
 * path in imagePath. Saving validates the fields, uploads imagePath if one was chosen, and passes
 * the returned URL or the stored image URL to saveCover. A successful save or delete ends with
 * RESULT_OK.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ImageCropActivity;
import com.ixtatec.insureexpert.activity.ImageSelectorActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ExpertTeamCoverBean;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

/**
 * 专家管理-团队风采编辑
 */
public class ExpertTeamCoverEditActivity extends BaseActivity {
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.ivMien)
    ImageView ivMien;

    /**
     * Stays empty until a cropped image is picked. A non-empty value means save must upload a new
     * file first.
     */
    private String imagePath = "";
    private ExpertTeamCoverBean bean = null;
    /**
     * This is set only from bean, so a positive value implies bean is non-null. The save branches
     * rely on that when they reuse bean.getImgs().
     */
    private int coverId = 0;
    /**
     * Used for each cropped image in onActivityResult.
     */
    private ImageCompressor compressor = new ImageCompressor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so that initView can choose between add and edit.
        bean = (ExpertTeamCoverBean) getIntent().getSerializableExtra("key_a");
        setContentView(R.layout.activity_expert_team_cover_edit);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        if (bean == null) {
            setTitleText("添加团队风采");
            rightView.setText("");
        } else {
            coverId = bean.getId();
            setTitleText(bean.getIndex());
            rightView.setText("删除");
            etTitle.setText(bean.getTitle());
            ImageLoader.loadImage(ivMien, R.mipmap.content_zwt1, bean.getImgs());
        }
        btnSave.setOnClickListener(this);
        ivMien.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:// 删除
                deleteCover();
                break;
            case R.id.btnSave:// 保存

                // Declared final so the upload callback can pass it on to saveCover.
                final String title = etTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show("请填写团队风采的标题");
                    return;
                }
                // A new entry needs a picked image, while an existing one may keep its stored
                // image.
                if (coverId == 0 && TextUtils.isEmpty(imagePath)) {
                    ToastUtils.show("请选择您的团队风采图片");
                    return;
                }
                // The progress stays open across both the upload and the save. The branches below
                // close it on failure, or through saveCover.
                showProgress();

                if (!TextUtils.isEmpty(imagePath)) { // 上传新选择的图片
                    File f = new File(imagePath);
                    if (f.exists() && f.isFile()) {
                        // A successful upload returns the image URL as the response data, and that
                        // URL becomes the entry's new image.
                        AppApi.uploadImageFile(f, "user-server", 1, 1, new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                if (!response.isSuccess()) {
                                    dismissProgress();
                                    ToastUtils.show(response.getMessage());
                                    return;
                                }
                                String imageUrl = response.getData();
                                // A success with empty data counts as a failure, so nothing is
                                // saved.
                                if (imageUrl != null && imageUrl.length() > 0) {
                                    saveCover(coverId, title, imageUrl);
                                } else {
                                    ToastUtils.show(response.getMessage());
                                    dismissProgress();
                                }
                            }
                        });
                    } else {
                        // If the chosen file has since disappeared, an existing entry falls back
                        // to its stored image URL, while a new one stops with the choose-an-image
                        // toast.
                        if (coverId > 0)
                            saveCover(coverId, title, bean.getImgs());
                        else {
                            dismissProgress();
                            ToastUtils.show("请选择您的团队风采图片");
                        }
                    }
                } else if (coverId > 0) {
                    // No new image was picked, so the edit keeps the URL already stored in bean.
                    saveCover(coverId, title, bean.getImgs());
                }
                break;
            case R.id.ivMien:
                // If read-storage permission is missing, the picker is not opened; this branch
                // only checks the permission and does not ask for it.
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    LogUtils.debug("有图片选择权限");
                    ImageSelectorActivity.start(ExpertTeamCoverEditActivity.this,
                            1, 1, true, false, false);
                } else {
                    ToastUtils.show("您没有权限哦！");
                }
                break;
        }
    }

    /**
     * 保存（添加、编辑）风采
     */
    private void saveCover(int coverId, String title, String imageUrl) {
        // Index 1 is sent with every save, and the same call serves both add (coverId 0) and edit.
        final int index = 1;
        AppApi.editCover(coverId, index, title, imageUrl, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Closes the progress opened in onClick before the upload.
                dismissProgress();
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    /**
     * 删除团队风采
     */
    private void deleteCover() {
        showProgress();
        // Finishes with RESULT_OK only on success, and toasts the server message in both cases.
        AppApi.deleteCover(coverId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or crops return here without changes, keeping any earlier imagePath.
        if (resultCode == RESULT_OK) {
            if (requestCode == 66) { // 图片选择
                ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
                // Only the first selected path is cropped. An empty or missing list leaves
                // everything unchanged.
                if (list == null || list.size() < 1)
                    return;
                ImageCropActivity.start(ExpertTeamCoverEditActivity.this, list.get(0));
            } else if (requestCode == 69) { // 图片裁切
                String path = data.getStringExtra("outputPath");
                if (!TextUtils.isEmpty(path)) {
                    // imagePath holds the compressed file's path rather than the crop output, so
                    // the compressed file is what gets uploaded on save.
                    imagePath = compressor.compress(path, 2097152L);
                    // The preview loads from the same path that will be uploaded, with
                    // content_zwt1 shown while loading and on error.
                    Glide.with(this).load(imagePath).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.content_zwt1).placeholder(R.mipmap.content_zwt1).into(ivMien);
                }
            }
        }
    }

}
