/*
 * Collects a refund request for an order: the user toggles reason tags, types extra text and
 * attaches up to three images, then submits. The order id comes from the launching intent's
 * "key_a" extra. On submit, buildRefundParams checks that a tag or some text is present. If images
 * are attached, uploadImg sends them first and stores the upload's returned data under "imgs"
 * before calling submitRefund; otherwise submitRefund runs at once. Tags start from a local string
 * array and are replaced by dictionary names when loadReasonDicts succeeds. Images come back from
 * ImageSelectorActivity in onActivityResult, where each one is compressed and added to the
 * recycler's list.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.DictBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.AddImgRecyclerView;
import com.ixtatec.insureexpert.view.HotTagView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

/**
 * 申请退款
 */
public class CoachRefundActivity extends BaseActivity implements RecycleViewItemListener {


    private HotTagView tagView;
    private EditText reasonEditText;
    private Button submitButton;
    private AddImgRecyclerView imgRecyclerView;

    /**
     * Filled only by loadReasonDicts; only each entry's name is used, as a tag label.
     */
    private List<DictBeen> dictList;//字典表

    private int orderId = 0;//订单id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coach_refund);

        // Defaults to 0 when the extra is absent; it is sent unchanged as the "id" parameter, so 0
        // is also sent as "0".
        orderId = getIntent().getIntExtra("key_a", 0);

        setTitleText("申请退款");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        imgRecyclerView = (AddImgRecyclerView) findViewById(R.id.addImgRecyclerView);
        imgRecyclerView.setListener(this);
        // Three is the same bound used by the slot loop in onItemClick and by the size check in
        // onActivityResult.
        imgRecyclerView.setMaxSize(3);
        tagView = (HotTagView) findViewById(R.id.tags);

        reasonEditText = (EditText) findViewById(R.id.supplementEt);

