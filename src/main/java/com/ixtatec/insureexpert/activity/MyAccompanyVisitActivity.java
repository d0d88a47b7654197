/*
 * Shows the user's accompany-visit lists in a ViewPager. An expert user gets two pages, the spec
 * fragment first and the regular fragment second, with a two-tab header above them. Any other user
 * gets only the regular fragment, and the header is hidden. Tab taps and page swipes both go
 * through selectTab, which disables the tab of the current page to mark it as selected. The
 * fragments list is shared with the adapter, which writes fragment instances back into it.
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
import com.ixtatec.insureexpert.fragment.myaccompanyvisit.MyAccompanyVisitFragment;
import com.ixtatec.insureexpert.fragment.myaccompanyvisit.MyAccompanyVisitSpecFragment;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.UserManager;

import java.util.ArrayList;

public class MyAccompanyVisitActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{
    private LinearLayout tagLayout;//标题头
	private TextView tag1View,tag2View;
	private ViewPager viewPager;
	private FragmentStatePagerAdapter pagerAdapter;
	private MyAccompanyVisitFragment visitFragment;
	private MyAccompanyVisitSpecFragment specVisitFragment;
	/**
	 * Page order for the adapter: the spec fragment is at index 0 only for experts, and the
	 * regular fragment is always last.
	 */
	private ArrayList<BaseFragment> fragments = new ArrayList<>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accompany_visit);
        setTitleText("我的陪访");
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
    
    /**
     * A tap passes false, so the pager jumps without animation. onPageSelected passes true,
     * because the pager is already on that page. A position other than 0 or 1 leaves both tabs as
     * they were.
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
    protected void initData()
    { }
    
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
		// Builds the pages only once, even if initView runs again.
		if (fragments != null && fragments.size() == 0) {
			UserBeen cu = UserManager.getCurrentUser();
			// Only getIsExpert() == 1 counts as an expert; a null user gets the single-page
			// layout.
			if (cu != null && cu.getIsExpert() == 1) {
				tagLayout.setVisibility(View.VISIBLE);
				specVisitFragment = MyAccompanyVisitSpecFragment.newInstance();
				fragments.add(specVisitFragment);
			} else {
				tagLayout.setVisibility(View.GONE);
			}

			visitFragment = MyAccompanyVisitFragment.newInstance();
			fragments.add(visitFragment);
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
				if(object instanceof MyAccompanyVisitFragment){
					visitFragment = ((MyAccompanyVisitFragment) object);
					// The regular fragment goes in the last slot and the spec fragment at 0,
					// matching the order initFragments added them.
					fragments.set(fragments.size() - 1, visitFragment);
				}
				else if(object instanceof MyAccompanyVisitSpecFragment){
					specVisitFragment = ((MyAccompanyVisitSpecFragment) object);
					fragments.set(0, specVisitFragment);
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
		// Passes true so selectTab only updates the tab states and does not move the pager again.
		selectTab(position, true);
	}

}
