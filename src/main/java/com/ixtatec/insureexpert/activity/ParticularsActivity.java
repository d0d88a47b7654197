/*
 * Shows the user's cash details and points details as two ViewPager pages, switched by two radio
 * buttons in the screen's own title bar. initView builds the fragment list and adapter, then
 * attaches them. A radio tap jumps to its page without animation, and each page change checks the
 * matching radio, so the pager and the radios stay in step.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.fragment.burseparticulars.CashParticularsFragment;
import com.ixtatec.insureexpert.fragment.burseparticulars.IntegralParticularsFragment;

import java.util.ArrayList;

/*
* 我的 积分 和 现金明细
* */

public class ParticularsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ImageView backIv;
    RadioGroup titleGroup;
    RadioButton leftRadio, rightRadio;
    private ViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    private IntegralParticularsFragment integralFragment;
    private CashParticularsFragment cashFragment;
    /**
     * Index 0 holds the cash fragment and index 1 the points fragment; the adapter, the radios and
     * getItemPosition all rely on this order.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(0);
        setContentView(R.layout.activity_particulars);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        backIv = (ImageView) findViewById(R.id.back_iv);
        titleGroup = (RadioGroup) findViewById(R.id.titleGroup);
        leftRadio = (RadioButton) findViewById(R.id.leftRradio);
        rightRadio = (RadioButton) findViewById(R.id.rightRadio);
        backIv.setOnClickListener(this);
        leftRadio.setOnClickListener(this);
        rightRadio.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        // Must run before setAdapter, because it creates pagerAdapter.
        initFragments();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.leftRradio:
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rightRadio:
                viewPager.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    private void initFragments() {

        // Filled only while empty, so a repeated call keeps the existing fragments.
        if (fragments != null && fragments.size() == 0) {
            cashFragment = CashParticularsFragment.newInstance();
            integralFragment = IntegralParticularsFragment.newInstance();
            fragments.add(cashFragment);
            fragments.add(integralFragment);
        }
        // getItem hands out fragments from the list, and getCount follows its size, so two pages.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Puts the fragment instance the pager reports back into its fixed slot and field,
            // then returns the default position so no page is moved.
            @Override
            public int getItemPosition(Object object) {
                /*把fragment保存到list中
                * */
                if (object instanceof CashParticularsFragment) {
                    cashFragment = (CashParticularsFragment) object;
                    fragments.set(0, cashFragment);

                } else if (object instanceof IntegralParticularsFragment) {
                    integralFragment = (IntegralParticularsFragment) object;
                    fragments.set(1, integralFragment);
                }

                return super.getItemPosition(object);
            }
        };
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With two pages only positions 0 and 1 arrive; left maps to cash and right to points.
        if (position == 0) {
            leftRadio.setChecked(true);
            rightRadio.setChecked(false);
        } else if (position == 1) {
            leftRadio.setChecked(false);
            rightRadio.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
