/*
 * Shows the user's saved items as three swipeable pages (article, everyday-listen, video) under
 * three text tabs. onCreate builds the views. initView wires the tab clicks and calls
 * initFragments, which fills the fragment list and puts a state-saving pager adapter over it. Tabs
 * and pager are kept in step from both sides: a tab click moves the pager, and a page change
 * reaches onPageSelected. In both paths the selected tab is marked by disabling its TextView while
 * the other two are enabled.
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
import com.ixtatec.insureexpert.fragment.myfavorites.ArticleFragment;
import com.ixtatec.insureexpert.fragment.myfavorites.EverydayListenFragment;
import com.ixtatec.insureexpert.fragment.myfavorites.VideoFragment;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyFavoritesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    TextView articleTv;
    TextView everydayListenTv;
    TextView videoTv;

    private ViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    private ArticleFragment articleFragment;
    private EverydayListenFragment everydayListenFragment;
    private VideoFragment videoFragment;
    /**
     * Index order is fixed at article 0, everyday-listen 1 and video 2. onClick, onPageSelected
     * and getItemPosition all rely on this order.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        setTitle(R.string.my_favorites);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The view ids here are the tab TextViews themselves. Passing false to setCurrentItem
        // jumps without a scroll animation. When the page actually changes, onPageSelected applies
        // the same enabled states again.
        switch (v.getId()) {
            case R.id.articleView:
                articleTv.setEnabled(false);
                everydayListenTv.setEnabled(true);
                videoTv.setEnabled(true);
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.everydayListenView:
                articleTv.setEnabled(true);
                everydayListenTv.setEnabled(false);
                videoTv.setEnabled(true);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.videoView:
                articleTv.setEnabled(true);
                everydayListenTv.setEnabled(true);
                videoTv.setEnabled(false);
                viewPager.setCurrentItem(2, false);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {
        articleTv = (TextView) findViewById(R.id.articleView);
        everydayListenTv = (TextView) findViewById(R.id.everydayListenView);
        videoTv = (TextView) findViewById(R.id.videoView);

        // The activity handles these clicks itself, so onClick needs a case for each of these ids.
        articleTv.setOnClickListener(this);
        everydayListenTv.setOnClickListener(this);
        videoTv.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        // initFragments sets the adapter on viewPager, so viewPager must be assigned before this
        // call.
        initFragments();
    }

    private void initFragments() {
        // The list is filled only while it is empty, so a repeated call does not add a second set
        // of three fragments.
        if (fragments != null && fragments.size() == 0) {
            articleFragment = ArticleFragment.newInstance();
            everydayListenFragment = EverydayListenFragment.newInstance();
            videoFragment = VideoFragment.newInstance();
            fragments.add(articleFragment);
            fragments.add(everydayListenFragment);
            fragments.add(videoFragment);
        }

        pagerAdapter = new FragmentStatePagerAdapter(this.getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // When the pager asks where a fragment sits, the list slot and the field for that
            // fragment's type are overwritten with the instance passed in. Later getItem calls
            // then return the instance the pager actually holds. The returned answer is left to
            // the superclass.
            @Override
            public int getItemPosition(Object object) {
                if (object instanceof ArticleFragment) {
                    articleFragment = (ArticleFragment) object;
                    fragments.set(0, articleFragment);
                } else if (object instanceof EverydayListenFragment) {
                    everydayListenFragment = (EverydayListenFragment) object;
                    fragments.set(1, everydayListenFragment);
                } else if (object instanceof VideoFragment) {
                    videoFragment = (VideoFragment) object;
                    fragments.set(2, videoFragment);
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
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 leave the tab states as they were.
        if (position == 0) {
            articleTv.setEnabled(false);
            everydayListenTv.setEnabled(true);
            videoTv.setEnabled(true);
        } else if (position == 1) {
            articleTv.setEnabled(true);
            everydayListenTv.setEnabled(false);
            videoTv.setEnabled(true);
        } else if (position == 2) {
            articleTv.setEnabled(true);
            everydayListenTv.setEnabled(true);
            videoTv.setEnabled(false);
        }
    }

}
