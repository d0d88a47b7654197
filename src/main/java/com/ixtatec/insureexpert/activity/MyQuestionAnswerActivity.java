/*
 * Shows the user's question-and-answer records as three pager pages under a three-column grid of
 * titles read from a string array. initView builds the title adapter, fills the fragment list and
 * puts a state-saving pager adapter over it. A tap on a title and a swipe of the pager both end in
 * selectTitle. selectTitle marks the title as selected, records a one-based index and moves the
 * pager, so title position n shows page n.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.MyQuestionAnswerTitleAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.fragment.myquestionanswer.MyQuestionAnswerFragment0;
import com.ixtatec.insureexpert.fragment.myquestionanswer.MyQuestionAnswerFragment1;
import com.ixtatec.insureexpert.fragment.myquestionanswer.MyQuestionAnswerFragment2;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的答疑解惑
 */
public class MyQuestionAnswerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RecycleViewItemListener {
    MyQuestionAnswerTitleAdapter titleAdapter;

    ViewPager viewPager;
    FragmentStatePagerAdapter pagerAdapter;
    RecyclerView titleRecyclerView;

    GridLayoutManager gridLayoutManager = null;

    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    ArrayList<String> titles = new ArrayList<String>();
    /**
     * One-based copy of the selected position. selectTitle stores position + 1, so the first title
     * gives 1, which matches this starting value.
     */
    private int selectedIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question_answer);
        setTitle(R.string.dzj_question_and_answer);
        setTitleText("我的答疑解惑");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        titleRecyclerView = (RecyclerView) findViewById(R.id.titleTargetList);
        // With three columns, the titles sit in one row when the array has three entries.
        gridLayoutManager = new GridLayoutManager(this, 3);
        titleRecyclerView.setLayoutManager(gridLayoutManager);
        titleAdapter = new MyQuestionAnswerTitleAdapter(this, this);

        // This local array shadows the titles field, which is reached below through this.titles.
        String[] titles = getResources().getStringArray(R.array.dyjh_grzx_array);
        // The list is filled only while it is empty, so fragment order 0, 1, 2 is set once and
        // matches the title positions.
        if (fragments != null && fragments.size() == 0) {
            fragments.add(MyQuestionAnswerFragment0.newInstance());
            fragments.add(MyQuestionAnswerFragment1.newInstance());
            fragments.add(MyQuestionAnswerFragment2.newInstance());
        }
        this.titles.addAll(Arrays.asList(titles));
        titleAdapter.setItems(this.titles);
        titleRecyclerView.setAdapter(titleAdapter);

        pagerAdapter = new FragmentStatePagerAdapter(this.getSupportFragmentManager()) {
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
                // The slots are overwritten only once all three fragments are present, because set
                // on a shorter list throws IndexOutOfBoundsException. Each instance the pager
                // passes in then replaces the list entry for its type, so getItem returns the
                // instance the pager holds.
                if (fragments.size() == 3) {
                    if (object instanceof MyQuestionAnswerFragment0) {
                        MyQuestionAnswerFragment0 f = (MyQuestionAnswerFragment0) object;
                        fragments.set(0, f);
                    } else if (object instanceof MyQuestionAnswerFragment1) {
                        MyQuestionAnswerFragment1 f = (MyQuestionAnswerFragment1) object;
                        fragments.set(1, f);
                    } else if (object instanceof MyQuestionAnswerFragment2) {
                        MyQuestionAnswerFragment2 f = (MyQuestionAnswerFragment2) object;
                        fragments.set(2, f);
                    }
                }
                return super.getItemPosition(object);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Only taps on the title text view select a title. The tapped view is what is checked, so
        // other ids are ignored.
        switch (itemView.getId()) {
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

    /** 选中某个标题 */
    private void selectTitle(int position) {
        titleAdapter.setSelectedPosition(position);
        this.selectedIndex = position + 1;
        // Every row is rebound, so each title sees the new selected position.
        titleAdapter.notifyDataSetChanged();
        // Jumps without animation. When this is reached from onPageSelected, the pager is already
        // on this position.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTitle(position);
    }

}
