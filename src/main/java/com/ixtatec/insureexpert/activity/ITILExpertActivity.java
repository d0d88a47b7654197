/*
 * Runs the expert certification form: the user picks a personal photo, which goes through
 * ImageCropActivity, and an income proof photo, which is compressed directly, then selects
 * specialty tags. The tag names come from a sort list that is fetched once and kept in a static
 * field. On submit the two local image paths are uploaded first, and the stored paths that come
 * back are sent with the comma-joined sort codes in a second call. Only after that second call
 * succeeds is the current user marked as verified and the screen closed. imageTarget links each
 * image click to the later onActivityResult.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.SortInfoBeen;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.HotTagView;
import com.ixtatec.insureexpert.view.ItemA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

public class ITILExpertActivity extends BaseActivity {
    private final int maxImageCount = 1;
    private final int photoRequestCode = 0x0002;
    private HotTagView tagView;
    private ImageView proofImageView, personalPhotoView;
    private String srzmImagePath = "", grfcImagePath = "";
    /**
     * Says which image the pending selector result is for: 1 means the personal photo (img_grfc),
     * which is cropped first, and 2 means the proof image (img_a), which is compressed directly.
     */
    private int imageTarget;
    private ImageCompressor imageCompressor;
    private ItemA sortItem;
    /**
     * Static, so the list outlives this activity and is shared by every instance in the process;
     * once loaded, later openings reuse it without another request.
     */
    private static List<SortInfoBeen> sortList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_itil_expert);
        setTitleText("专家认证");
        imageCompressor = new ImageCompressor();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        proofImageView = (ImageView) findView(R.id.img_a);
        proofImageView.setOnClickListener(this);
        tagView = (HotTagView) findViewById(R.id.tags);
        personalPhotoView = (ImageView) findView(R.id.img_grfc);
        personalPhotoView.setOnClickListener(this);
        sortItem = (ItemA) findView(R.id.item_scly);
        sortItem.setOnClickListener(this);
        findView(R.id.submit).setOnClickListener(this);
        findView(R.id.know_tv).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Each tap flips that tag's selected state, so tapping the same tag twice leaves it
        // unselected.
        tagView.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, String text, int position) {
                HotTagView.TagView tv = (HotTagView.TagView) view;
                tagView.setTagViewSelected(tv, !tv.isSelected());
            }
        });
        loadSortList();

    }


    /**
     * Maps each selected tag name to its code in selection order and joins the codes with commas,
     * for example selected names with codes 3 and 7 give "3,7". Returns "" when nothing is
     * selected, which submitExpertProve treats as a missing field.
     */
    public String getSelectedSortCodes() {
        List<String> selectTags = tagView.getSelectTagAll();
        String s = "";
        if (selectTags != null && selectTags.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < selectTags.size(); i++) {
                int sortCode = getSortCode2(selectTags.get(i));
                if (i == 0) {
                    sb.append(sortCode);
                } else {
                    sb.append("," + sortCode);
                }
            }
            s = sb.toString();
        }
        return s;
    }

    /**
     * Linear search that returns the code of the first entry whose name matches. It returns 0 when
     * the list is not loaded, the name is empty, or nothing matches, so an unmatched tag still
     * adds a 0 to the joined string.
     */
    private int getSortCode2(String sortName) {
        int sortCode = 0;
        if (sortList != null && !TextUtils.isEmpty(sortName)) {
            for (int i = 0; i < sortList.size(); i++) {
                if (sortName.equals(sortList.get(i).getSortName())) {
                    return sortList.get(i).getSortCode();
                }
            }
        }
        return sortCode;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then only the four ids below are acted on
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                submitExpertProve();
                break;
            case R.id.img_a:
                imageTarget = 2;
                ImageSelectorActivity.start(this, maxImageCount, 1, true, false, false);
                break;
            case R.id.img_grfc:
                imageTarget = 1;
                ImageSelectorActivity.start(this, maxImageCount, 1, true, false, false);
                break;
            case R.id.know_tv:
                finish();
                break;
        }
    }

    /**
     * Checks run in a fixed order: personal photo, then proof photo, then specialty. The first one
     * that is missing shows its toast and returns before any network call. The map keys double as
     * upload field names.
     */
    private void submitExpertProve() {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(grfcImagePath)) {
            ToastUtils.show("请选择个人风采照片");
            return;
        } else {
            map.put("imgGrfcPath", grfcImagePath);
        }
        if (TextUtils.isEmpty(srzmImagePath)) {
            ToastUtils.show("请选择收入证明照片");
            return;
        } else {
            map.put("imgSrzmPath", srzmImagePath);
        }
        final String sortCode = getSelectedSortCodes();
        if (TextUtils.isEmpty(sortCode)) {
            ToastUtils.show("请选择擅长领域");
            return;
        }
        showProgress();
        // First uploads both local files. The response map is read with the same keys to get the
        // stored paths passed to expertProve.
        AppApi.uploadFileToYun(map, "user-server", new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // Cast to a raw Map, and the paths are read with toString(), so both keys are
                    // expected in the upload response.
                    Map map = Json.parseMap(response.getData());

                    showProgress();
                    AppApi.expertProve(map.get("imgGrfcPath").toString(), map.get("imgSrzmPath").toString(), sortCode, new ResponseCallback() {

                        @Override
                        public void onResponse(ApiResponse response) {
                            dismissProgress();
                            if (response.isSuccess()) {
                                // The local user record is updated and persisted only if a current
                                // user exists. The screen finishes in either case once the server
                                // accepts the proof.
                                UserBeen been = UserManager.getCurrentUser();
                                if (been != null) {
                                    been.setExpert_verified_status(1);
                                    CommonRealmUtils.saveRealmDefault(been);
                                }
                                finish();
                            } else {
                                ToastUtils.show(response.getMessage());
                            }

                        }
                    });

                } else {
                    ToastUtils.show("提交失败");
                }
                // Runs after both outcomes, so the upload response is logged whether or not it
                // succeeded.
                LogUtils.debug(response.getData());

            }
        });
    }

    private List<String> getSortNames() {
        List<String> sortNames = new ArrayList<>();
        if (sortList != null) {
            for (SortInfoBeen sort : sortList) {
                sortNames.add(sort.getSortName());
            }
        }
        return sortNames;
    }

    /**
     * When the static list is already present, the tags are filled synchronously and no progress
     * dialog or request is made.
     */
    private void loadSortList() {
        if (sortList != null) {
            refreshTags();
            return;
        }
        showProgress();
        AppApi.cardSortInfo(3, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                // A failed load leaves sortList null and the tag view empty, with no message, so
                // the next opening tries again.
                if (response.isSuccess()) {
                    sortList = Json.parseArray(response.getData(), SortInfoBeen.class);
                    refreshTags();
                }
            }
        });
    }

    private void refreshTags() {
        tagView.setTags(getSortNames());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop returns here, so previously chosen paths stay as they were.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 66:
                // Results for request code 66 carry the selected file paths under "outputList",
                // and only the first one is used because maxImageCount is 1.
                ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                if (images == null || images.size() < 1) return;
                if (imageTarget == 1) {
                    // The crop screen reports back with request code 69. grfcImagePath is set only
                    // from that later result.
                    ImageCropActivity.start(this, images.get(0));
                } else if (imageTarget == 2) {
                    // The compressed file path, not the picked original, is stored and shown. It
                    // is compressed with the limit 2 * 1024 * 1024 = 2,097,152.
                    srzmImagePath = imageCompressor.compress(images.get(0), 2 * 1024 * 1024);
                    ImageLoader.display(proofImageView, srzmImagePath);
                }
                break;
            // Nothing is done inside the switch for a crop result; the break leads to the
            // outputPath read below. A 66 result also reaches that read.
            case 69:
                break;
            // Any other request code returns before the outputPath read, so it cannot change the
            // personal photo.
            default:
                return;
        }
        // Takes the cropped personal photo when the result carries an output path
        String path = data.getStringExtra("outputPath");
        if (!TextUtils.isEmpty(path)) {
            grfcImagePath = imageCompressor.compress(path, 2 * 1024 * 1024);
            ImageLoader.display(personalPhotoView, grfcImagePath);
        }
    }


}
