/*
 * A form for posting a new question: a title, a body, up to three images and a category picked
 * from a four-column grid. The category names start from the targetList extra, and the server list
 * replaces them once loadProblemTypes gets an answer. On commit, the title and body are checked
 * first. Any images are then uploaded and the data they return is passed on, and submitQuestion
 * posts the question and closes the screen with RESULT_OK on success. Picked images arrive in
 * onActivityResult, where they are compressed and added to the image list. onItemClick either
 * opens the picker for the free slots or removes an image.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.QuestioningTargetAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.AddImgRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

public class QuestioningActivity extends BaseActivity implements RecycleViewItemListener {

    private EditText titleEdit;
    private EditText contentEdit;
    private RecyclerView targetList;
    GridLayoutManager layoutManager;
    QuestioningTargetAdapter targetAdapter;
    private AddImgRecyclerView imageRecycler;
    /**
     * Category names in grid order. A name's grid position plus one is the type sent with the
     * question.
     */
    private ArrayList<String> targetNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // This is null if the screen was started without the extra. The server list from
        // loadProblemTypes replaces it when it arrives.
        targetNames = intent.getStringArrayListExtra("targetList");
        setContentView(R.layout.activity_questioning);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        titleEdit = (EditText) findView(R.id.titleEditText);
        contentEdit = (EditText) findView(R.id.editText);
        imageRecycler = (AddImgRecyclerView) findView(R.id.addImgRecyclerView);
        rightView = (TextView) findView(R.id.right_tv);
        rightView.setOnClickListener(this);
        //上传图片
        imageRecycler = (AddImgRecyclerView) findViewById(R.id.addImgRecyclerView);
        // Item clicks in the image list, both add and delete, arrive in onItemClick.
        imageRecycler.setListener(this);
        //最大图片张数
        imageRecycler.setMaxSize(3);

        targetList = (RecyclerView) findViewById(R.id.targetList);
        layoutManager = new GridLayoutManager(this, 4);
        targetList.setLayoutManager(layoutManager);
        targetAdapter = new QuestioningTargetAdapter(this);
        // This may be null when no extra was passed.
        targetAdapter.setItems(targetNames);
        targetList.setAdapter(targetAdapter);
    }

    @Override
    protected void initData() {
        setTitle(R.string.questioning);
        rightView.setText(R.string.commit);
        loadProblemTypes();
    }

    protected void loadProblemTypes() {
        AppApi.problemTypes(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.isSuccess()) {
                    JSONArray jsonArray = apiResponse.getJsonArray();
                    // Any non-empty reply replaces the names. Unlike the list screen, there is no
                    // count check here.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        ArrayList<String> newTitleNames = new ArrayList<>();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(index);
                            newTitleNames.add(jsonObject.optString("name"));
                        }
                        targetNames = newTitleNames;
                        targetAdapter.setItems(targetNames);
                        targetAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_tv:
                String title = titleEdit.getText().toString();
                String content = contentEdit.getText().toString();
                // The category type is 1-based and matches the target types of the list screen's
                // pages, so position 0 sends 1.
                final int targetType = targetAdapter.getSelectedPosition() + 1;
                // The title must be 5 to 30 characters inclusive and the body 1 to 800. For
                // example, a 4-character title or an 801-character body shows the matching toast,
                // and nothing is sent.
                if (!TextUtils.isEmpty(title) && title.length() <= 30 && title.length() >= 5) {
                    if (!TextUtils.isEmpty(content) && content.length() <= 800) {
                        // Every path after this dismisses the progress: an upload failure
                        // dismisses it here, and otherwise submitQuestion's callback does.
                        showProgress();
                        List<File> datas = imageRecycler.getDatas();
                        if (datas.size() > 0) {
                            File[] files = new File[datas.size()];
                            // The images are uploaded first so that the data they return can be
                            // sent as imgUrls with the question.
                            AppApi.uploadImageFiles(datas.toArray(files), "dzj-fileservice", 1, 0, new ResponseCallback() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response.isSuccess()) {
                                        submitQuestion(targetType, title, content, response.getData());
                                    } else {
                                        dismissProgress();
                                        ToastUtils.show(response.getMessage());
                                    }
                                }
                            });
                        } else {
                            // Without images, the question is sent at once with imgUrls set to
                            // null.
                            submitQuestion(targetType, title, content, null);
                        }
                    } else {
                        ToastUtils.show("请输入800字以内的问题!");
                    }
                } else {
                    ToastUtils.show("请输入5-30字以内的标题!");
                }
                break;
        }
    }

    private void submitQuestion(int targetType, String title, String content, String imgUrls) {
        AppApi.addProblem(targetType, title, content, imgUrls, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // RESULT_OK reaches the caller's onActivityResult, and QuestionAnswerActivity
                    // passes it on to its pages.
                    QuestioningActivity.this.setResult(RESULT_OK);
                    QuestioningActivity.this.finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
                // The response data is logged whether or not the call succeeded.
                LogUtils.debug(response.getData());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择相册
                case 66:
                    ArrayList<String> resultList = (ArrayList<String>) data.getSerializableExtra("outputList");
                    // A missing or empty selection leaves the images unchanged.
                    if (resultList == null || resultList.size() < 1) return;
                    ImageCompressor compressor = new ImageCompressor();
                    // The list is emptied only when it already holds more than the maximum. At
                    // exactly the maximum, new files are still appended.
                    if (imageRecycler.getDatas().size() > imageRecycler.getMaxSize()) {
                        imageRecycler.getDatas().clear();
                    }
                    for (int index = 0; index < resultList.size(); index++) {
                        String path = resultList.get(index);
                        // Each picked path is compressed with 2 * 1024 * 1024 = 2,097,152 as the
                        // limit argument, and the returned path is added as a file.
                        String compressPath = compressor.compress(path, 2 * 1024 * 1024L);
                        File compressFile = new File(compressPath);
                        imageRecycler.getDatas().add(compressFile);
                    }
                    imageRecycler.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(View view, final int position) {
        // A null item here means there is no file at that slot. The add case below uses this to
        // open the picker.
        File item = imageRecycler.getItem(position);
        switch (view.getId()) {
            //添加图片
            case R.id.image:
                if (item == null) {
                    // This finds the current image count a, from 0 to 2, and lets the picker take
                    // 3 - a more images; for example, one image allows two more. At three or more
                    // images no value matches and nothing opens.
                    for (int a = 0; a < 3; a++) {
                        if (imageRecycler.getDatas().size() == a) {
                            int maxSize = 3 - a;
                            // The picker starts only when READ_EXTERNAL_STORAGE is already
                            // granted; otherwise a toast is shown.
                            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ImageSelectorActivity.start(this, maxSize, 1, true, false, false);
                            } else {
                                ToastUtils.show("您没有权限哦！");
                            }
                            break;
                        }
                    }
                }
                break;
            // This removes only a real file at a position inside the list, then redraws the list.
            case R.id.imageDel:
                //移除图片
                if (item != null && imageRecycler.getDatas().size() > position) {
                    imageRecycler.getDatas().remove(position);
                    imageRecycler.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
