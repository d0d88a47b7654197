/*
 * Shows a three-page first-run guide with a row of dot indicators. The pages are inflated up front
 * and given to an inner PagerAdapter that adds and removes those same views. On a page change, the
 * disabled state, which marks the current page, moves from one dot to another. The button on the
 * last page clears the first-run preference and closes the guide, while back goes to the home
 * screen instead.
 */
package com.ixtatec.insureexpert.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.tools.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pageViews;
    private ImageView[] dotViews;
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViewPager();
        initDots();
    }

    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<View>();
        pageViews.add(inflater.inflate(R.layout.what_new_one, null));
        pageViews.add(inflater.inflate(R.layout.what_new_two, null));
        pageViews.add(inflater.inflate(R.layout.what_new_four, null));
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    private void initDots() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll);
        // Takes the first children of the dot layout, one per page, so that layout needs at least
        // three children. All dots start enabled, and then the current page's dot is disabled.
        dotViews = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            dotViews[i] = (ImageView) layout.getChildAt(i);
            dotViews[i].setEnabled(true);
        }
        currentPage = 0;
        dotViews[currentPage].setEnabled(false);
    }

    private void setCurrentDot(int position) {
        // Ignores positions out of range and the page that is already current, then swaps which
        // dot is disabled.
        if (position < 0 || position > pageViews.size() - 1 || currentPage == position) {
            return;
        }
        dotViews[position].setEnabled(false);
        dotViews[currentPage].setEnabled(true);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurrentDot(position);
    }

    @Override
    public void onBackPressed() {
        // 返回系统桌面
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Launching home leaves the guide in place, so back never finishes it; only the last-page
        // button does.
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // Only the last page gets the button listener, which sets key_is_first to false before
            // finishing.
            if (position == views.size() - 1) {
                TextView mGoHome = (TextView) views.get(position).findViewById(
                        R.id.iv_start_weibo);
                if (mGoHome != null) {
                    mGoHome.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PreferenceUtils.putBoolean("key_is_first", false);
                            finish();
                        }
                    });
                }
            }
            // The page view itself is the key, and isViewFromObject checks it by identity.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No state is saved, matching the empty restoreState.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

}
