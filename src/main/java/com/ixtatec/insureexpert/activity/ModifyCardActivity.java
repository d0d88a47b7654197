/*
 * Lets the user edit a stored business card. It loads a detached copy of the card from the local
 * Realm database by the id passed in the intent, fills the form from it, and then writes changes
 * into that copy. Changes come from the company picker, the date picker, the address screen and
 * the image selector and crop results. On finish, submit checks the required fields and copies the
 * typed values into the card. uploadAndSave then uploads only the images picked in this session
 * before updateCard sends the card. The activity closes with RESULT_OK only when the server
 * accepts the update. onCreate must call initView, then initData, then initPickers, because each
 * step uses what the previous one set up.
 */
package com.ixtatec.insureexpert.activity;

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
import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.CardBeen;
import com.ixtatec.insureexpert.model.utils.CardUtils;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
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

public class ModifyCardActivity extends BaseActivity {

    /**
     * Values stored in imageIndex to say which image a result belongs to. The avatar and the first
     * picture go through the crop screen, while slots 2 to 5 are compressed straight from the
     * selector result.
     */
    private final int avatarSlot = 0;
    private final int firstSlot = 1;
    private final int secondSlot = 2;
    private final int thirdSlot = 3;
    private final int fourthSlot = 4;
    private final int fifthSlot = 5;
    
    /**
     * Request code for EditAddressActivity, kept apart from the 66 and 69 codes that
     * onActivityResult also handles.
     */
    private final int addressRequestCode = 11;
    /**
     * One compressor is shared by all picks; the path it returns is what ends up in the matching
     * path field below.
     */
    private ImageCompressor imageCompressor = new ImageCompressor();
    
    private ImageView avatarView, firstPicView, secondPicView, thirdPicView, fourthPicView, fifthPicView;
    private RadioButton maleRadio, femaleRadio;
    private ItemA companyItem, practiceTimeItem, mbItem, companyAddressItem;
    private ItemB nameItem, professionItem, phoneItem, departmentItem, certificateItem;
    private EditText introEdit;
    
    /**
     * Unmanaged copy made with copyFromRealm, so the setters change only this object and not the
     * Realm store; updateCard sends this object to the server.
     */
    private CardBeen card;
    /**
     * Set just before the selector opens and read when its result returns, so only one pick can be
     * tracked at a time.
     */
    private int imageIndex;
    private OptionsPickerView companyPicker;
    private TimePickerView timePicker;
    /**
     * companyArray and companyNames are rebuilt from each list response and match index for index;
     * the company picker's select listener depends on that.
     */
    private JSONArray companyArray;
    private List<String> companyNames;
    
