/*
 * Shows the user's coaching lists in a ViewPager. An expert user gets two pages,
 * MyCoachSpecFragment first and MyCoachFragment second, with a visible two-tab header. Any other
 * user gets only MyCoachFragment, and the header is hidden. Header taps and swipes both end in
 * selectTab, which disables the current page's tab. The fragments list holds the page order for
 * the adapter, which writes fragment instances back into it.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.fragment.mycoach.MyCoachFragment;
import com.ixtatec.insureexpert.fragment.mycoach.MyCoachSpecFragment;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.UserManager;

import java.util.ArrayList;

public class MyCoachActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{
    private LinearLayout tagLayout;//标题头
	private TextView tag1View,tag2View;
	private ViewPager viewPager;
	private FragmentStatePagerAdapter pagerAdapter;
	private MyCoachFragment coachFragment;
	private MyCoachSpecFragment specCoachFragment;
	/**
	 * Index 0 holds the spec fragment only for experts; the regular coaching fragment is always
	 * the last entry.
	 */
	private ArrayList<BaseFragment> fragments = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coach);
		setTitleText("我的辅导");
		initView();
		initData();
	}

	@Override
	protected void initView() 
	{
        tagLayout = (LinearLayout) findViewById(R.id.tagLayout);
        tag1View = (TextView) findViewById(R.id.tag1_View);
        tag2View =  (TextView) findViewById(R.id.tag2_View);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tag1View.setOnClickListener(this);
        tag2View.setOnClickListener(this);
        initFragments();
	}
	
	@Override
	protected void initData() 
	{

	}
	
    /**
     * Taps pass false, so the pager moves without animation. onPageSelected passes true, since the
     * page is already shown. Positions other than 0 and 1 leave the tab states alone.
     */
    private void selectTab(int position,boolean isPageScrolled) 
    {
	    if(position == 0){
	    	tag1View.setEnabled(false);
	    	tag2View.setEnabled(true);
	    }else 
	    	if(position == 1){
	    		tag1View.setEnabled(true);
	    		tag2View.setEnabled(false);
	    }
        if (!isPageScrolled)
            viewPager.setCurrentItem(position, false);
    }
	
	   @Override
	    public void onClick(View v)
	    {
	        super.onClick(v);
			switch (v.getId()) {
				case R.id.tag1_View:
					selectTab(0, false);
					break;

				case R.id.tag2_View:
					selectTab(1, false);
					break;

				default:
					break;
			}
	    }

	    private void initFragments()
	    {
			// The list is filled only while it is empty, so the pages are never added twice.
			if (fragments != null && fragments.size() == 0) {
				UserBeen cu = UserManager.getCurrentUser();
				// Two pages require a current user whose getIsExpert() returns 1.
				if (cu != null && cu.getIsExpert() == 1) {
					tagLayout.setVisibility(View.VISIBLE);
					specCoachFragment = MyCoachSpecFragment.newInstance();
					fragments.add(specCoachFragment);
				} else {
					tagLayout.setVisibility(View.GONE);
				}

				coachFragment = MyCoachFragment.newInstance();
				fragments.add(coachFragment);
			}
			
	    	pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager())
	    	{
				@Override
				public int getCount() {
					return fragments.size();
				}
				
				@Override
				public Fragment getItem(int position) {
					return fragments.get(position);
				}
				@Override
		        public int getItemPosition(Object object) {//防止刷新;
					if(object instanceof MyCoachFragment){
						coachFragment = ((MyCoachFragment) object);
						// The regular fragment always goes in the last slot and the spec fragment
						// in slot 0, the order initFragments used.
						fragments.set(fragments.size() - 1, coachFragment);
					}
					else if(object instanceof MyCoachSpecFragment){
						specCoachFragment = ((MyCoachSpecFragment) object);
						fragments.set(0, specCoachFragment);
					}
		            return super.getItemPosition(object);
		        }
			};
			viewPager.setAdapter(pagerAdapter);
			viewPager.addOnPageChangeListener(this);
		
	    }
	    
		@Override
		public void onPageScrollStateChanged(int state) 
		{}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
		{}
		@Override
		public void onPageSelected(int position) 
		{
			// Passing true updates only the tab states and skips setCurrentItem.
			selectTab(position, true);
		}
}
