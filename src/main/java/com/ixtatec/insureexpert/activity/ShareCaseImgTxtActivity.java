/*
 * Rich-text editor for a case's "process and result" section. It receives the segment list under
 * the "key_a" extra, shows it in RichTextEditor, and returns editor.buildEditData() under the same
 * key with RESULT_OK. Images are picked through ImageSelectorActivity, compressed and inserted at
 * the cursor. Leaving with content asks through a two-button dialog whether to save (return the
 * data) or cancel (discard it).
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.dialog.TwoBtnHintDialog;
import com.ixtatec.insureexpert.view.xrichtext.RichTextEditor;

import java.util.ArrayList;

import unnamed.ImageCompressor;

public class ShareCaseImgTxtActivity extends BaseActivity {

    private ImageView keyboardImg;
    private RichTextEditor editor;
    private RelativeLayout selectImgLayout;
    private ImageView selectImg;
    private ArrayList<String> imagePaths;
    private TwoBtnHintDialog uploadDialog; // 提示对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is null when the caller had no content yet; fillEditor then leaves the editor
        // empty.
        imagePaths = getIntent().getStringArrayListExtra("key_a");
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_dzj_share_case_image_text);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("案例分享");
        rightView.setText(R.string.save);
        editor = (RichTextEditor) findViewById(R.id.editor);
        selectImgLayout = (RelativeLayout) findViewById(R.id.selectImgLayout);
        selectImg = (ImageView) findViewById(R.id.selectImg);
        keyboardImg = ((ImageView) findViewById(R.id.packupKeyboardImg));
        selectImg.setOnClickListener(this);
        keyboardImg.setOnClickListener(this);
    }

    protected void fillEditor() {
        if (imagePaths != null) {
            editor.setEditData(imagePaths);
        }
    }

    @Override
    protected void initData() {
        fillEditor();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The title-bar back button goes through onBackPressed so it gets the same save
                // prompt.
                onBackPressed();
                break;
            case R.id.packupKeyboardImg://点击收起键盘的按钮
                StringUtils.hideKeyboard(this);
                break;
            case R.id.selectImg://点击选择图片到输入框的按钮
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    LogUtils.debug("有图片选择权限");
                    // Without the storage read permission no picker opens and only a toast is
                    // shown.
                    ImageSelectorActivity.start(this, 1, 1, true, false, false);
                } else {
                    ToastUtils.show("您没有权限哦！");
                }
                break;
            case R.id.dialog_btn_Right:
                // The dialog is cancelled and dropped before acting, so the next back press builds
                // a new one.
                if (uploadDialog != null) {
                    uploadDialog.cancel();
                    uploadDialog = null;
                }
                returnEditData();
                break;
            case R.id.dialog_btn_Left:
                if (uploadDialog != null) {
                    uploadDialog.cancel();
                    uploadDialog = null;
                }
                finish();
                break;
            case R.id.right_tv:
                returnEditData();
                break;
        }
    }

    public void returnEditData() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("key_a", editor.buildEditData());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Any non-empty content triggers the prompt; an empty editor closes directly without a
        // result.
        ArrayList<String> list = editor.buildEditData();
        if (list != null && list.size() > 0) {
            uploadDialog = new TwoBtnHintDialog(this, this);
            uploadDialog.setViewData("您要保存案例的过程与结果？", R.string.cancel, R.string.save);
            uploadDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 66 is handled: the first path in "outputList" is compressed, and the
        // returned cache path is what gets inserted.
        if (requestCode == 66) {
            ArrayList<String> path = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (path != null && path.size() >= 1) {
                String filesPath = path.get(0);
                ImageCompressor compressor = new ImageCompressor();
                String cachePath = compressor.compress(filesPath, 2 * 1024 * 1024L);
                editor.insertImage(cachePath);
            }
        }
    }
}