    /**
     * Each path stays null until the user picks an image for that slot in this session, and only
     * non-empty paths are uploaded.
     */
    private String iconPath, firstPicPath, secondPicPath, thirdPicPath, fourthPicPath, fifthPicPath;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData because showCard writes into the views it looks
        // up. timePicker exists only after initPickers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_card);
        setTitle(R.string.modify_card);
        initView();
        initData();
        initPickers();
    }

    @Override
    protected void initView() {
        avatarView = (ImageView) findView(R.id.avatar_iv);
        mbItem = (ItemA) findView(R.id.item_mb);
        maleRadio = (RadioButton) findView(R.id.nan);
        femaleRadio = (RadioButton) findView(R.id.nv);
        nameItem = (ItemB) findView(R.id.item_xm);
        companyItem = (ItemA) findView(R.id.item_ssgs);
        companyAddressItem = (ItemA) findView(R.id.item_gsdq);
        professionItem = (ItemB) findView(R.id.item_wdzw);
        phoneItem = (ItemB) findView(R.id.item_sjh);
        departmentItem = (ItemB) findView(R.id.item_ssbm);
        certificateItem = (ItemB) findView(R.id.item_zgzs);
        practiceTimeItem = (ItemA) findView(R.id.item_cysj);
        
        firstPicView = (ImageView) findView(R.id.iv_a);
        secondPicView = (ImageView) findView(R.id.iv_b);
        thirdPicView = (ImageView) findView(R.id.iv_c);
        fourthPicView = (ImageView) findView(R.id.iv_d);
        fifthPicView = (ImageView) findView(R.id.iv_e);
        introEdit = (EditText) findView(R.id.personal_desc_et);
        
        // Only ItemA rows and the image views get click handlers; ItemB rows are read directly in
        // submit.
        mbItem.setOnClickListener(this);
        companyItem.setOnClickListener(this);
        companyAddressItem.setOnClickListener(this);
        practiceTimeItem.setOnClickListener(this);
        
        firstPicView.setOnClickListener(this);
        secondPicView.setOnClickListener(this);
        thirdPicView.setOnClickListener(this);
        fourthPicView.setOnClickListener(this);
        fifthPicView.setOnClickListener(this);
        findView(R.id.avatar_layout).setOnClickListener(this);
        findView(R.id.finish).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.finish:
                submit();
                break;
            case R.id.avatar_layout:
                pickImage(avatarSlot);
                break;
            case R.id.item_ssgs:
                showCompanyPicker();
                break;
            case R.id.item_gsdq:
                // Sends the current province and address to the address screen; the edited values
                // come back in onActivityResult under addressRequestCode.
                Intent intent = new Intent();
                intent.putExtra("key_a", card.getCompany_province());
                intent.putExtra("key_b", card.getCompany_address());
                openForResultWithIntentCode(EditAddressActivity.class, intent, addressRequestCode);
                break;
            case R.id.item_cysj:
                // Works only because onCreate has already run initPickers.
                timePicker.show();
                break;
                
            case R.id.iv_a:
            	pickImage(firstSlot);
            	break;
            	
            case R.id.iv_b:
            	pickImage(secondSlot);
            	break;
            	
            case R.id.iv_c:
            	pickImage(thirdSlot);
            	break;
            	
            case R.id.iv_d:
            	pickImage(fourthSlot);
            	break;
            	
            case R.id.iv_e:
            	pickImage(fifthSlot);
            	break;
        }
    }
    
    // Remembers which slot the picked image belongs to; the result arrives in onActivityResult
    private void pickImage(int index) {
        imageIndex = index;
        ImageSelectorActivity.start(this, 1, 1, true, false, false);
    }

    @Override
    protected void initData() {
        // Defaults to -1 when the intent carries no id.
        int id = getIntent().getIntExtra("key_a", -1);
        card = App.getRealm().copyFromRealm(CardUtils.findCardById(id));
        showCard();
    }

    private void showCard() {
        // Leaves the form blank when there is no card.
        if (card != null) {
            ImageLoader.loadAvatar(avatarView, card.getIcon());
            nameItem.setRightText(card.getName());
            // Gender 0 checks male and 1 checks female. Any other value leaves both unchecked, so
            // selectedGender returns -1 and submit is blocked until the user chooses.
            if (card.getGender() == 0)
                maleRadio.setChecked(true);
            else if (card.getGender() == 1)
                femaleRadio.setChecked(true);
            companyItem.setRightText(card.getCompanyName());
            String companyAddress = card.getCompany_province();
            // Province "P" with address "C" shows "P-C"; an empty province shows just "C" without
            // a dash.
            if (!TextUtils.isEmpty(companyAddress)) companyAddress += "-";
            companyAddress += card.getCompany_address();
            companyAddressItem.setRightText(companyAddress);
            professionItem.setRightText(card.getProfessionName());
            phoneItem.setRightText(card.getTelphone());
            departmentItem.setRightText(card.getDepartment());
            certificateItem.setRightText(card.getCertificate());
            // The practice time is kept as a millisecond timestamp and shown only to the day.
            String timeText = DateUtils.formatTime(card.getPractitioners_time(), "yyyy-MM-dd");
            practiceTimeItem.setRightText(timeText);
            introEdit.setText(card.getIntroduction());
            
            // A picture is loaded only when its URL is non-empty; otherwise the view keeps
            // whatever the layout gives it.
            if (!TextUtils.isEmpty(card.getFirst_user_pic()))
                ImageLoader.loadImage(firstPicView, card.getFirst_user_pic());
            if (!TextUtils.isEmpty(card.getSecond_user_pic()))
                ImageLoader.loadImage(secondPicView, card.getSecond_user_pic());
            if (!TextUtils.isEmpty(card.getThird_user_pic()))
                ImageLoader.loadImage(thirdPicView, card.getThird_user_pic());
            if (!TextUtils.isEmpty(card.getFourth_user_pic()))
                ImageLoader.loadImage(fourthPicView, card.getFourth_user_pic());
            if (!TextUtils.isEmpty(card.getFifth_user_pic()))
                ImageLoader.loadImage(fifthPicView, card.getFifth_user_pic());
            
        }
    }

    private void submit() {
        // Values come from the views and not the card, because typed ItemB edits exist only in the
        // views. Company, address and practice time are not copied here because the pickers and
        // onActivityResult already wrote them into the card.
        String name = nameItem.getRightText();
        int gender = selectedGender();
        String companyName = companyItem.getRightText();
        String companyAddress = companyAddressItem.getRightText();
        String profession = professionItem.getRightText();
        String phone = phoneItem.getRightText();
        String department = departmentItem.getRightText();
        String certificate = certificateItem.getRightText();
        String intro = introEdit.getText().toString();
        
        // Name, gender, company, address, profession and phone are required. Department,
        // certificate and introduction may be empty.
        if (TextUtils.isEmpty(name) || gender == -1 || TextUtils.isEmpty(companyName) || 
                TextUtils.isEmpty(companyAddress) || TextUtils.isEmpty(profession) || TextUtils.isEmpty(phone)) {
            // Returns before touching the card, so a rejected submit changes nothing.
            ToastUtils.show("请完善必填信息");
            return;
        }
        
        card.setName(name);
        card.setGender(gender);
        card.setTelphone(phone);
        card.setProfessionName(profession);
        card.setDepartment(department);
        card.setCertificate(certificate);
        card.setIntroduction(intro);
        
        uploadAndSave();
        
    }
    
    private int selectedGender() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.sex_group);
        // Maps the checked button to 0 for male, 1 for female and -1 for none, the same encoding
        // showCard reads.
        return radioGroup.getCheckedRadioButtonId() == R.id.nan ? 0 : radioGroup.getCheckedRadioButtonId() == R.id.nv ? 1 : -1;
    }

    private void uploadAndSave() {
        // The progress indicator shown here is dismissed either in the failed-upload branch or in
        // updateCard's callback.
        showProgress();
        HashMap<String, String> picHashMap = new HashMap<>();
        // Map keys name the card field each file is for. For example, if only the avatar and the
        // third picture were picked, the map holds two entries, "icon" and "third_user_pic".
        if (!TextUtils.isEmpty(iconPath)) picHashMap.put("icon", iconPath);
        if (!TextUtils.isEmpty(firstPicPath)) picHashMap.put("first_user_pic", firstPicPath);
        if (!TextUtils.isEmpty(secondPicPath)) picHashMap.put("second_user_pic", secondPicPath);
        if (!TextUtils.isEmpty(thirdPicPath)) picHashMap.put("third_user_pic", thirdPicPath);
        if (!TextUtils.isEmpty(fourthPicPath)) picHashMap.put("fourth_user_pic", fourthPicPath);
        if (!TextUtils.isEmpty(fifthPicPath)) picHashMap.put("fifth_user_pic", fifthPicPath);
        
        if (picHashMap.size() == 0) {
            // With no new images, the upload step is skipped and updateCard gets a null map.
            updateCard(null, card);
        } else {
            AppApi.uploadFileToYun(picHashMap, "user-server", new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.isSuccess()) {
                        // The upload response data is parsed into a map and passed on with the
                        // card, so the update can use what the upload returned.
                        Map<String, Object> map = Json.parseMap(response.getData());
                        updateCard(map, card);
                    } else {
                        dismissProgress();
                        ToastUtils.show("修改失败");
                    }
                    // Logs the response data whether the upload succeeded or not.
                    LogUtils.debug(response.getData());
                }
            });
        }
        
    }
    
    /**
     * The card parameter hides the field of the same name; both callers pass the field. On success
     * the activity returns RESULT_OK and closes; on failure it stays open with the user's edits,
     * so the user can submit again.
     */
    private void updateCard(Map map, CardBeen card) {
        AppApi.updateCard(map, card, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show("修改失败");
                }
            }
        });
    }

    private void initPickers() {
        // Built with no options; showCompanyPicker sets the list each time before showing it.
        companyPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both companyNames and companyArray, which toCompanyNames builds
                // in the same order. The card gets the entry's sortCode as its code and its
                // sortName as its name.
                String company = companyNames.get(options1);
                card.setCompanyCode(companyArray.optJSONObject(options1).optInt("sortCode"));
                card.setCompanyName(company);
                companyItem.setRightText(company);
            }
        }).build();

        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = DateUtils.formatTime(date.getTime(), "yyyy-MM-dd");
                // Stores the picked day as milliseconds, the same form showCard formats back to
                // yyyy-MM-dd.
                card.setPractitioners_time(date.getTime());
                practiceTimeItem.setRightText(format);
            }
        })
                .setSubCalSize(16)
                .setSubmitColor(getResources().getColor(R.color.t_b))
                .setCancelColor(getResources().getColor(R.color.t_b))
                .setTitleBgColor(0xffeeeeee)
                .setContentSize(20)
                .setTextColorCenter(Color.parseColor("#313131"))
                .setTextColorOut(Color.parseColor("#a2a6a6"))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .build();
        // The picker opens on today's date, not on the card's stored practice time.
        timePicker.setDate(Calendar.getInstance());
    }
    
    private void showCompanyPicker() {
        // Fetches the company list again on every tap; the response replaces companyArray and
        // companyNames before the picker opens.
        AppApi.cardSortInfo(2, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                companyArray = response.getJsonArray();
                companyNames = toCompanyNames(companyArray);
                companyPicker.setPicker(companyNames);
                companyPicker.show();
            }
        });
    }

    /**
     * Builds one name per array entry in the same order, so list index i matches array index i. An
     * entry without sortName gives an empty string through optString, and an empty array gives an
     * empty list.
     */
    private List<String> toCompanyNames(JSONArray companyArray) {
        List<String> companyNames = new ArrayList<>();
        for (int i = 0; i < companyArray.length(); i ++) {
            JSONObject object = companyArray.optJSONObject(i);
            String name = object.optString("sortName");
            companyNames.add(name);
        }
        return companyNames;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the slot and the card keep their earlier
        // values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 66:
                    ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
                    // Only the first selected path is used.
                    if (outputList != null && outputList.size() >= 1) {
                        switch (imageIndex) {
                            case avatarSlot:
                                // The avatar and the first picture are sent to the crop screen;
                                // the 69 branch below handles only these two slots.
                                ImageCropActivity.start(this, outputList.get(0));
                                break;
                                
                            case firstSlot:
                                ImageCropActivity.start(this, outputList.get(0));
                                break;
                                
                            case secondSlot:
                                // Slots 2 to 5 use a size argument of 2 * 1024 * 1024 = 2,097,152,
                                // while the avatar uses 50 * 1024 = 51,200.
                                secondPicPath = imageCompressor.compress(outputList.get(0), 2 * 1024 * 1024);
                                ImageLoader.loadImage(secondPicView, secondPicPath);
                                break;
                                
                            case thirdSlot:
                                thirdPicPath = imageCompressor.compress(outputList.get(0), 2 * 1024 * 1024);
                                ImageLoader.loadImage(thirdPicView, thirdPicPath);
                                break;
                                
                            case fourthSlot:
                                fourthPicPath = imageCompressor.compress(outputList.get(0), 2 * 1024 * 1024);
                                ImageLoader.loadImage(fourthPicView, fourthPicPath);
                                break;
                                
                            case fifthSlot:
                                fifthPicPath = imageCompressor.compress(outputList.get(0), 2 * 1024 * 1024);
                                ImageLoader.loadImage(fifthPicView, fifthPicPath);
                                break;
                        }
                        
                    }
                    break;
                case 69:
                    String outputPath = data.getStringExtra("outputPath");
                    // An empty crop path leaves the slot unchanged.
                    if (!TextUtils.isEmpty(outputPath)) {
                        switch (imageIndex) {
                            case avatarSlot:
                                iconPath = imageCompressor.compress(outputPath, 50 * 1024);
                                // The avatar preview is loaded from the compressed local file, not
                                // from a URL.
                                ImageLoader.loadLocalAvatar(avatarView, iconPath);
                                break;
                                
                            case firstSlot:
                                firstPicPath = imageCompressor.compress(outputPath, 2 * 1024 * 1024);
                                ImageLoader.loadImage(firstPicView, firstPicPath);
                                break;
                                
                            default:
                                break;
                        }
                    }
                    break;
                case addressRequestCode:
                    // The address screen returns the province, city and province number under
                    // key_a, key_b and key_c. The city is stored as company_address, which
                    // showCard shows after the dash.
                    String province = data.getStringExtra("key_a");
                    String city = data.getStringExtra("key_b");
                    String provinceNo = data.getStringExtra("key_c");
                    // The dash is always added here, unlike showCard, which drops it for an
                    // empty province.
                    companyAddressItem.setRightText(province + "-" + city);
                    card.setCompany_province(province);
                    card.setCompany_province_no(provinceNo);
                    card.setCompany_address(city);
                    break;
            }
        }
    }
}
