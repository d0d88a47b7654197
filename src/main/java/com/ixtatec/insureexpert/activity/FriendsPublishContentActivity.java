/*
 * Lets the user write a circle post of at most 300 characters with up to three images and submit
 * it. Images chosen in a selector come back in onActivityResult, where they are compressed and
 * stored in the image list. On submit, any images are uploaded first and the upload's returned
 * data is passed to publishCircle as the image URL field; without images the post is sent with
 * null there. The progress dialog opens on submit and closes on an upload failure or once the post
 * request answers.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.AddImgRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

public class FriendsPublishContentActivity extends BaseActivity implements RecycleViewItemListener {

    Button submitButton;
    AddImgRecyclerView imageRecycler;
    EditText contentEdit;
    TextView hintText;
    ImageView rightIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_publish_content);
        setTitle(R.string.circle_of_friends);
        initView();
        initData();
    }

    @Override
    protected void initView() {

        backView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        rightIcon = (ImageView) findViewById(R.id.right_iv);
        hintText = (TextView) findViewById(R.id.hinttext);
        contentEdit = (EditText) findViewById(R.id.editText);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the 300 limit, for example 12/300. Typing past
                // 300 is not blocked here, but submit rejects it.
                hintText.setText(s.length() + "/" + "300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton = (Button) findViewById(R.id.submitAuditBtn);
        imageRecycler = (AddImgRecyclerView) findViewById(R.id.addImgRecyclerView);
        imageRecycler.setListener(this);
        // Caps the image grid at three, the same count used by the picker logic in onItemClick.
        imageRecycler.setMaxSize(3);
        rightIcon.setImageResource(R.mipmap.title_jl);
        titleView.setText(R.string.circle_of_friends);
        backView.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_iv:
                openActivity(FriendsCommitRecordActivity.class);
                break;
            case R.id.submitAuditBtn:
                String reason = contentEdit.getText().toString();
                // Empty text or text longer than 300 characters stops here with a message.
                if (!TextUtils.isEmpty(reason) && reason.length() <= 300) {
                    List<File> images = imageRecycler.getDatas();
                    showProgress();
                    if (images.size() > 0) {
                        File[] files = images.toArray(new File[images.size()]);
                        // The upload's data string becomes the image URL argument, and the text is
                        // read from the field again at that moment.
                        AppApi.uploadImageFiles(files, "circle-server", 1, 0, new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                if (response.isSuccess()) {
                                    publishCircle(UserManager.getUserId(), contentEdit.getText().toString(), response.getData());
                                } else {
                                    dismissProgress();
                                    ToastUtils.show(response.getMessage());
                                }
                            }
                        });
                    } else {
                        publishCircle(UserManager.getUserId(), reason, null);
                    }
                } else {
                    ToastUtils.show("请输入" + "300" + "字以内的内容");
                }
                break;
        }
    }

    private void publishCircle(int userId, String content, String imageUrls) {
        AppApi.circleAdd(userId, content, imageUrls, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // Closes the screen on success; the server message is shown in either case.
                    finish();
                }

                ToastUtils.show(response.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 66 that carries a path list named outputList
        // is handled.
        if (resultCode == RESULT_OK && requestCode == 66) {
            ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (pathList != null && pathList.size() >= 1) {
                // 压缩选定的图片并加入列表
                ImageCompressor compressor = new ImageCompressor();
                // Clears the existing list only when it already holds more than the grid's
                // maximum.
                if (imageRecycler.getDatas().size() > imageRecycler.getMaxSize()) {
                    imageRecycler.getDatas().clear();
                }
                for (int i = 0; i < pathList.size(); i++) {
                    String path = pathList.get(i);
                    // Target size given to the compressor: 1024 * 1024 * 2 = 2,097,152 bytes. The
                    // file at the returned path is what gets added to the list.
                    long targetSize = 1024 * 1024 * 2;
                    String outputPath = compressor.compress(path, targetSize);
                    File imgFile = new File(outputPath);
                    imageRecycler.getDatas().add(imgFile);
                }
                imageRecycler.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        File item = imageRecycler.getItem(position);
        switch (view.getId()) {
            case R.id.image:
                // The picker opens only for a position with no file. The loop finds the i equal to
                // the current image count, so the picker may select 3 - count images, for example
                // 2 when one is already added. With three images no i matches and nothing opens.
                if (item == null) {
                    int maxSize = 3;
                    for (int i = 0; i < maxSize; i++) {
                        if (imageRecycler.getDatas().size() == i) {
                            int maxSelectCount = maxSize - i;
                            if(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ImageSelectorActivity.start(this, maxSelectCount, 1, true, false, false);
                            }else {
                                ToastUtils.show("您没有权限哦！");
                            }
                            break;
                        }
                    }
                }
                break;
            case R.id.imageDel:
                if (item != null) {
                    // Removes by position only when that position is inside the list.
                    if (imageRecycler.getDatas().size() > position) {
                        imageRecycler.getDatas().remove(position);
                        imageRecycler.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
