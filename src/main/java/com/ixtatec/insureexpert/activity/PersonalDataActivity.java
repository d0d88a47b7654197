/*
 * Profile screen that fills its rows from the locally cached current user and lets the user edit
 * the nickname, introduction, profile photo and avatar. Text edits go out to EditActivity and come
 * back through onActivityResult, which passes the new text to updateUser. For images, a tap
 * records pickTarget and opens the image selector. Result 66 then opens the crop screen, and
 * result 69 compresses the cropped file and uploads it. After that, updateUser sends the returned
 * path. Once the server accepts a change, updateUser writes it into the cached user and saves it
 * with CommonRealmUtils. pickTarget is the only state that links a tap to the crop result that
 * comes back later.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ItemA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

public class PersonalDataActivity extends BaseActivity {
    // 个人风采主图片
    private ImageView photoImage;
    // 个人头像图片
    private ImageView avatarImage;
    // 实名认证
    private ItemA realNameItem;
    // 昵称
    private ItemA nicknameItem;
    // 个人简介
    private ItemA introItem;
    // 绑定账号
    private ItemA bindAccountItem;
    // 展示个人简介
    private TextView introText;
    // 整个盒子
    private RelativeLayout imgLayout;
    // 个人风采默认提示文本
    private TextView imgHintText;
    //图片压缩管理类
    private ImageCompressor imageCompressor;
    // 更新个人信息的requestCode
    protected final int     editRequestCode = 1;
    /**
     * Local path of the compressed avatar; it stays empty until a crop result for the avatar
     * arrives, and uploadAvatar sends only a non-empty path.
     */
    private String avatarPath="";
    private String imgPath="";
    //个人风采标志
    private final int photoType = 1;
    //头像标志
    private final int avatarType = 2;
    //区分当前选择的是个人风采照片(1)还是头像照片(2)
    private int pickTarget = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        setTitleText("个人资料");
        imageCompressor = new ImageCompressor();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        imgLayout = (RelativeLayout) findView(R.id.img_layout);
        imgHintText = (TextView) findView(R.id.img_hint_tv);
        introText = (TextView) findView(R.id.grjj_tv);
        photoImage = (ImageView) findView(R.id.img_iv);
        avatarImage = (ImageView) findView(R.id.avatar_iv);
        realNameItem = (ItemA) findView(R.id.item_smrz);
        nicknameItem = (ItemA) findView(R.id.item_nc);
        introItem = (ItemA) findView(R.id.item_grjj);
        bindAccountItem = (ItemA) findView(R.id.item_zhbd);

        realNameItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        introItem.setOnClickListener(this);
        bindAccountItem.setOnClickListener(this);
        photoImage.setOnClickListener(this);
        findView(R.id.avatar_layout).setOnClickListener(this);
        // The photo box is made exactly one screen tall; the cast requires its parent to use
        // LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
        lp.height = StringUtils.getScreenHeight(this);
        imgLayout.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        // With no cached user, every row keeps its layout defaults, but the hint text and
        // refreshUserInfo below still run.
        UserBeen user = UserManager.getCurrentUser();
        if(user!=null){
            //应用图片
            ImageLoader.loadImage(photoImage, user.getFirst_user_pic());
            //应用头像
            ImageLoader.loadAvatar(avatarImage, user.getHeadicon());
            //应用昵称
            nicknameItem.setRightText(user.getNickname());

            // Verified users and users under review (2) both see the introduction row only when
            // the introduction is empty; only the under-review state also disables the real-name
            // row.
            if (user.getVerified() == 1) {//1表示已实名认证
                realNameItem.setRightText("已认证");
                if(TextUtils.isEmpty(user.getIntroduction())) {
                    introItem.setVisibility(View.VISIBLE);
                }
            } else if (user.getVerified() == 2) {//2表示审核中
                realNameItem.setRightText("审核中");
                realNameItem.setEnabled(false);
                if(TextUtils.isEmpty(user.getIntroduction())) {
                    introItem.setVisibility(View.VISIBLE);
                }
            } else {//未认证
                realNameItem.setRightText("未认证");
            }
            // The personal photo box is revealed only when isExpert is 1 and otherwise keeps its
            // layout visibility.
            if(user.getIsExpert() == 1){
                imgLayout.setVisibility(View.VISIBLE);
            }
        }
        imgHintText.setText("点击图片可添加个人风采照片");
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.img_iv:
                // Photo and avatar taps start the selector with identical arguments, so pickTarget
                // is the only thing that tells their results apart.
                pickTarget = 1;
                ImageSelectorActivity.start(PersonalDataActivity.this, 1, 1, true, false, false);
                break;
            case R.id.avatar_layout:
                pickTarget = 2;
                ImageSelectorActivity.start(PersonalDataActivity.this, 1, 1, true, false, false);
                break;
            case R.id.item_smrz:
                openActivity(RealNameIdentificationActivity.class);
                break;
            case R.id.item_nc:
                intent = new Intent();
                intent.putExtra("key_title", "编辑昵称");
                // The current nickname is sent as the starting text; the edited value comes back
                // as key_a.
                intent.putExtra("key_a", nicknameItem.getRightText());
                openForResultWithIntent(EditActivity.class, intent);
                break;
            case R.id.item_grjj:
                intent = new Intent();
                intent.putExtra("key_title", "编辑个人简介");
                intent.putExtra("key_a", introText.getText());
                // Along with the current introduction, extras 8 and 500 are sent under key_b and
                // key_c, and the request uses editRequestCode (1).
                intent.putExtra("key_b", 8);
                intent.putExtra("key_c", 500);
                openForResultWithIntentCode(EditActivity.class, intent,editRequestCode);
                break;
            case R.id.item_zhbd:
                openActivity(BoundAccountActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request, including a cancelled
        // selection or crop.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case editRequestCode:
                    String intro = data.getStringExtra("key_a");
                    if (!TextUtils.isEmpty(intro)){
                        introText.setText(intro);
                        introText.setVisibility(View.VISIBLE);
                        introItem.setLineViewVisibility(false);
                    }
                    // updateUser runs even for an empty introduction; then all four arguments are
                    // empty and its callback saves nothing locally.
                    updateUser("", "", intro, "");
                    break;
                case 66:// 处理图片选择结果。
                    ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
                    // Only the first selected path is cropped; an empty or missing list does
                    // nothing.
                    if (outputList != null && outputList.size() >= 1) {
                        ImageCropActivity.start(PersonalDataActivity.this, outputList.get(0));
                    }
                    break;
                case 69:// 裁剪结果。
                    String outputPath = data.getStringExtra("outputPath");
                    if (!TextUtils.isEmpty(outputPath)) {
                        if (pickTarget == 1) {
                            // The photo gets a size limit of 1024 * 1024 * 2 = 2,097,152, while
                            // the avatar gets 1024 * 50 = 51,200, so the avatar is compressed far
                            // harder.
                            imgPath = imageCompressor.compress(outputPath, 1024 * 1024*2);
                            ImageLoader.loadImage(photoImage, imgPath);
                            uploadPhoto();
                        }
                        // This is a separate if, not an else, but pickTarget holds a single value,
                        // so at most one branch runs.
                        if (pickTarget == 2) {
                            avatarPath = imageCompressor.compress(outputPath, 1024 * 50);
                            ImageLoader.loadLocalAvatar(avatarImage, avatarPath);
                            uploadAvatar();
                        }
                    }
                    break;
                case 10000:
                    String nickname = data.getStringExtra("key_a");
                    // The row shows the new nickname before the server answers; if the update
                    // fails, only a toast reports it.
                    nicknameItem.setRightText(nickname);
                    updateUser("", "", "", nickname);
                    break;
                default:
                    break;
            }
        }

    }
    /**
     * 上传个人风采照片
     */
    private void uploadPhoto() {
        // The progress indicator shown here is dismissed by the failure branch or, on success, by
        // updateUser's callback once the uploaded path has been saved.
        showProgress();
        HashMap<String, String> params = new HashMap<String, String>();
        if(!TextUtils.isEmpty(imgPath)){
            params.put("imgPath", imgPath);
            AppApi.uploadFileToYun(params, "user-server", new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if(response.isSuccess()){
                        Map<String,Object> result = Json.parseMap(response.getData());
                        // The uploaded photo's server path is read from the imgPath key of the
                        // response data and sent as the second argument (first_user_pic).
                        updateUser("",result.get("imgPath").toString(),"","");
                    }else{
                        dismissProgress();
                        ToastUtils.show("修改失败");
                    }
                    LogUtils.debug(response.getData());
                }
            });
        }
    }
    /**
     * 上传个人头像照片
     */
    private void uploadAvatar() {

        // Same flow as uploadPhoto, but the upload uses "headicon-server" and key avatarPath, and
        // the result goes in as the first argument (head_icon).
        showProgress();
        HashMap<String, String> params = new HashMap<String, String>();
        if(!TextUtils.isEmpty(avatarPath)){
            params.put("avatarPath", avatarPath);
            AppApi.uploadFileToYun(params, "headicon-server", new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if(response.isSuccess()){
                        Map<String,Object> result = Json.parseMap(response.getData());
                        updateUser(result.get("avatarPath").toString(),"","","");
                    }else{
                        dismissProgress();
                        ToastUtils.show("修改失败");
                    }
                    LogUtils.debug(response.getData());
                }
            });
        }
    }

    /**
     * An empty argument means that field is unchanged; every caller here sets exactly one. For the
     * two image fields the cached user takes the response data string, not the argument, while
     * text fields take the argument itself.
     */
    private void updateUser(final String head_icon, final String first_user_pic, final String introduction, final String nickName) {
        showProgress();
        AppApi.editInformation(head_icon, first_user_pic, introduction, nickName, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (!response.isSuccess()) {
                    ToastUtils.show("修改失败");
                    return;
                }
                UserBeen user = UserManager.getCurrentUser();
                boolean dataChanged = false;
                if (user != null) {
                    if(!TextUtils.isEmpty(head_icon)){
                        String data = response.getData();
                        if (!TextUtils.isEmpty(data)) {
                            user.setHeadicon(data);
                        }
                        // dataChanged is set even when the response data was empty and no image
                        // field was actually changed, so the save below still runs.
                        dataChanged = true;
                    }
                    if(!TextUtils.isEmpty(first_user_pic)){
                        String data = response.getData();
                        if (!TextUtils.isEmpty(data)) {
                            user.setFirst_user_pic(data);
                        }
                        dataChanged = true;
                    }
                    if(!TextUtils.isEmpty(introduction)){
                        user.setIntroduction(introduction);
                        dataChanged = true;
                    }
                    if(!TextUtils.isEmpty(nickName)){
                        user.setNickname(nickName);
                        dataChanged = true;
                    }
                    if (dataChanged) {
                        // The cached user is saved only when at least one non-empty argument was
                        // applied.
                        CommonRealmUtils.saveRealm(user);
                    }
                }
            }
        });
    }
    private void refreshUserInfo() {

        AppApi.userDetail(new ResponseCallback(false) {

            @Override
            public void onResponse(ApiResponse response) {

            }
        });
    }


}
