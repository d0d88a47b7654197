/*
 * Shows the user's case submissions in two tabs, "my submissions" and "audit failed", each backed
 * by a fragment in a ViewPager. Tab taps move the pager, and page swipes update the tabs, so in
 * both directions the disabled tab marks the current page.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.fragment.caserecord.AuditFailFragment;
import com.ixtatec.insureexpert.fragment.caserecord.MySubmitFragment;

import java.util.ArrayList;

public class ShareCaseRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    //切换Fragment
    TextView myCommitTab;//我的提交
    TextView auditFailTab;//审核失败

    private ViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    private MySubmitFragment mySubmitFragment;
    private AuditFailFragment auditFailFragment;

    /**
     * Page order is fixed: index 0 is MySubmitFragment and index 1 is AuditFailFragment; onClick,
     * onPageSelected and getItemPosition all rely on it.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_commit_recordt);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.myCommitView: //我的提交
                myCommitTab.setEnabled(false);
                auditFailTab.setEnabled(true);
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.auditFailureView://审核失败
                myCommitTab.setEnabled(true);
                auditFailTab.setEnabled(false);
                viewPager.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    protected void initView() {
        setTitle(R.string.commit_record);
        myCommitTab = (TextView) findViewById(R.id.myCommitView);
        auditFailTab = (TextView) findViewById(R.id.auditFailureView);
        myCommitTab.setOnClickListener(this);
        auditFailTab.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        initFragments();
    }

    private void initFragments() {
        // Fragments are created only while the list is empty, so calling this again reuses the
        // same two instances.
        if (fragments != null && fragments.size() == 0) {
            mySubmitFragment = MySubmitFragment.newInstance();
            auditFailFragment = AuditFailFragment.newInstance();
            fragments.add(mySubmitFragment);
            fragments.add(auditFailFragment);
        }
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
                // Whenever the adapter reports a fragment instance, it is written back into its
                // fixed slot and field so getItem returns that live instance; the position
                // returned is the default from FragmentStatePagerAdapter.
                if (object instanceof MySubmitFragment) {
                    mySubmitFragment = (MySubmitFragment) object;
                    fragments.set(0, mySubmitFragment);
                } else if (object instanceof AuditFailFragment) {
                    auditFailFragment = (AuditFailFragment) object;
                    fragments.set(1, auditFailFragment);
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors the state set in onClick so a swipe and a tap leave the tabs looking the same.
        if (position == 0) {
            myCommitTab.setEnabled(false);
            auditFailTab.setEnabled(true);
        } else if (position == 1) {
            myCommitTab.setEnabled(true);
            auditFailTab.setEnabled(false);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
