/*
 * Hosts a pager of question-and-answer pages, one QuestionAnswerFragment per entry in the
 * dyjh_array resource, with a strip of titles kept in step with it. initView builds the pages and
 * the local titles first. loadProblemTypes may then swap in server titles for the strip without
 * touching the pages. Tapping a title and swiping to a page both go through selectTitle, which
 * records the 1-based target type and name in shared fields; the pager adapter's getItemPosition
 * copies those fields into a fragment's arguments. The titles are handed to QuestioningActivity
 * for asking a question, and any result that comes back is forwarded to every page.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.QuestionAnswerTitleAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.fragment.QuestionAnswerFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.view.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class QuestionAnswerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RecycleViewItemListener {
    RecyclerView titleList;
    QuestionAnswerTitleAdapter titleAdapter;
    ViewPager viewPager;
    Button myQuestionBtn;
    FragmentStatePagerAdapter pagerAdapter;
    LinearLayoutManager titleLayoutManager = null;
    private ImageView rightImage;
    /**
     * Pages are kept in the same order as titleNames, and a page's index plus one is its target
     * type.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    ArrayList<String> titleNames = new ArrayList<>();
    /**
     * This is 1-based and always equals the selected page index plus one, so the default of 1
     * matches page 0.
     */
    private int selectedTargetType = 1;
    /**
     * initView overwrites this with the first entry of dyjh_array.
     */
    private String selectedTargetName = "展业";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_question_answer);
        initView();
        // This runs after initView because its callback compares the server list with
        // fragments.size() and updates titleAdapter, and both are set up there.
        loadProblemTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initTitleBar() {
        backView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        rightImage = (ImageView) findViewById(R.id.right_iv);
        rightImage.setImageResource(R.mipmap.title_dyjh_wd);
        titleView.setText(R.string.dzj_question_and_answer);
        backView.setOnClickListener(this);
        rightImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        initTitleBar();
        myQuestionBtn = (Button) findViewById(R.id.myQuestionBtn);
        myQuestionBtn.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        titleList = (RecyclerView) findViewById(R.id.titleTargetList);
        titleLayoutManager = new LinearLayoutManager(this, 0, false);
        titleList.setLayoutManager(titleLayoutManager);
        titleAdapter = new QuestionAnswerTitleAdapter(this, this);
        // Each entry becomes one page and one title. For example, an array of four names gives
        // pages 0 to 3 with target types 1 to 4.
        String[] dyjhList = getResources().getStringArray(R.array.dyjh_array);
        selectedTargetName = dyjhList[0];
        for (int index = 0; index < dyjhList.length; index++) {
            fragments.add(QuestionAnswerFragment.newInstance(dyjhList[index], (index + 1)));
        }
        // titleNames gets the same names in the same order, so a title's index and its page's
        // index line up.
        titleNames.addAll(Arrays.asList(dyjhList));
        titleAdapter.setItems(titleNames);
        titleList.setAdapter(titleAdapter);

        // getItem hands out the fragments already built in the list rather than creating new ones.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // The fragment passed in gets arguments carrying the selected name and type, and
                // it is stored in the slot of the selected page. The loop only matches when
                // selectedTargetType - 1 is a valid index.
                if (object instanceof QuestionAnswerFragment) {
                    // 用当前选中的目标更新对应页面的参数
                    for (int index = 0; index < fragments.size(); index++) {
                        if (index == (selectedTargetType - 1)) {
                            QuestionAnswerFragment fragment = (QuestionAnswerFragment) object;
                            Bundle bundle = new Bundle();
                            bundle.putString("targetName", selectedTargetName);
                            bundle.putInt("targetType", selectedTargetType);
                            fragment.setArguments(bundle);
                            fragments.set(index, fragment);
                            break;
                        }
                    }
                }
                // The base PagerAdapter answers POSITION_UNCHANGED, so the pager leaves its pages
                // where they are.
                return super.getItemPosition(object);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Only the title strip is replaced with names from the server. A failed or empty response,
     * or one whose count differs from the number of pages, keeps the local titles.
     */
    protected void loadProblemTypes() {
        AppApi.problemTypes(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.isSuccess()) {
                    JSONArray jsonArray = apiResponse.getJsonArray();
                    // The counts must match so that each server name labels the page at the same
                    // index. For example, four pages and a five-entry reply change nothing.
                    if (jsonArray != null && jsonArray.length() > 0 && jsonArray.length() == fragments.size()) {
                        ArrayList<String> newTitleNames = new ArrayList<>();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(index);
                            // If the name field is missing, optString gives an empty string.
                            newTitleNames.add(jsonObject.optString("name"));
                        }
                        // Reassigning titleNames also changes the list that the ask button later
                        // sends to QuestioningActivity.
                        titleNames = newTitleNames;
                        titleLayoutManager.setScrollEnabled(false);
                        titleAdapter.setItems(titleNames);
                        titleAdapter.notifyDataSetChanged();
                        titleLayoutManager.setScrollEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_iv:
                // Both buttons run their action only through runIfLoggedIn.
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        openActivityWithIntent(MyQuestionAnswerActivity.class, intent);
                    }
                });
                break;
            case R.id.myQuestionBtn:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        // QuestioningActivity reads this list under the same targetList key and
                        // uses it as its first category names.
                        intent.putStringArrayListExtra("targetList", titleNames);
                        openForResultWithIntent(QuestioningActivity.class, intent);
                    }
                });
                break;
        }
    }

    /**
     * The question asked on QuestioningActivity comes back here; the pages reload for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page gets the result whatever the request code, so each fragment decides for
        // itself whether to act on it.
        for (BaseFragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.titleTargetTv:
                selectTitle(position);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /**
     * Title taps and page swipes share this method, which keeps the strip and the pager on the
     * same index. Example: position 2 sets type 3 and moves the pager to page 2 without animation.
     */
    private void selectTitle(int position) {
        titleAdapter.setSelectedIndex(position);
        selectedTargetType = position + 1;
        // getTitle is called with the 1-based type, not with the position.
        selectedTargetName = titleAdapter.getTitle(selectedTargetType);
        titleAdapter.notifyDataSetChanged();
        // When the pager is already on this page, as it is when called from onPageSelected,
        // ViewPager does not report the page again, so the two callbacks don't loop.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * This fires when a swipe settles on a new page and routes it through selectTitle so the strip
     * follows.
     */
    @Override
    public void onPageSelected(int position) {
        selectTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
