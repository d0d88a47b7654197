/*
 * Lets the user fill in or edit an invitation form and pass it to the preview screen. onCreate
 * reads a template, an optional invitation and an edit flag from the intent. It then binds the
 * views, fills the form and builds the time picker. In edit mode the form is filled at once from
 * the passed invitation, and again when the server copy arrives. Time and location are chosen
 * through a picker dialog and a location picker activity. The preview button checks every field,
 * writes them into the shared invitation object and starts InvitationPreviewActivity; a successful
 * return from that screen closes this one with RESULT_OK.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.TimePickerView;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.InvitationBean;
import com.ixtatec.insureexpert.model.been.InvitationTemplateBean;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;

import java.util.Calendar;
import java.util.Date;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/***
 * 编辑邀请函
 */
public class InvitationEditActivity extends BaseActivity {

    /**
     * Built once in initTimePicker and shown each time the time text is tapped.
     */
    private TimePickerView timePicker;
    private Intent intent;

    /**
     * Taken from the "key_a" extra; when present, collectInvitation copies its id into the
     * invitation's template type.
     */
    private InvitationTemplateBean template;
    private EditText nameEdit, activityNameEdit, bodyEdit, peopleEdit, mobileEdit;
    private TextView timeText, locationText, createButton;
    /**
     * Set from the location picker result. Coordinates are copied into the invitation only when
     * this is non-null, so without a new pick the coordinates already on the invitation stay.
     */
    private PoiItem poiItem;
    /**
     * Floor text from the location picker; collectInvitation stores an empty string when no pick
     * supplied one.
     */
    private String floor;

