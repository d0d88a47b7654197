/*
 * Collects a user's real-name verification data in three on-screen steps held in one layout, then
 * sends it to the server. In step one the user fills form items: the company comes from a server
 * list, the region from EditAddressActivity and the practice date from a time picker.
 * submitFirstStep validates these into submitParams and swaps to step two. Step two picks and
 * compresses two card photos, uploads both, adds the returned URLs to the same submitParams and
 * sends everything through submitVerification. Users whose verified value is 1 see step three;
 * everyone else gets the form prefilled from their saved card.
 */
package com.ixtatec.insureexpert.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.CardBeen;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ItemA;
import com.ixtatec.insureexpert.view.ItemB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

public class RealNameIdentificationActivity extends BaseActivity {

    private View firstStep;
    private View secondStep;
    private View thirdStep;

    // 第一步  基本信息
    private ItemB nameItem;
    private ItemA companyItem;
    private ItemA regionItem;
    private ItemB positionItem;
    private ItemB phoneItem;
    private ItemB idCardItem;
    private ItemB jobNumberItem;
    private ItemA practiceTimeItem;
    private EditText descEdit;

    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private TimePickerView timePicker;
    /**
     * Chosen practice date in epoch milliseconds; stays 0 until the time picker or a loaded card
     * sets it, and is sent as is.
     */
    private long practiceTime;


    // 第二部 照片信息
    private ImageView userCardImage;
    private ImageView businessCardImage;
    /**
     * Which photo slot the pending image selection is for, firstImageIndex or secondImageIndex;
     * set before the selector opens and read when its result arrives.
     */
    private int imageIndex;
    private String userCardPicPath;
    private String businessCardPicPath;

    private ImageCompressor imageCompressor;
    private Dialog successDialog;

    /**
     * Company objects from the server; companyNames holds their sortName values at the same
     * indexes, so one picker index selects from both.
     */
    private JSONArray companyList;
    private List<String> companyNames;
    private OptionsPickerView optionsPicker;
    /**
     * sortCode of the chosen company, or the card's code after fillForm; this code is sent, not
     * the displayed company name.
     */
    private int companyCode;
    private String companyProvince;
    private String companyAddress;
    private String companyProvinceNo;
    private final int addressRequestCode = 11;
    /**
     * Parameters built up across both steps: the text fields from submitFirstStep, then the
     * uploaded image URLs, before the whole map is sent.
     */
    private HashMap submitParams = new HashMap();


