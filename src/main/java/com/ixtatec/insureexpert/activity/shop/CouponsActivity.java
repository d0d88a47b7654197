/*
 * Coupon screen with three tabs, each a CouponsFragment created with index 0, 1 or 2, plus a field
 * for redeeming a coupon code. The redeem button sends the code through AppApi.addCoupon. On
 * success it refreshes only the first tab, through MinePagerAdapter.refreshFragment, which depends
 * on the adapter's array holding the fragment instances that are actually shown. A progress dialog
 * covers the request, and the server message is shown as a toast whatever the outcome.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.fragment.shop.CouponsFragment;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.AppApi;
import unnamed.ApiResponse;
import unnamed.ResponseCallback;

/**
 * 优惠券管理
 */
public class CouponsActivity extends BaseActivity implements  ViewPager.OnPageChangeListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.btn_dh)
    Button btnDh;
    @BindView(R.id.etCoupon)
    EditText etCoupon;
    @BindView(R.id.layout_dh)
    RelativeLayout layoutDh;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private MinePagerAdapter pagerAdapter = null;
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupons);
        ButterKnife.bind(this);
        setTitleText("优惠券");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // The click lands in this activity's onClick override below.
        btnDh.setOnClickListener(this);

        pagerAdapter = new MinePagerAdapter(getSupportFragmentManager());
        // With three pages and a limit of 3, every tab stays created, so refreshing tab 0 works
        // while another tab is showing.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(pagerAdapter);

        viewpager.addOnPageChangeListener(this);
        // Tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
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
            case R.id.btn_dh:
                String code = etCoupon.getText().toString();
                // Only an empty field is rejected; the text is sent as typed, without trimming.
                if (!TextUtils.isEmpty(code)) {
                    showProgress();
                    AppApi.addCoupon(code, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            dismissProgress();
                            if (response.isSuccess()) {
                                //刷新优惠券fragment
                                pagerAdapter.refreshFragment(0);
                            }
                            ToastUtils.show(response.getMessage());
                        }
                    });
                } else {
                    ToastUtils.show("请输入优惠券码");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the selected tab index when the user changes pages.
        this.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public class MinePagerAdapter extends FragmentPagerAdapter {

        /**
         * Created with the adapter; entries are replaced by instantiateItem with the fragments the
         * FragmentManager actually attaches.
         */
        Fragment[] fragments = {
                CouponsFragment.newInstance(0),
                CouponsFragment.newInstance(1),
                CouponsFragment.newInstance(2),
        };

        /**
         * Must line up with fragments by index, since getPageTitle and getItem share positions.
         */
        String[] titles = {
                "未使用",
                "已使用",
                "已过期",
        };

        public MinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for this only when no fragment for the position is already
            // attached.
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keep the array on the instance the FragmentManager actually shows, including restored ones.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * 刷新界面
         * @param fragmentPosition
         */
        public void refreshFragment(int fragmentPosition) {
            // The cast holds because every entry is a CouponsFragment; after instantiateItem this
            // is the attached instance.
            CouponsFragment currentFragment = (CouponsFragment) getItem(fragmentPosition);
            currentFragment.refresh();
        }

        @Override
        public int getItemPosition(Object object) {
            // Defers to the base class, which reports positions as unchanged, so
            // notifyDataSetChanged does not recreate pages.
            return super.getItemPosition(object);
        }
    }
}