        submitButton = (Button) findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(this);

    }

    /**
     * Local reason strings give the tag view content before the dictionary request answers. Each
     * tap flips only the tapped tag's selection, so several reasons can be selected together.
     */
    protected void initCauseTags() {
        final List<String> list = Arrays.asList(getResources().getStringArray(R.array.coach_refund_cause_array));

        tagView.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, String text, int position) {
                HotTagView.TagView label = (HotTagView.TagView) view;
                tagView.setTagViewSelected(label, !label.isSelected());
            }
        });

        tagView.setTags(list);

    }


    @Override
    protected void initData() {
        // The order matters: the local tags are set first, and the asynchronous dictionary load
        // calls setTags again if it succeeds, replacing them.
        initCauseTags();
        loadReasonDicts();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.submitBtn:
                final HashMap<String, String> params = buildRefundParams();
                if (params != null) {
                    // The progress shown here is dismissed in only two places: the failure branch
                    // of uploadImg, or the submitRefund callback.
                    showProgress();
                    List<File> list = imgRecyclerView.getDatas();
                    // With images attached, submission waits for the upload callback so that
                    // "imgs" carries the upload result instead of the empty placeholder.
                    if (list.size() > 0) {
                        uploadImg(params, list);
                    } else {
                        submitRefund(params);
                    }
                }

                break;
        }
    }


    /**
     * All files go up in one call. On success the response data overwrites the empty "imgs" value
     * and submitRefund follows; on failure progress is hidden, the server message is shown and
     * nothing is submitted.
     */
    private void uploadImg(final HashMap<String, String> params, List<File> list) {
        AppApi.uploadImageFiles(list.toArray(new File[list.size()]), "dzj-fileservice", 1, 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    params.put("imgs", response.getData());
                    submitRefund(params);
                } else {
                    dismissProgress();
                    ToastUtils.show(response.getMessage());
                }

            }
        });

    }

    /**
     * Progress is dismissed on every response. Only success shows a toast and closes the screen;
     * on failure the form stays filled, so the user can tap submit again.
     */
    private void submitRefund(HashMap<String, String> params) {
        AppApi.refundCoachApply(params, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();

                if (response.isSuccess()) {
                    ToastUtils.show("申请退款成功");
                    finish();
                }
            }

        });
    }

    /**
     * Joins the selected tags in order with commas, e.g. ["A", "B", "C"] becomes "A,B,C". It
     * returns null rather than an empty string when nothing is selected or the list is null.
     */
    public String getSelectedTags() {
        List<String> list = tagView.getSelectTagAll();
        StringBuffer tags = new StringBuffer();
        String traits = null;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tags.append(list.get(i));
                } else {
                    tags.append("," + list.get(i));
                }
            }
            traits = tags.toString();
        }

        return traits;
    }

    /**
     * Returns null after a toast when both the tags and the text are empty; onClick treats null as
     * "do not submit". Example: no tags and the text "late" give {id: "12", reasonTags: null,
     * content: "late", imgs: ""} for order 12.
     */
    private HashMap<String, String> buildRefundParams() {
        HashMap<String, String> params = null;
        String tag = getSelectedTags();
        String content = reasonEditText.getText().toString();

        if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(content)) {
            ToastUtils.show("申请理由或者还有补充至少有一个不能为空");
        } else {
            params = new HashMap<>();
            params.put("id", "" + orderId);
            params.put("reasonTags", tag);
            params.put("content", content);
            // Placeholder for the no-image path; uploadImg replaces it when images exist.
            params.put("imgs", "");
        }
        return params;

    }


    /**
     * On success the tag list is replaced with the names of the entries for dictionary type 9; on
     * failure the local tags stay.
     */
    private void loadReasonDicts() {
        AppApi.dictData(9, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    dictList = Json.parseArray(response.getDataList(), DictBeen.class);
                    tagView.setTags(extractNames(dictList));
                }

            }
        });
    }

    private List<String> extractNames(List<DictBeen> dictList) {

        List<String> names = new ArrayList<>();
        for (DictBeen dictBeen : dictList) {
            names.add(dictBeen.getName());
        }
        return names;
    }

    /**
     * Plain position clicks are ignored; image clicks arrive through the view-aware overload
     * below.
     */
    @Override
    public void onItemClick(int pos) {

    }

    @Override
    public void onItemClick(View view, int pos) {
        // A null item at pos is treated as the add-image slot, and a non-null item as an attached
        // image.
        File file = imgRecyclerView.getItem(pos);
        switch (view.getId()) {
            case R.id.image:
                if (file == null) {
                    // Finds i equal to the current image count and asks the picker for the
                    // remaining 3 - i images. For example, one attached image gives i = 1 and a
                    // request for 2. With three attached, no i matches and the picker is not
                    // opened.
                    for (int i = 0; i < 3; i++) {
                        if (imgRecyclerView.getDatas().size() == i) {
                            int size = 3 - i;
                            // The picker is launched only when storage read permission is held;
                            // otherwise only a toast is shown.
                            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ImageSelectorActivity.start(this, size, 1, true, false, false);
                            } else {
                                ToastUtils.show("您没有权限哦！");
                            }

                            break;
                        }
                    }
                }
                break;
            case R.id.imageDel:

                // The bounds check keeps remove(pos) inside the list. The list is edited in place,
                // so the adapter must be notified afterwards.
                if (file != null && imgRecyclerView.getDatas().size() > pos) {
                    imgRecyclerView.getDatas().remove(pos);
                    imgRecyclerView.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(int pos) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 66 with RESULT_OK are handled; cancelled picks change
        // nothing.
        if (resultCode == Activity.RESULT_OK && (requestCode == 66)) {

            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (images != null && images.size() >= 1) {

                // The list is cleared only when it already holds more than the maximum; at or
                // below three, the new picks are appended.
                if (imgRecyclerView.getDatas().size() > imgRecyclerView.getMaxSize()) {
                    imgRecyclerView.getDatas().clear();
                }

                //压缩
                ImageCompressor imageCompressor = new ImageCompressor();
                String imgPath;
                for (int i = 0; i < images.size(); i++) {
                    // Each picked path is compressed with a size argument of 2 * 1024 * 1024 =
                    // 2,097,152, and the returned path is wrapped as a File and appended.
                    imgPath = imageCompressor.compress(images.get(i), 2 * 1024 * 1024);
                    File file = new File(imgPath);
                    imgRecyclerView.getDatas().add(file);
                }
                imgRecyclerView.notifyDataSetChanged();

            }
        }

    }
}