    private final int firstImageIndex = 0;
    private final int secondImageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_indentification);
        setTitleText("实名认证");

        imageCompressor = new ImageCompressor();

        // initView must run first because initData reads the step views. The card requested by
        // initData arrives asynchronously and fills the form later. initPickers only has to finish
        // before a company or date item is clicked.
        initView();
        initData();
        initPickers();
    }


    @Override
    protected void initView() {
        // 第一步
        firstStep = findView(R.id.first_step);
        secondStep = findView(R.id.second_step);
        thirdStep = findView(R.id.third_step);

        maleRadio = (RadioButton) findView(R.id.nan);
        femaleRadio = (RadioButton) findView(R.id.nv);

        nameItem = (ItemB) findView(R.id.item_xm);
        companyItem = (ItemA) findView(R.id.item_ssgs);
        regionItem = (ItemA) findView(R.id.item_gsdq);
        positionItem = (ItemB) findView(R.id.item_wdzw);
        phoneItem = (ItemB) findView(R.id.item_sjh);
        idCardItem = (ItemB) findView(R.id.item_sfzh);
        jobNumberItem = (ItemB) findView(R.id.item_gh);
        practiceTimeItem = (ItemA) findView(R.id.item_cysj);
        descEdit = (EditText) findView(R.id.personal_desc_et);

        companyItem.setOnClickListener(this);
        regionItem.setOnClickListener(this);
        practiceTimeItem.setOnClickListener(this);
        findView(R.id.finish).setOnClickListener(this);


        // 第二步
        userCardImage = (ImageView) findView(R.id.img_a);
        businessCardImage = (ImageView) findView(R.id.img_b);
        userCardImage.setOnClickListener(this);
        businessCardImage.setOnClickListener(this);
        findView(R.id.finish_second).setOnClickListener(this);
        findView(R.id.know_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_a:
                openImagePicker(firstImageIndex);
                break;
            case R.id.img_b:
                openImagePicker(secondImageIndex);
                break;

            case R.id.finish_second:
                submitCardImages();
                break;
            case R.id.finish:
                submitFirstStep();
                break;

            case R.id.know_tv:
                finish();
                break;

            case R.id.item_ssgs:
                loadCompanyList();
                break;
            case R.id.item_gsdq:
                // Passes the current province and address so the address screen can start from
                // them; the answer comes back under addressRequestCode.
                Intent intent = new Intent();
                intent.putExtra("key_a", companyProvince);
                intent.putExtra("key_b", companyAddress);
                openForResultWithIntentCode(EditAddressActivity.class, intent, addressRequestCode);
                break;
            case R.id.item_cysj:
                timePicker.show();
                break;
        }
    }

    @Override
    protected void initData() {
        UserBeen user = UserManager.getCurrentUser();
        // A verified value of 1 hides the form and shows the third step; any other value, or no
        // user, loads the saved card to prefill step one.
        if (user != null && user.getVerified() == 1) {
            firstStep.setVisibility(View.GONE);
            thirdStep.setVisibility(View.VISIBLE);
        } else {
            loadCardInfo();
        }
    }

    /**
     * 提交认证请求 第一步
     */
    private void submitFirstStep() {

        String name = nameItem.getRightText();
        int gender = getSelectedGender();
        String companyName = companyItem.getRightText();
        String region = regionItem.getRightText();
        String position = positionItem.getRightText();
        String phone = phoneItem.getRightText();
        String jobNumber = jobNumberItem.getRightText();
        String idCard = idCardItem.getRightText();
        String introduction = descEdit.getText().toString();

        // Checks run in this order and stop at the first failure with a toast, leaving
        // submitParams and the visible step unchanged; job number and introduction are not
        // checked.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入您的姓名");
            return;
        }
        if (gender == -1) {
            ToastUtils.show("请选择您的性别");
            return;
        }

        // Company and region are checked through their displayed text, but the values sent are the
        // fields companyCode, companyProvince, companyAddress and companyProvinceNo, which the
        // picker, the address result or fillForm set.
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.show("请选择您的所属公司");
            return;
        }

        if (TextUtils.isEmpty(region)) {
            ToastUtils.show("请选择您的公司地区");
            return;
        }

        if (!StringUtils.isValidIdCard(idCard)) {
            ToastUtils.show("请输入您有效的身份证");
            return;
        }

        if (TextUtils.isEmpty(position)) {
            ToastUtils.show("请输入您的职位");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入您的手机号");
            return;
        }

        if (!StringUtils.isValidPhone(phone)) {
            ToastUtils.show("您的手机号格式不对");
            return;
        }

        // Gender goes out as 0 or 1 from getSelectedGender, and practitioners_time as the
        // millisecond value, which is 0 if no date was ever set.
        submitParams.put("name", name);
        submitParams.put("gender", gender);
        submitParams.put("telphone", phone);
        submitParams.put("companyCode", companyCode);
        submitParams.put("company_province", companyProvince);
        submitParams.put("company_province_no", companyProvinceNo);
        submitParams.put("professionName", position);
        submitParams.put("company_address", companyAddress);
        submitParams.put("user_card_no", idCard);
        submitParams.put("practitioners_time", practiceTime);
        submitParams.put("job_number", jobNumber);
        submitParams.put("introduction", introduction);

        // Only the visibility changes here; nothing is sent until both photos are submitted in
        // step two.
        firstStep.setVisibility(View.GONE);
        secondStep.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the radio selection to 0 for R.id.nan, 1 for R.id.nv and -1 for none, the same codes
     * fillForm reads from a card.
     */
    private int getSelectedGender() {
        RadioGroup group = (RadioGroup) findViewById(R.id.sex_group);
        if (group.getCheckedRadioButtonId() == R.id.nan) {
            return 0;
        } else if (group.getCheckedRadioButtonId() == R.id.nv) {
            return 1;
        } else {
            return -1;
        }
    }


    /**
     * 提交认证照片
     */
    private void submitCardImages() {

        // Both local paths must have been set by onActivityResult before anything is uploaded.
        if (TextUtils.isEmpty(userCardPicPath) || TextUtils.isEmpty(businessCardPicPath)) {
            ToastUtils.show("请先选择好照片");
            return;
        }

        HashMap paramMap = new HashMap();
        paramMap.put("user_card_pic", userCardPicPath);
        paramMap.put("business_card_pic", businessCardPicPath);

        showProgress();
        // The response data is parsed as a map keyed by the same two names, and its values, not
        // the local paths, are what go into submitParams.
        AppApi.uploadFileToYun(paramMap, "user-server", new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {

                    Map<String, Object> urlMap = Json.parseMap(response.getData());
                    submitParams.put("user_card_pic", urlMap.get("user_card_pic"));
                    submitParams.put("business_card_pic", urlMap.get("business_card_pic"));

                    // Runs only after a successful upload. On failure the user stays on step two
                    // and can press submit again, which uploads both photos again.
                    submitVerification(submitParams);
                } else {
                    ToastUtils.show("上传失败");
                }
            }
        });

    }

    /**
     * The dialog is built once and reused. It is not cancelable, so only its button closes it, and
     * that button also finishes this activity.
     */
    protected void showSubmittedDialog() {

        if (successDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage("实名认证资料已提交，审核通过后可马上获得300积分奖励");
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // When the launching intent did not carry key_a as true, TeacherExpertActivity
                    // is opened with key_a set to true before this screen closes.
                    if (!getIntent().getBooleanExtra("key_a", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("key_a", true);
                        openActivityWithIntent(TeacherExpertActivity.class, intent);
                    }

                    dialog.dismiss();
                    finish();
                }
            });
            successDialog = dialogBuilder.create();
            successDialog.setCancelable(false);

        }
        successDialog.show();
    }

    private void submitVerification(Map submitParams) {

        showProgress();

        AppApi.realProve(submitParams, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // On success the stored user gets verified value 2 and is saved through
                    // CommonRealmUtils; initData only skips the form for 1, so a later visit still
                    // loads the card.
                    UserBeen userBeen = UserManager.getCurrentUser();
                    if (userBeen != null) {
                        userBeen.setVerified(2);
                        CommonRealmUtils.saveRealmDefault(userBeen);
                    }
                    showSubmittedDialog();
                } else {
                    // On failure the server message is shown and the screen stays on step two.
                    ToastUtils.show(response.getMessage());
                }
            }
        });

    }


    private void initPickers() {

        // 公司的picker
        optionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes companyNames and companyList alike, because extractCompanyNames
                // kept the array order.
                String name = companyNames.get(options1);
                companyCode = companyList.optJSONObject(options1).optInt("sortCode");
                companyItem.setRightText(name);
            }
        }).build();

        // 时间的picker
        timePicker = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picker shows only year, month and day. The stored millisecond value
                        // is what gets submitted; the text is only its yyyy-MM-dd form.
                        practiceTime = date.getTime();
                        String time = DateUtils.formatTime(practiceTime, "yyyy-MM-dd");
                        practiceTimeItem.setRightText(time);
                    }
                })
                .setSubCalSize(16)
                .setSubmitColor(getResources().getColor(R.color.t_b))
                .setCancelColor(getResources().getColor(R.color.t_b))
                .setTitleBgColor(0xFFEEEEEE)
                .setContentSize(20)
                .setTextColorCenter(Color.parseColor("#313131"))
                .setTextColorOut(Color.parseColor("#a2a6a6"))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .build();
        // Starts the picker at the current date.
        timePicker.setDate(Calendar.getInstance());
    }


    /**
     * The list is fetched again on every click. Both companyList and companyNames are replaced
     * before the picker is shown, which keeps their indexes in step.
     */
    private void loadCompanyList() {
        showProgress();
        AppApi.cardSortInfo(2, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    companyList = response.getJsonArray();
                    companyNames = extractCompanyNames(companyList);
                    optionsPicker.setPicker(companyNames);
                    optionsPicker.show();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }


    /**
     * Keeps the array order, so names.get(i) belongs to array item i; an item without sortName
     * gives an empty string through optString.
     */
    private List<String> extractCompanyNames(JSONArray array) {

        List<String> names = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            names.add(object.optString("sortName"));
        }
        return names;
    }

    private void openImagePicker(int index) {
        // The selector result carries only paths, so the target slot is remembered here.
        imageIndex = index;
        ImageSelectorActivity.start(this, 1, 1, true, false, false);
    }


    /**
     * A null card leaves the form untouched. A gender other than 0 or 1 leaves the radios as they
     * were. The ID card and job number items are not filled.
     */
    private void fillForm(CardBeen card) {
        if (card != null) {
            nameItem.setRightText(card.getName());
            if (card.getGender() == 0) {
                maleRadio.setChecked(true);
            } else if (card.getGender() == 1) {
                femaleRadio.setChecked(true);
            }
            companyCode = card.getCompanyCode();
            companyItem.setRightText(card.getCompanyName());
            companyProvince = card.getCompany_province();
            companyAddress = card.getCompany_address();
            companyProvinceNo = card.getCompany_province_no();

            // For province "A" and address "B" the region reads "A-B"; with an empty or null
            // province it reads just "B".
            String region = TextUtils.isEmpty(companyProvince) ? "" : companyProvince + "-";
            region = region + companyAddress;
            regionItem.setRightText(region);

            positionItem.setRightText(card.getProfessionName());
            phoneItem.setRightText(card.getTelphone());
            // The card's time is kept as practiceTime, so resubmitting without picking a new date
            // sends the saved value.
            practiceTime = card.getPractitioners_time();
            String time = DateUtils.formatTime(practiceTime, "yyyy-MM-dd");
            practiceTimeItem.setRightText(time);

            descEdit.setText(card.getIntroduction());
        }
    }

    private void loadCardInfo() {
        showProgress();
        AppApi.searchCard(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                // A failed or empty response leaves the form blank and shows no message.
                if (response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                    CardBeen cardBeen = Json.parseObject(response.getData(), CardBeen.class);
                    fillForm(cardBeen);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so a dismissed selector keeps the previous photo and path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The image selection result lists the chosen paths under outputList; only the
                // first one is used.
                case 66:
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                    if (images != null && images.size() >= 1) {

                        String path = images.get(0);
                        // The compressed file's path, not the original, becomes the upload path;
                        // the second argument is 2 * 1024 * 1024 = 2097152.
                        String outPath = imageCompressor.compress(path, 2 * 1024 * 1024L);

                        switch (imageIndex) {
                            case firstImageIndex:
                                userCardPicPath = outPath;
                                ImageLoader.display(userCardImage, userCardPicPath);
                                break;
                            case secondImageIndex:
                                businessCardPicPath = outPath;
                                ImageLoader.display(businessCardImage, businessCardPicPath);
                                break;
                        }
                    }
                    break;
                case addressRequestCode:
                    companyProvince = data.getStringExtra("key_a");
                    companyAddress = data.getStringExtra("key_b");
                    // key_c carries the province number, which is sent as company_province_no.
                    companyProvinceNo = data.getStringExtra("key_c");

                    regionItem.setRightText(companyProvince + "-" + companyAddress);
                    break;
            }
        }
    }
}
