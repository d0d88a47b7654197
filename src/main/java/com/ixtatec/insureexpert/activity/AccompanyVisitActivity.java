/*
 * Collects an accompanied-visit booking (area, address, reward mode, meeting time and
 * description), serializes it to JSON and hands it to AccompanyVisitChoosePayActivity. The "key_a"
 * extra gives visitScope: 0 is a local visit, where the city picker supplies the area and a
 * detail-address row is shown, and 1 is a nationwide visit, where the region row is hidden and the
 * address editor returns area, address and area number together. Each choice comes back through
 * onActivityResult, keyed by four request codes. submit validates the fields, and a RESULT_OK from
 * the payment screen closes this activity.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.AccompanyVisitBeen;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.ItemA;
import com.ixtatec.insureexpert.view.ItemB;

import java.util.Calendar;
import java.util.Date;

/**
 * @desc 陪访预约
 */
public class AccompanyVisitActivity extends BaseActivity {

  private ItemA regionItem;//地区
  private ItemA rewardItem;//悬赏|抽成
  private ItemA visitTimeItem;//约见时间
  private ItemA chooseAddressItem;//地点
  private ItemB addressItem;//详细地址
  private EditText descEditText;//问题描述
  /**
   * These codes are compile-time constants, which lets onActivityResult use them as switch case
   * labels.
   */
  private final int rewardRequestCode = 1;
  private final int addressRequestCode = 11;
  private final int payRequestCode = 12;
  private final int cityRequestCode = 13;
  private int visitScope = 0;
  private String accompanyArea = "";//拜访区域
  private String accompanyAddress = "";//拜访详细地址
  private String accompanyAreaNo = "";//拜访区域编号
  /**
   * Booking time in epoch milliseconds; 0 means no valid time is chosen, and submit rejects 0.
   */
  private long reserveTime;
  /**
   * Set from visitScope in initView and stays -1 for any scope other than 0 or 1.
   */
  private int mode = -1;//0 本地专家陪访 | 1 全国专家陪访
  /**
   * Stays -1 until the reward screen returns a choice; submit accepts only 0 or 1.
   */
  private int rewardMode = -1;//0表示悬赏 1表示抽成
  /**
   * Starts at -1 and is sent to the reward screen on each open, so that screen receives the last
   * chosen amount.
   */
  private int bounty = -1;//悬赏金额 元
  private TimePickerView timePicker;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_accompany_visit);
    visitScope = getIntent().getIntExtra("key_a", 0);//0表示本地陪访 | 1表示全国陪访
    initView();
    initData();
    // The picker is created after the views exist; it must be ready before the time row is tapped,
    // because onClick shows it.
    initTimePicker();
  }

  @Override
  protected void initView() {
    regionItem = (ItemA) findView(R.id.item_dq);
    rewardItem = (ItemA) findView(R.id.item_xsms);
    visitTimeItem = (ItemA) findView(R.id.item_yysj);
    chooseAddressItem = (ItemA) findView(R.id.item_choose_pfdd);
    addressItem = (ItemB) findView(R.id.item_pfdd);
    descEditText = ((EditText) findView(R.id.desc_et));
    regionItem.setOnClickListener(this);
    rewardItem.setOnClickListener(this);
    visitTimeItem.setOnClickListener(this);
    chooseAddressItem.setOnClickListener(this);
    findView(R.id.submit).setOnClickListener(this);
    if (visitScope == 0) {
      mode = 0;
      addressItem.setVisibility(View.VISIBLE);
      setTitleText("本地专家陪访");
    } else if (visitScope == 1) {
      mode = 1;
      setTitleText("全国专家陪访");
      chooseAddressItem.setVisibility(View.VISIBLE);
      regionItem.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initData() {

  }

  private void initTimePicker() {
    timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        // A past time is rejected: reserveTime goes back to 0 and the row is cleared, so submit
        // keeps failing until a future time is picked.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        reserveTime = date.getTime();
        if (reserveTime < currentTime) {
          ToastUtils.show("请选择未来的时间");
          reserveTime = 0;
          visitTimeItem.setRightText("");
        } else {
          String birthday = DateUtils.formatTime(reserveTime, "yyyy-MM-dd HH:mm");
          visitTimeItem.setRightText(birthday);
        }
      }
    })
        .setSubCalSize(16)
        .setSubmitColor(getResources().getColor(R.color.t_b))
        .setCancelColor(getResources().getColor(R.color.t_b))
        .setTitleBgColor(0xFFEEEEEE)
        .setContentSize(20)
        .setTextColorCenter(Color.parseColor("#313131"))
        .setTextColorOut(Color.parseColor("#a2a6a6"))
        .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
        .setLabel("", "", "", "", "", "")
        .build();
    // The picker opens on the current date and time.
    timePicker.setDate(Calendar.getInstance());
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.item_dq:
        openForResultCode(ChooseCityActivity.class, cityRequestCode);
        break;
      case R.id.item_xsms:
        Intent rewardIntent = new Intent();
        rewardIntent.putExtra("key_a",bounty);
        openForResultWithIntentCode(RewardModelActivity.class,rewardIntent,rewardRequestCode);
        break;
      case R.id.item_yysj:
        timePicker.show();
        break;
      case R.id.item_choose_pfdd:
        Intent intent = new Intent();
        // The address editor is prefilled with the current area and address, both empty strings
        // before the first choice.
        intent.putExtra("key_a", accompanyArea);
        intent.putExtra("key_b", accompanyAddress);
        openForResultWithIntentCode(EditAddressActivity.class, intent, addressRequestCode);
        break;
      case R.id.submit:
        submit();
        break;
    }
  }

  /**
   * @desc 提交
   */
  private void submit() {
    if (mode == 0){
      // In local mode the detail address is read from its row at submit time; in nationwide mode
      // it comes from the address editor result.
      accompanyAddress = addressItem.getRightText();
    }

    String desc = descEditText.getText().toString();

    // Every field is required: area, area number, address, a reward mode of 0 or 1, a non-zero
    // time and a non-empty description.
    if (!TextUtils.isEmpty(accompanyArea) && !TextUtils.isEmpty(accompanyAreaNo)
        && !TextUtils.isEmpty(accompanyAddress) && (rewardMode == 0 || rewardMode == 1) && reserveTime != 0
        && !TextUtils.isEmpty(desc)) {

      // A bounty below 1000 is refused with the same message; for example, 800 fails and 1000
      // passes.
      if (rewardMode == 0 && bounty < 1000) {
        ToastUtils.show("请将信息编辑完整");
        return;
      }

      if (rewardMode == 1){
        // In commission mode the bounty is always sent as 200, whatever value it had before.
        bounty = 200;
      }

      AccompanyVisitBeen visitBeen = new AccompanyVisitBeen();
      visitBeen.setMode(mode);
      visitBeen.setAccompany_area(accompanyArea);
      visitBeen.setAccompany_area_no(accompanyAreaNo);
      visitBeen.setAccompany_address(accompanyAddress);
      visitBeen.setReward_mode(rewardMode);
      visitBeen.setBounty(bounty);
      visitBeen.setReserve_time(reserveTime);
      visitBeen.setDesc(desc);

      // fastjson serializes the bean, and the pay screen receives the JSON under "key_d".
      String json = JSON.toJSONString(visitBeen);
      Intent payIntent = new Intent();
      payIntent.putExtra("key_d",json);
      openForResultWithIntentCode(AccompanyVisitChoosePayActivity.class,payIntent,payRequestCode);
    } else {
      ToastUtils.show("请将信息编辑完整");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, so earlier choices stay in place.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case rewardRequestCode:
          // This local mode holds the reward choice and hides the visit-mode field of the same
          // name inside this case.
          int mode = data.getIntExtra("key_a", -1);
          if (mode == 0) {
            rewardMode = 0;
            bounty = data.getIntExtra("key_b", 0);
            rewardItem.setRightText("悬赏金 " + bounty + "元");
          } else if (mode == 1){
            rewardMode = 1;
            rewardItem.setRightText("佣金平分");
          }
          break;
        case addressRequestCode:
          String province = data.getStringExtra("key_a");
          String address = data.getStringExtra("key_b");
          String area_no = data.getStringExtra("key_c");
          // The row shows province and address joined by "-", and all three returned values
          // replace the stored area, address and number.
          chooseAddressItem.setRightText(province + "-" + address);
          accompanyArea = province;
          accompanyAddress = address;
          accompanyAreaNo = area_no;
          break;
        // The city picker sets the area and its number but leaves accompanyAddress, which local
        // mode reads from its row at submit time.
        case cityRequestCode:
          String area = data.getStringExtra("key_a");
          String areaNo = data.getStringExtra("key_b");
          accompanyArea = area;
          regionItem.setRightText(accompanyArea);
          accompanyAreaNo = areaNo;
          break;
        case payRequestCode:
          // A successful return from the payment screen ends this booking screen.
          finish();
          break;
      }
    }
  }
}
