/*
 * Shows two pages, "my submissions" and "audit failed", in a ViewPager, with two text tabs above
 * it. A tab click moves the pager without animation, and onPageSelected updates the tabs after a
 * swipe. Both mark the current tab by disabling it and enabling the other. The fragments are kept
 * in mFragments at fixed positions 0 and 1, and the pager adapter reads from that list.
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
import com.ixtatec.insureexpert.fragment.friendsrecord.AuditFailFragment;
import com.ixtatec.insureexpert.fragment.friendsrecord.MySubmitFragment;

import java.util.ArrayList;

public class FriendsCommitRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	TextView myCommitTab;
	TextView auditFailTab;

	private ViewPager mViewPager;
	private FragmentStatePagerAdapter mAdapter;

	private MySubmitFragment mySubmitFragment;
	private AuditFailFragment auditFailFragment;

	/**
	 * Index 0 holds MySubmitFragment and index 1 holds AuditFailFragment. The tab handlers and
	 * getItemPosition depend on that order.
	 */
	private ArrayList<BaseFragment> mFragments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_commit_recordt);
		initView();
		initData();
	}

	@Override
	public void onClick(View v){
		// Lets the base class handle its own clicks first, before the tab views are checked.
		super.onClick(v);
		switch (v.getId()){
			case R.id.myCommitView:
				// The disabled tab is the selected one.
				myCommitTab.setEnabled(false);
				auditFailTab.setEnabled(true);
				mViewPager.setCurrentItem(0, false);// 设置成false就没有动画了
				break;
			case R.id.auditFailureView:
				myCommitTab.setEnabled(true);
				auditFailTab.setEnabled(false);
				mViewPager.setCurrentItem(1, false);// 设置成false就没有动画了
				break;
		}
	}

	@Override
	protected void initView(){
		setTitle(R.string.commit_record);
		myCommitTab = (TextView) findViewById(R.id.myCommitView);
		auditFailTab = (TextView) findViewById(R.id.auditFailureView);
		myCommitTab.setOnClickListener(this);
		auditFailTab.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		initFragments();
	}

	private void initFragments(){
		// The fragments are created only when the list is empty, so calling this again does not
		// add duplicates.
		if(mFragments != null && mFragments.size() == 0){
			mySubmitFragment = MySubmitFragment.newInstance();
			auditFailFragment = AuditFailFragment.newInstance();
			mFragments.add(mySubmitFragment);
			mFragments.add(auditFailFragment);
		}
		mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()){
			@Override
			public int getCount(){
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position){
				return mFragments.get(position);
			}

			@Override
			public int getItemPosition(Object object){
				// The fragment instance the pager passes in is put back into its fixed slot, so
				// mFragments and the two fields point to the instance the pager is using. The
				// super call then decides the position.
				if(object instanceof MySubmitFragment){
					mySubmitFragment = (MySubmitFragment) object;
					mFragments.set(0, mySubmitFragment);
				} else if(object instanceof AuditFailFragment){
					auditFailFragment = (AuditFailFragment) object;
					mFragments.set(1, auditFailFragment);
				}
				return super.getItemPosition(object);
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(this);
	}

	@Override
	protected void initData(){
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

	}

	@Override
	public void onPageSelected(int position){
		// Repeats the tab states set in onClick, so a swipe and a tab tap leave the tabs looking
		// the same.
		if(position == 0){
			myCommitTab.setEnabled(false);
			auditFailTab.setEnabled(true);
		} else if(position == 1){
			myCommitTab.setEnabled(true);
			auditFailTab.setEnabled(false);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state){
	}
}
