/*
 * Shows the user's goods orders as four OrderListFragment pages in a ViewPager, with a TabLayout
 * to switch between them and a scrolling marquee TextView above. onCreate reads the starting page
 * index from the intent extra "key_a" and binds the views. initView then builds the pager, and
 * initData fetches the marquee strings through AppApi.marquee. Every fragment gets this activity
 * as its OnOrderChangedListener, so an order change on any page calls back into onOrderChanged,
 * which reloads the first page.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.fragment.shop.OrderListFragment;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class MyGoodsOrderActivity extends BaseActivity implements OrderListFragment.OnOrderChangedListener {

    @BindView(R.id.marqueeView)
    TextView marqueeView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the page opened first; ViewPager.setCurrentItem clamps values outside 0..3 to the
     * adapter's range.
     */
    private int initialTab = 0;
    private MinePagerAdapter pagerAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView runs, since initView selects this page; a missing extra falls back
        // to 0, the first page.
        initialTab = getIntent().getIntExtra("key_a", 0);
        setContentView(R.layout.activity_my_goods_order);
        // Fills the @BindView fields through MyGoodsOrderActivity_ViewBinding; initView and
        // initData both dereference them, so this call must come first.
        ButterKnife.bind(this);
        setTitleText("我的订单");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Focus is taken here and again once marquee text arrives in initData, keeping the field
        // focused so the text can scroll.
        marqueeView.setFocusable(true);
        marqueeView.requestFocus();

        pagerAdapter = new MinePagerAdapter(getSupportFragmentManager());
        // A limit of 4 keeps up to four pages alive on either side, so with only four pages no
        // fragment is destroyed when tabs switch.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page and titles it from getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(initialTab);
    }

    @Override
    protected void initData() {
        AppApi.marquee(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {

                // Stays null when the request fails, which leads to the branch that hides the
                // marquee.
                List<String> datas = null;
                if (response.isSuccess()) {
                    datas = JSON.parseArray(response.getData(), String.class);
                }
                // Joins the strings into one HTML line with a run of &nbsp; entities between
                // neighbours; Html.fromHtml turns these into non-breaking spaces that rendering
                // does not collapse.
                StringBuffer stringBuffer = new StringBuffer();
                if (datas != null && datas.size() > 0) {
                    for (String str : datas) {
                        // The separator goes only between items, so a single string is shown with
                        // no padding.
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                        }
                        stringBuffer.append(str);
                    }
                    // Shown only when at least one string arrived; a failed request, a null list
                    // or an empty list removes the view from the layout instead.
                    marqueeView.setVisibility(View.VISIBLE);
                    marqueeView.setText(Html.fromHtml(stringBuffer.toString()));
                    marqueeView.setFocusable(true);
                    marqueeView.requestFocus();
                } else {
                    marqueeView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back view is handled; any other id falls through the switch with no action.
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onOrderChanged() {
        // Only tab 0 ("全部") is reloaded, whichever tab raised the change; the fragment attached
        // to the pager is used, and the adapter's own instance only if none is attached yet.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewpager.getId() + ":" + pagerAdapter.getItemId(0));
        if (fragment == null) {
            fragment = pagerAdapter.getItem(0);
        }
        // The instanceof check also skips the reload if the tag lookup returned a fragment of
        // another type.
        if (fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).loadData(false);
        }
    }

    /**
     * Holds four fixed fragment instances created with the adapter, so getItem returns the same
     * fragment for a position each time rather than a new one.
     */
    public class MinePagerAdapter extends FragmentPagerAdapter {
        /**
         * The first page is created with argument 99 and the others with 0, 1 and 2; array
         * positions line up with titles.
         */
        OrderListFragment[] fragments = {OrderListFragment.newInstance(99), OrderListFragment.newInstance(0), OrderListFragment.newInstance(1), OrderListFragment.newInstance(2)};
        String[] titles = {"全部", "待付款", "待发货", "待收货"};

        /**
         * Registers the activity as listener on all four fragments at construction, before any of
         * them is attached.
         */
        public MinePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments[0].setListener(MyGoodsOrderActivity.this);
            fragments[1].setListener(MyGoodsOrderActivity.this);
            fragments[2].setListener(MyGoodsOrderActivity.this);
            fragments[3].setListener(MyGoodsOrderActivity.this);
        }

        @Override
        public Fragment getItem(int i) {
            // An index outside 0..3 throws ArrayIndexOutOfBoundsException; the pager asks only for
            // positions below getCount.
            return fragments[i];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The count follows the fragments array, so titles needs at least as many entries, or
            // getPageTitle throws.
            return fragments.length;
        }
    }
}
