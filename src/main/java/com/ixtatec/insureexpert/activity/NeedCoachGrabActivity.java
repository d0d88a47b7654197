/*
 * Lets the user write a coaching question and submit it in one of two modes, read from the intent
 * extra "key_a". Default mode (0) needs only the text and sends the preset id from "key_b" as
 * aType. Fast mode (1) also shows an expert-level picker of three mutually exclusive items and a
 * tag list of question types loaded from the server. The level, the chosen tag's value and the
 * text go to AppApi.addCoach. A successful reply opens PayForCoachActivity with the returned
 * amounts and order id, then closes this screen; the rule link opens a mode-specific web page.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.DictBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.HotTagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class NeedCoachGrabActivity extends BaseActivity {

    /**
     * Any other mode value leaves the title and rule text unset, and submitQuestion then sends
     * bType 0.
     */
    private static final int MODE_DEFAULT             = 0;
    private static final int MODE_FAST                = 1;

    private LinearLayout     chooseALayout;
    private TextView         itemA;
    private TextView         itemB;
    private TextView         itemC;

    private LinearLayout     chooseBLayout;

    /* 编辑文本框 */
    private EditText         questionInput;

    private int              mode             = MODE_DEFAULT;
    private HotTagView       tagView;
    private List<DictBeen>   dictList;
    private List<HashMap>    levelList;
    /**
     * -1 means no question type is chosen; the tag click listener sets it from dictList, and
     * submitQuestion rejects -1 only in fast mode.
     */
    private int              selectedValue    = -1;
    /**
     * Stays -1 when the extra is missing, and is sent as aType only in default mode.
     */
    private int              presetId         = -1;
    private TextView coachRuleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_coach_grab);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        chooseALayout = (LinearLayout) findView(R.id.choose_a_layout);
        chooseBLayout = (LinearLayout) findView(R.id.choose_b_layout);
        questionInput = (EditText) findView(R.id.edit_tv);
        findView(R.id.submit).setOnClickListener(this);

        itemA = (TextView) findView(R.id.item_a);
        itemB = (TextView) findView(R.id.item_b);
        itemC = (TextView) findView(R.id.item_c);

        coachRuleText = ((TextView) findView(R.id.coach_rule_tv));
        tagView = (HotTagView) findView(R.id.tags);
        itemA.setOnClickListener(this);
        itemB.setOnClickListener(this);
        itemC.setOnClickListener(this);
        findView(R.id.coach_rule_tv).setOnClickListener(this);

        // 设置tags标签的点击逻辑
        tagView.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View v, String text, int position) {
                // The position indexes dictList, whose order matches the names toTagNames gave
                // tagView, so each clicked tag maps to its own dict entry.
                selectedValue = dictList.get(position).getValue();
                // 取消全选已经选择的状态
                tagView.setSelectTagAll(false);
                // 所有的tag恢复默认颜色
                tagView.replaceItemBackgroundAllColor(getResources().getColor(R.color.main_color), Color.WHITE);
                // 当前点击的tag 选择
                HotTagView.TagView tv = (HotTagView.TagView) v;
                tagView.setTagViewSelected(tv, true);
            }
        });
    }

    @Override
    protected void initData() {
        // The mode has to be read before the switch below and before any click, because onClick
        // and submitQuestion both branch on it.
        mode = getIntent().getIntExtra("key_a", MODE_DEFAULT);
        presetId = getIntent().getIntExtra("key_b", -1);

        switch (mode) {
            case MODE_DEFAULT:
                setTitleText("辅导");
                coachRuleText.setText("指定专家辅导规则");
                break;
            case MODE_FAST:
                setTitleText("快速辅导");
                coachRuleText.setText("快速辅导规则");
                chooseALayout.setVisibility(View.VISIBLE);
                chooseBLayout.setVisibility(View.VISIBLE);
                // The tags load asynchronously, so until the reply arrives tagView is empty and
                // selectedValue stays -1.
                loadDictTags();
                fillDefaultLevels();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                submitQuestion();
                break;
            case R.id.item_a:
                selectItem(itemA);
                break;
            case R.id.item_b:
                selectItem(itemB);
                break;
            case R.id.item_c:
                selectItem(itemC);
                break;
            case R.id.coach_rule_tv:
                // Both modes open WebActivity with the page URL in "key_a" and the page title in
                // "key_b"; only the page and the title differ.
                switch (mode) {
                    case MODE_DEFAULT:
                        Intent appointIntent = new Intent();
                        appointIntent.putExtra("key_a", AppApi.baseUrl + "dzj-app/resource/protocol/appointCoachAgreement.html");
                        appointIntent.putExtra("key_b", "指定专家辅导规则");
                        openActivityWithIntent(WebActivity.class, appointIntent);
                        break;
                    case MODE_FAST:
                        Intent quickCoachIntent = new Intent();
                        quickCoachIntent.putExtra("key_a", AppApi.baseUrl + "dzj-app/resource/protocol/quickCoachAgreement.html");
                        quickCoachIntent.putExtra("key_b", "快速辅导规则");
                        openActivityWithIntent(WebActivity.class, quickCoachIntent);
                        break;
                }
                break;
        }
    }

    /** 获取选中的专家级别 */
    private int getSelectedExpertLevel() {
        // Item A maps to 3, B to 2 and C to 1, and -1 means none is selected; for example, tapping
        // item B leaves only B selected, so this returns 2.
        return itemA.isSelected() ? 3 : (itemB.isSelected() ? 2 : (itemC.isSelected() ? 1 : -1));
    }

    /** 当用户选择级别的时候的回调 */
    private void selectItem(TextView view) {
        // 清楚所有item的选中状态
        itemA.setSelected(false);
        itemB.setSelected(false);
        itemC.setSelected(false);
        // After this call only the clicked item is selected, which getSelectedExpertLevel relies on.
        view.setSelected(true);
    }

    /**
     * The progress is dismissed before the result is checked; on success dictList is kept so that
     * tag clicks can map positions back to values, and on failure the server message is shown.
     */
    private void loadDictTags() {
        showProgress();
        AppApi.dictData(7, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    dictList = Json.parseArray(response.getDataList(), DictBeen.class);
                    tagView.setTags(toTagNames(dictList));
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * Builds one name per dict entry, in the same order, which the tag click listener depends on.
     */
    private List<String> toTagNames(List<DictBeen> dictList) {
        List<String> list = new ArrayList<>();
        for (DictBeen dict : dictList) {
            list.add(dict.getName());
        }
        return list;
    }

    /**
     * Builds three fixed level entries, V1 worth 500, V2 worth 2000 and V3 worth 5000, each as a
     * map with the keys id, name, code and value.
     */
    private void fillDefaultLevels() {
        levelList = new ArrayList<>();

        HashMap item = new HashMap();
        item.put("id", 1);
        item.put("name", "保险专家");
        item.put("code", "V1");
        item.put("value", 500);
        levelList.add(item);

        item = new HashMap();
        item.put("id", 2);
        item.put("name", "保险大专家");
        item.put("code", "V2");
        item.put("value", 2000);
        levelList.add(item);

        item = new HashMap();
        item.put("id", 3);
        item.put("name", "保险院士");
        item.put("code", "V3");
        item.put("value", 5000);
        levelList.add(item);
    }

    /** 向服务器提交问题 */
    private void submitQuestion() {
        // aType stays -1 except in default mode, where it carries presetId.
        int aType = -1;
        int bType;
        // Fast mode checks the level and then the question type before the text, so the first
        // missing choice is the one reported.
        switch (mode) {
            case MODE_FAST:
                bType = 1;
                // 专家等级未选择
                if (getSelectedExpertLevel() == -1) {
                    ToastUtils.show("请选择专家等级");
                    return;
                }
                // 问题类型未选择
                if (selectedValue == -1) {
                    ToastUtils.show("请选择问题类型");
                    return;
                }
                break;
            case MODE_DEFAULT:
                bType = 2;
                aType = presetId;
                break;
            default:
                bType = 0;
                break;
        }
        // The text check applies in every mode and runs only after the mode checks have passed.
        String content = questionInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请您描述下您的问题");
            return;
        } else {
            showProgress();
            // In default mode neither picker is checked, so the level and selectedValue are sent
            // unchecked.
            AppApi.addCoach(getSelectedExpertLevel(), selectedValue, bType, aType, content, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    if (response.isSuccess()) {
                        Intent intent = new Intent();
                        // optInt returns 0 for a missing key, so a reply without mark,
                        // availableMark or id passes 0 in "key_a", "key_b" or "key_c".
                        int price = response.getJsonObject().optInt("mark");
                        intent.putExtra("key_a", price);
                        int avail = response.getJsonObject().optInt("availableMark");
                        intent.putExtra("key_b", avail);
                        int orderId = response.getJsonObject().optInt("id");
                        intent.putExtra("key_c", orderId);
                        openActivityWithIntent(PayForCoachActivity.class, intent);
                        // Finishing here means that going back from the payment screen does not
                        // return to this filled-in form.
                        finish();
                    } else {
                        ToastUtils.show
                                (response.getMessage());
                    }
                }
            });
        }
    }
}
