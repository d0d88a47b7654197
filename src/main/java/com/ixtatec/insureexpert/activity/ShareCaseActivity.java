/*
 * Lets the user share a new case or edit an existing one: it loads category tags from the server,
 * collects a title and background, and holds the "process and result" content as an ordered list
 * of text segments and image paths that round-trips through ShareCaseImgTxtActivity. On submit,
 * local image files are uploaded first and their returned URLs are written into the content as img
 * tags before the case is sent with addCase, or with editCase when caseId is set. A case to edit
 * arrives as a CaseBean on the event bus, which is registered in onCreate and unregistered in
 * onDestroy. Its content is split back into segments, and uploadNextImage downloads each remote
 * image to a local path, using imageIndex as a shared cursor.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.glide.ImageDownloadTask;
import com.ixtatec.insureexpert.helper.BusProvider;
import com.ixtatec.insureexpert.model.been.CaseBean;
import com.ixtatec.insureexpert.model.been.SortInfoBeen;
import com.ixtatec.insureexpert.tools.ImageDownloader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.HotTagView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import com.squareup.otto.Subscribe;
import unnamed.ResponseCallback;

public class ShareCaseActivity extends BaseActivity {

    private HotTagView hotTagView; // 案例类型
    private EditText titleEdit; // 案例标题
    private EditText backgroundEdit;
    private TextView processResultView; // 处理结果
    private Button submitButton;
    /**
     * Filled by loadSortInfos in the same order as the tag names, so a tag position is also an
     * index into this list.
     */
    private List<SortInfoBeen> sortInfos;
    /**
     * Mixed list of text segments and image locations in display order; an entry may be plain
     * text, a local file path or an http/https URL, and it is null until the editor returns or an
     * edit event arrives.
     */
    private ArrayList<String> imagePaths;
    HashMap<String, String> requestParams = new HashMap<String, String>();

    /**
     * Index of the chosen tag, shared by the tag view and sortInfos; it stays 0 until a tag is
     * tapped or an edit event selects one.
     */
    private int selectedSortIndex = 0;

    /**
     * Original content of the case being edited, used as the fallback content when an edit submits
     * no new process-and-result text.
     */
    String content="";
    /**
     * A value above 0 means edit mode: buildCaseParams then sends "id" instead of "tag_name", and
     * saveCase calls editCase.
     */
    int caseId=0;
    /**
     * Cursor over imagePaths for uploadNextImage; it is reset to 0 before each walk.
     */
    int imageIndex=0;
    ImageDownloadTask.DownloadCallback downloadListener = new ImageDownloadTask.DownloadCallback() {
        @Override
        public void onDownloaded(String path) {
            LogUtils.debug("localPath: " + path);
            if (TextUtils.isEmpty(path)) {
                imagePaths.clear();
                dismissProgress();
            } else {
                imagePaths.set(imageIndex, path);
                imageIndex++;
                uploadNextImage();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzj_share_case);
        // Pairs with the unregister in onDestroy so subscribeEvent only receives events while this
        // screen exists.
        BusProvider.getInstance().register(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("案例分享");
        rightView.setText(R.string.upload_record);
        hotTagView = (HotTagView) findViewById(R.id.tags);
        titleEdit = (EditText) findViewById(R.id.caseTitleEt);
        backgroundEdit = (EditText) findViewById(R.id.caseBackgroundEt);
        processResultView = (TextView) findViewById(R.id.processResultTv);
        submitButton = (Button) findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(this);
        processResultView.setOnClickListener(this);
    }

    protected void initTagClickListener() {
        hotTagView.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, String text, int position) {
                // All tags are cleared and recoloured before the tapped one is marked, so only one
                // tag shows as selected.
                hotTagView.setSelectTagAll(false);
                hotTagView.replaceItemBackgroundAllColor(getResources().getColor(R.color.main_color), Color.WHITE);
                HotTagView.TagView tagView = (HotTagView.TagView) view;
                selectedSortIndex = position;
                hotTagView.setTagViewSelected(tagView, true);
            }
        });
    }

    @Override
    protected void initData() {
        initTagClickListener();
        loadSortInfos();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submitBtn:
                // 提交
                submitCase();
                break;
            case R.id.processResultTv:
                // 过程与结果
                Intent intent = new Intent(this, ShareCaseImgTxtActivity.class);
                // The current list, which may be null, is handed to the editor so it reopens with
                // what was entered before; request code 1 is matched in onActivityResult.
                intent.putStringArrayListExtra("key_a", imagePaths);
                startActivityForResult(intent, 1);
                break;
            case R.id.right_tv:
                openActivity(ShareCaseRecordActivity.class);
                break;
        }
    }

    // 案例数据加载
    private void loadSortInfos() {
        AppApi.cardSortInfo(3, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // On failure nothing is shown and sortInfos stays null, so the tag view stays
                // empty and buildCaseParams will ask for a case type.
                if (apiResponse.isSuccess()) {
                    sortInfos = Json.parseArray(apiResponse.getData(), SortInfoBeen.class);
                    hotTagView.setTags(getSortNames());
                }
            }
        });
    }

    /**
     * Returns an empty list when sortInfos is null; otherwise the names come in the same order as
     * sortInfos.
     */
    private List<String> getSortNames() {
        List<String> names = new ArrayList<>();
        if (sortInfos != null) {
            for (SortInfoBeen sortInfo : sortInfos) {
                names.add(sortInfo.getSortName());
            }
        }
        return names;
    }



    /**
     * Selects the first entry whose code matches; when sortInfos is null or no code matches,
     * selectedSortIndex keeps its previous value.
     */
    private void selectSortByCode(int code) {
        if (sortInfos != null) {
            for (int i = 0; i < sortInfos.size(); i++) {
                SortInfoBeen sortInfo = sortInfos.get(i);
                if (sortInfo.getSortCode() == code) {
                    selectedSortIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Validates in order tag, title, background and shows a toast only for the first empty one,
     * returning null; on success it returns a map in which content and cover_pic are empty
     * placeholders for submitCase to fill.
     */
    private HashMap<String, String> buildCaseParams() {
        HashMap<String, String> params = null;
        String sortName = hotTagView.getSelectedTag(selectedSortIndex);
        String title = titleEdit.getText().toString();
        String background = backgroundEdit.getText().toString();
        if (TextUtils.isEmpty(sortName)) {
            ToastUtils.show("请选择案例类型");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入案例标题");
        } else if (TextUtils.isEmpty(background)) {
            ToastUtils.show("请描述案例的背景");
        } else {
            params = new HashMap<>();
            // Edit mode identifies the case by id, for example caseId 12 gives "id" = "12" and no
            // "tag_name".
            if(caseId>0){
                params.put("id",""+caseId);
            }else{
                params.put("tag_name", sortName);
            }
            // Adds tag_id only when the selected index is inside sortInfos.
            if (sortInfos.size() > selectedSortIndex) {
                params.put("tag_id", "" + sortInfos.get(selectedSortIndex).getSortCode());
            }
            params.put("title", title);
            params.put("user_id", "" + UserManager.getUserId());
            params.put("background", background);
            params.put("content","");
            params.put("cover_pic", "");
        }
        return params;
    }

    private void submitCase() {
        final HashMap<String, String> params = buildCaseParams();
        if (params != null) {
            // Only a new case must have process-and-result content; an empty list, or a list
            // holding a single empty string, is rejected.
            if(!params.containsKey("id")){//编辑 案例不需要过程与结果
                if (imagePaths == null || imagePaths.size() <= 0) {
                    ToastUtils.show("请描述案例的过程与结果");
                    return;
                } else if (imagePaths.size() == 1 && TextUtils.isEmpty(imagePaths.get(0))) {
                    ToastUtils.show("请描述案例的过程与结果");
                    return;
                }
            }
            showProgress(); // 显示进度条
            final StringBuffer buffer = new StringBuffer(); // 过程与结果
            List<File> files = new ArrayList<>(); // 文件数组
            // Each entry that is an existing local file is queued for upload and leaves a ☆
            // placeholder, and anything else is appended as is. For example ["intro",
            // "/sdcard/a.jpg", "end"] gives the buffer "intro☆end" and one file.
            for (int i = 0; imagePaths != null && i < imagePaths.size(); i++) {
                String path = imagePaths.get(i);
                File file = new File(path);
                if (file.exists() && file.isFile()) { // 文件存在
                    files.add(file);
                    buffer.append("☆");
                } else {
                    buffer.append(path); // 直接拼接
                }
            }
            if (files.size() > 0) { // 存在本地图片, 先上传图片
                File[] arr = new File[files.size()];
                files.toArray(arr);
                AppApi.uploadImageFiles(arr, "academy-server", 1, 1, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        if (apiResponse.isSuccess()) {
                            String dataStr = apiResponse.getData();
                            // The server data is read as comma-separated URLs in upload order; the
                            // first becomes the cover and each in turn replaces the next ☆. For
                            // example "u1" turns "intro☆end" into "intro<img src = 'u1'
                            // width='100%'/>end".
                            String[] urls = dataStr.split(",");
                            if (urls != null && urls.length > 0) {
                                params.put("cover_pic", urls[0]);
                                for (int i = 0; i < urls.length; i++) {
                                    String url = "<img src = '" + urls[i] + "' width='100%'/>";
                                    int index = buffer.indexOf("☆");
                                    buffer.replace(index, index + 1, url);
                                }
                            }
                            params.put("content", buffer.toString());
                            saveCase(params);
                        } else {
                            // Progress is only dismissed on this path; on success saveCase
                            // dismisses it when the save finishes.
                            dismissProgress(); // 隐藏进度条
                            ToastUtils.show(apiResponse.getMessage());
                        }
                    }
                });
            } else { // 全部是网络图片或者图片为空
                if (imagePaths == null || imagePaths.size() <= 0) {
                    params.put("content",content);
                }
                // In edit mode an empty buffer means the process-and-result section was not
                // rebuilt (for example because the image download cleared the list), so the case's
                // original content is sent back unchanged.
                if(params.containsKey("id")){
                    if(!TextUtils.isEmpty(buffer.toString())){
                        params.put("content",buffer.toString());
                    }else{
                        params.put("content",content);
                    }
                }else{
                    params.put("content",buffer.toString());
                }
                saveCase(params);
            }
        }
    }

    // 提交保存案例
    private void saveCase(HashMap<String, String> params) {
        if(params.containsKey("id")){//编辑案例
            AppApi.editCase(params, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    dismissProgress();
                    if (apiResponse.isSuccess()) {
                        ToastUtils.show("修改案例成功,审核通过后即可在案例库显示");
                        finish();
                    } else {
                        ToastUtils.show(apiResponse.getMessage());
                    }
                }
            });
        }else{
            AppApi.addCase(params, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    dismissProgress();
                    if (apiResponse.isSuccess()) {
                        ToastUtils.show("分享案例成功,审核通过后即可在案例库显示");
                        finish();
                    } else {
                        ToastUtils.show(apiResponse.getMessage());
                    }
                }
            });
        }

    }

    //接收修改案例
    @Subscribe
    public void subscribeEvent(CaseBean caseBean) {
        // Setting caseId switches later submits to edit mode.
        caseId=caseBean.getId();
        hotTagView.setSelectTagAll(false);
        hotTagView.replaceItemBackgroundAllColor(getResources().getColor(R.color.main_color), Color.WHITE);
        // Depends on sortInfos already being loaded; otherwise the previously selected index is
        // used.
        selectSortByCode(caseBean.getTag_id());
        HotTagView.TagView tagView = hotTagView.getTagView(selectedSortIndex);
        hotTagView.setTagViewSelected(tagView, true);
        titleEdit.setText(caseBean.getTitle());
        backgroundEdit.setText(caseBean.getBackground());
        content = caseBean.getContent();
        if(imagePaths!=null){
            imagePaths.clear();
        }
        imageIndex=0;
        // The content is split into segments and walked from index 0, and progress stays visible
        // until uploadNextImage reaches the end of the list or fails.
        imagePaths=parseImagePaths(content);
        showProgress();
        uploadNextImage();
    }

    private void uploadNextImage() {
        //有图片,并且下标imageIndex 小于图片数量
        if (imagePaths.size() > 0 && imageIndex < imagePaths.size()) {
            String url = imagePaths.get(imageIndex);
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                ImageDownloader.getInstance().downloadImage(getApplicationContext(), url, new ImageDownloader.DownloadCallback() {
                    @Override
                    public void onFilesReady(List<File> files) {
                    }

                    @Override
                    public void onSuccess(String path) {
                        LogUtils.debug("localPath: " + path);
                        if (TextUtils.isEmpty(path)) {
                            imagePaths.clear();
                            dismissProgress();
                        } else {
                            imagePaths.set(imageIndex, path);
                            imageIndex++;
                            uploadNextImage();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        imagePaths.clear();
                        dismissProgress();
                    }
                });
            } else {
                imageIndex++;
                uploadNextImage();
            }
        } else {
            dismissProgress();
        }
    }

    // 把内容拆分为文字段和图片地址
    public ArrayList<String> parseImagePaths(String msg){
        ArrayList<String> msgList = new ArrayList<>();
        try {
            while (msg.contains("<img src = '")) {
                int imgIndex = msg.indexOf("<img src = '");
                int endIndex = msg.indexOf("' width='100%'/>");
                msgList.add(msg.substring(0, imgIndex));
                msgList.add(msg.substring(imgIndex + "<img src = '".length(), endIndex));
                msg = msg.substring(endIndex + "' width='100%'/>".length());
            }
            if (msg != null && msg.length() > 0) {
                msgList.add(msg);
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
        return msgList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The editor's list replaces imagePaths entirely; a cancelled editor leaves the
            // previous list untouched.
            imagePaths = data.getStringArrayListExtra("key_a");
        }
    }
}