    /**
     * Starts as the "key_b" extra and may be replaced by the server copy in loadInvitation.
     * collectInvitation reuses and mutates it, so an edited invitation keeps its id.
     */
    InvitationBean invitation = null;
    /**
     * From "key_c"; the server fetch and the form fill only happen when this is true and an
     * invitation was passed.
     */
    private boolean isEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invitation_edit);

        intent = getIntent();
        // The extras are read before initView and initData, since both the fetch and the fill
        // branch on them.
        template = (InvitationTemplateBean) intent.getSerializableExtra("key_a");
        invitation = (InvitationBean) intent.getSerializableExtra("key_b");
        isEditMode = intent.getBooleanExtra("key_c", false);
        // Views must be bound before initData, because initData writes into them through
        // fillForm.
        initView();
        initData();
        // The picker is built after the form is filled, and it starts at the current time, not at
        // the loaded activity time.
        initTimePicker();

    }

    @Override
    protected void initView() {
        nameEdit = (EditText) findViewById(R.id.namedEditText);
        activityNameEdit = (EditText) findViewById(R.id.activityNameEditText);
        timeText = (TextView) findViewById(R.id.dateTimeText);
        locationText = (TextView) findViewById(R.id.locationEditText);
        createButton = (TextView) findViewById(R.id.akeyCreateView);
        bodyEdit = (EditText) findViewById(R.id.bodyEditText);
        peopleEdit = (EditText) findViewById(R.id.peopleUnitEditText);
        mobileEdit = (EditText) findViewById(R.id.mobileEditText);


        createButton.setOnClickListener(this);
        timeText.setOnClickListener(this);
        locationText.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The fetch is asynchronous, so fillForm below still runs at once with the intent's copy,
        // and the form is filled a second time when the response arrives.
        if (isEditMode && invitation != null) {
            loadInvitation(invitation.getId());
        }
        fillForm();
    }


    /**
     * Fetches one invitation by id and, on success, replaces invitation and refills the form. A
     * failed response or data that does not parse into an invitation leaves the form as it is.
     */
    public void loadInvitation(int id) {
        AppApi.invitationGet(id, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse resp) {
                if (resp.isSuccess()) {
                    String data = resp.getData();
                    String itemJson = "";
                    // Data beginning with "{list" is a wrapper object whose "list" member holds
                    // the invitation JSON; any other data is taken as the invitation JSON itself.
                    if (data.startsWith("{list")) {
                        JSONObject mJsonObject = JSONObject.parseObject(data);
                        if (mJsonObject != null) {
                            itemJson = mJsonObject.getString("list");

                        }
                    } else {
                        itemJson = data;
                    }
                    InvitationBean productionBeen = Json.parseObject(itemJson, InvitationBean.class);
                    if (productionBeen != null) {
                        invitation = productionBeen;
                        fillForm();
                    }
                }
            }
        });
    }

    /**
     * Also sets the title and the right button text, which happens on every call, including the
     * refill after a load.
     */
    protected void fillForm() {
        setTitle(R.string.yqh_info);
        rightView.setText(R.string.preview);
        if (isEditMode && invitation != null) {
            // activitytime holds epoch milliseconds as a string, as collectInvitation writes it.
            // It is shown in the same "yyyy-MM-dd HH:mm" pattern that the time picker writes.
            String timeStr = invitation.getActivitytime();
            if (DateUtils.isNotEmpty(timeStr)) {
                timeStr = DateUtils.formatTime(Long.parseLong(timeStr), "yyyy-MM-dd HH:mm");
                // An empty or null format result becomes an empty string before it reaches the
                // time text.
                if (TextUtils.isEmpty(timeStr)) {
                    timeStr = "";
                }
            }
            timeText.setText(timeStr);
            nameEdit.setText(invitation.getNick());
            activityNameEdit.setText(invitation.getActivityname());
            locationText.setText(invitation.getAddress());
            bodyEdit.setText(invitation.getContent());
            peopleEdit.setText(invitation.getSponsor());
            mobileEdit.setText(invitation.getMobile());
        }
    }

    /**
     * Builds the body text from the first four fields. They are checked in order, and only the
     * first empty one gets a toast; if any is empty, the body is left as it is. Otherwise the body
     * is replaced by the activity_content string, with name, activity name, time and location as
     * its four arguments, so any earlier edits to the body are lost.
     */
    private void fillActivityContent() {
        String nameStr = nameEdit.getText().toString();
        String activityNameStr = activityNameEdit.getText().toString();
        String timeStr = timeText.getText().toString();
        String locationStr = locationText.getText().toString();
        // Stays true only when all four fields are non-empty.
        boolean isEmpty = true;


        if (TextUtils.isEmpty(nameStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_input_named, 0);
        } else if (TextUtils.isEmpty(activityNameStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_input_activity_name, 0);
        } else if (TextUtils.isEmpty(timeStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_select_activity_time, 0);
        } else if (TextUtils.isEmpty(locationStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_select_activity_location, 0);
        }

        if (isEmpty) {
            String body = getString(R.string.activity_content, nameStr, activityNameStr, timeStr, locationStr);
            bodyEdit.setText(body);
        }


    }

    /**
     * Checks all seven fields in form order. The first empty one gets a toast and the method
     * returns null. On success it writes every field into the invitation field and returns that
     * same object.
     */
    private InvitationBean collectInvitation() {
        boolean isEmpty = true;
        InvitationBean bean = null;
        String nameStr = nameEdit.getText().toString();
        String activityNameStr = activityNameEdit.getText().toString();
        String timeStr = timeText.getText().toString();
        String locationStr = locationText.getText().toString();
        String bodyStr = bodyEdit.getText().toString();
        String peopleStr = peopleEdit.getText().toString();
        String mobileStr = mobileEdit.getText().toString();

        if (TextUtils.isEmpty(nameStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_input_named, 0);
        } else if (TextUtils.isEmpty(activityNameStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_input_activity_name, 0);
        } else if (TextUtils.isEmpty(timeStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_select_activity_time, 0);
        } else if (TextUtils.isEmpty(locationStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_select_activity_location, 0);
        } else if (TextUtils.isEmpty(bodyStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_input_activity_content, 0);
        } else if (TextUtils.isEmpty(peopleStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_input_invitation_sponsor, 0);
        } else if (TextUtils.isEmpty(mobileStr)) {
            isEmpty = false;
            ToastUtils.showFor(R.string.please_input_invitation_contact, 0);
        }

        if (isEmpty) {
            // A new bean is created only when no invitation came from the intent or the server.
            // Otherwise the existing one is updated in place and keeps its id.
            if (invitation == null) {
                invitation = new InvitationBean();
            }
            invitation.setUid(UserManager.getUserId());
            if (template != null) {
                invitation.setTemplatetype(template.getId());
            }

            invitation.setNick(nameStr);
            invitation.setActivityname(activityNameStr);
            // The displayed text is parsed back with the same pattern the picker and fillForm use,
            // so the stored milliseconds have minute precision.
            Date date = DateUtils.parseDate(timeStr, "yyyy-MM-dd HH:mm");
            invitation.setActivitytime(date.getTime() + "");
            invitation.setAddress(locationStr);
            if (floor != null) {
                invitation.setFloor(floor);
            } else {
                invitation.setFloor("");
            }
            if (poiItem != null) {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                invitation.setLat(latLonPoint.getLatitude());
                invitation.setLng(latLonPoint.getLongitude());
            }
            invitation.setContent(bodyStr);
            invitation.setSponsor(peopleStr);
            invitation.setMobile(mobileStr);
            bean = invitation;
        }


        return bean;
    }

    @Override
    public void onClick(View v) {

        // Request code 1 is the location picker and 2 is the preview; onActivityResult tells the
        // two results apart by these codes.
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.dateTimeText:
                timePicker.show();
                break;
            case R.id.locationEditText:
                Intent intent = new Intent();
                intent.setClass(this, LocationPickerActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.akeyCreateView:
                // Only rebuilds the body text; nothing is sent or opened.
                fillActivityContent();
                break;
            case R.id.right_tv:
                // Nothing opens when a field is empty, because collectInvitation then returns null
                // after its toast.
                InvitationBean invitationBean = collectInvitation();
                if (invitationBean != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, InvitationPreviewActivity.class);
                    // The preview screen reads the bean from this same "key_a" extra.
                    intent1.putExtra("key_a", invitationBean);
                    startActivityForResult(intent1, 2);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds a year-to-minute picker. Each selection is written into timeText as "yyyy-MM-dd
     * HH:mm", the format collectInvitation parses.
     */
    private void initTimePicker() {
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeStr = DateUtils.formatTime(date.getTime(), "yyyy-MM-dd HH:mm");
                timeText.setText(timeStr);
            }
        }).setSubCalSize(16).setSubmitColor(getResources().getColor(R.color.t_b)).setCancelColor(getResources().getColor(R.color.t_b))
                .setTitleBgColor(0xffEEEEEE)
                .setContentSize(20)
                .setTextColorCenter(Color.parseColor("#313131")).setTextColorOut(Color.parseColor("#a2a6a6"))
                .setLineSpacingMultiplier(2.0f).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setLabel("", "", "", "", "", "")
                .build();
        // The picker opens at the current time.
        timePickerView.setDate(Calendar.getInstance());
        timePicker = timePickerView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so an earlier location pick stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The picker returns the POI under "key_a" and the floor under "key_b".
                        // The floor is updated even when no POI comes back.
                        poiItem = data.getParcelableExtra("key_a");
                        floor = data.getStringExtra("key_b");
                        if (poiItem != null) {
                            // The POI snippet, not its title, is shown as the address and later
                            // saved as the invitation address.
                            String address = poiItem.getSnippet();
                            locationText.setText(address);
                        }
                    }

                    break;
                case 2:
                    // The preview returns RESULT_OK when its share dialog is cancelled after
                    // editing, so this screen passes the result on and closes too.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }


    }


}
