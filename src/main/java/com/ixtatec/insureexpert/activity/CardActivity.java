/*
 * Shows the user's own business card fetched from the server and lets the user share it or open
 * the editor. loadCard parses the reply into a CardBeen, showCard fills the text items and up to
 * five pictures, and share builds its content lazily from the card held at that moment. Coming
 * back from the editor with RESULT_OK and request code 10000 fetches the card again.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.CardHelper;
import com.ixtatec.insureexpert.model.been.CardBeen;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ItemA;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class CardActivity extends BaseActivity {

    private ShareDialog shareDialog;
    /**
     * Built on the first share and reused; showCard clears it so the next share is rebuilt from
     * the newest card.
     */
    private ShareContent shareContent;

    private ImageView avatarIv, firstPicIv, secondPicIv, thirdPicIv, fourthPicIv, fifthPicIv;
    private TextView nameTv, postTv, addressTv, personalDescTv;
    private ItemA departmentItem, telephoneItem, companyAddressItem, certificateItem, practiceTimeItem;

    /**
     * Null until a load succeeds; until then the edit button does nothing and share only shows a
     * toast.
     */
    private CardBeen cardBeen;

    /**
     * Created with the activity but never called here.
     */
    private CardHelper cardHelper = new CardHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        setTitle(R.string.free_card);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // rightView is handled by the R.id.right_tv case in onClick.
        rightView.setText("修改");
        rightView.setOnClickListener(this);

        avatarIv = (ImageView) findView(R.id.avatar_iv);
        nameTv = (TextView) findView(R.id.name_tv);
        postTv = (TextView) findView(R.id.post_tv);
        addressTv = (TextView) findView(R.id.address);
        departmentItem = (ItemA) findView(R.id.item_a);
        telephoneItem = (ItemA) findView(R.id.item_b);
        companyAddressItem = (ItemA) findView(R.id.item_c);
        certificateItem = (ItemA) findView(R.id.item_d);
        practiceTimeItem = (ItemA) findView(R.id.item_e);
        personalDescTv = (TextView) findView(R.id.personal_desc);

        firstPicIv = (ImageView) findView(R.id.img_a);
        secondPicIv = (ImageView) findView(R.id.img_b);
        thirdPicIv = (ImageView) findView(R.id.img_c);
        fourthPicIv = (ImageView) findView(R.id.img_d);
        fifthPicIv = (ImageView) findView(R.id.img_e);

        findView(R.id.phone_iv).setOnClickListener(this);
        findView(R.id.email_iv).setOnClickListener(this);
        findView(R.id.bottom_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.bottom_layout:
                share();
                break;
            case R.id.phone_iv:
                // The phone and email icons only show a toast.
                ToastUtils.show("分享后才可使用哦");
                break;
            case R.id.email_iv:
                ToastUtils.show("分享后才可使用哦");
                break;
            case R.id.right_tv:
                // The editor opens only after a card has loaded, with the card id under key_a.
                if (cardBeen != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_a", cardBeen.getId());
                    openForResultWithIntent(ModifyCardActivity.class, intent);
                }
                break;

        }
    }

    @Override
    protected void initData() {
        loadCard();
    }

    private void share() {

        if (cardBeen == null) {
            ToastUtils.show("没有找到名片信息");
        } else {
            // The dialog is created once and reused for later shares.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
            }

            if (shareContent == null) {
                // The share link is built from the current user id, not from the card's id.
                shareContent = new ShareContent(3, cardBeen.getName(), cardBeen.getIntroduction(), AppApi.shareDetailUrl(4, UserManager.getUserId()), cardBeen.getIcon());
            }
            shareDialog.showShare(shareContent);
        }
    }

    private void showCard(CardBeen have) {
        // A null card leaves the screen, the cached card and the share content unchanged.
        if (have != null) {
            this.cardBeen = have;
            // Clearing the cached share content makes the next share rebuild it from this card.
            this.shareContent = null;
            ImageLoader.loadImage(avatarIv, have.getIcon());

            nameTv.setText(have.getName());
            postTv.setText(have.getProfessionName());
            addressTv.setText(have.getCompanyName());
            departmentItem.setRightText(have.getDepartment());//所属部门
            telephoneItem.setRightText(String.valueOf(have.getTelphone()));//联系电话

            // The province is joined with a dash only when present: province "A" and address "B"
            // give "A-B", while an empty province gives just "B".
            String province = have.getCompany_province();
            if (!TextUtils.isEmpty(province)) {
                province += "-";
            } else {
                province = "";
            }
            String companyAddress = province + have.getCompany_address();
            companyAddressItem.setRightText(companyAddress);//公司地址

            certificateItem.setRightText(have.getCertificate());

            // The practice time is formatted by DateUtils as yyyy-MM-dd.
            String time = DateUtils.formatTime(have.getPractitioners_time(), "yyyy-MM-dd");
            practiceTimeItem.setRightText(time);//从业时间

            personalDescTv.setText(have.getIntroduction());

            // Each of the five picture slots is loaded and shown when its URL is non-empty and
            // hidden otherwise, so a card with two pictures leaves three slots gone.
            if (!TextUtils.isEmpty(have.getFirst_user_pic())) {
                ImageLoader.loadSizedImage(firstPicIv, have.getFirst_user_pic(), 2000);
                firstPicIv.setVisibility(View.VISIBLE);
            } else {
                firstPicIv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(have.getSecond_user_pic())) {
                ImageLoader.loadSizedImage(secondPicIv, have.getSecond_user_pic(), 2000);
                secondPicIv.setVisibility(View.VISIBLE);
            } else {
                secondPicIv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(have.getThird_user_pic())) {
                ImageLoader.loadSizedImage(thirdPicIv, have.getThird_user_pic(), 2000);
                thirdPicIv.setVisibility(View.VISIBLE);
            } else {
                thirdPicIv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(have.getFourth_user_pic())) {
                ImageLoader.loadSizedImage(fourthPicIv, have.getFourth_user_pic(), 2000);
                fourthPicIv.setVisibility(View.VISIBLE);
            } else {
                fourthPicIv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(have.getFifth_user_pic())) {
                ImageLoader.loadSizedImage(fifthPicIv, have.getFifth_user_pic(), 2000);
                fifthPicIv.setVisibility(View.VISIBLE);
            } else {
                fifthPicIv.setVisibility(View.GONE);
            }

        }
    }

    //用户名片
    private void loadCard(){
        showProgress();

        AppApi.searchCard(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();

                // A failed reply or empty data leaves the previous card on screen and shows no
                // message.
                if (response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                    cardBeen = Json.parseObject(response.getData(), CardBeen.class);
                    LogUtils.debug("threadName:" + Thread.currentThread().getName());
                    showCard(cardBeen);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only request code 10000 triggers a reload; other successful results are ignored.
        if (requestCode == 10000) {
            loadCard();
        }
    }
}
