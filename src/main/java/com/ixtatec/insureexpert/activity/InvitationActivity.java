/*
 * Hosts two invitation pages, a template page and the user's own invitations, in a ViewPager whose
 * selected page is kept in step with two radio buttons in the title bar. Tapping a radio button
 * jumps to its page without animation, and swiping updates the radio buttons through
 * onPageSelected. The fragments list, the two fragment fields and the pager adapter share state,
 * because getItemPosition writes the instances the adapter reports back into both the list and the
 * fields. When any started screen returns RESULT_OK, the pager moves to the second page and
 * refreshes it.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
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
import com.ixtatec.insureexpert.fragment.invitation.MyInvitationFragment;
import com.ixtatec.insureexpert.fragment.invitation.TemplateFragment;

import java.util.ArrayList;

/**
 * 功能：邀请函
 */
public class InvitationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ImageView backButton;
    RadioGroup titleGroup;
    RadioButton templateRadio;
    RadioButton myInvitationRadio;
    private ViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    private TemplateFragment templateFragment;
    private MyInvitationFragment myInvitationFragment;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(0);
        setContentView(R.layout.activity_invitation);
        initView();
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.back_iv);
        titleGroup = (RadioGroup) findViewById(R.id.titleGroup);
        templateRadio = (RadioButton) findViewById(R.id.templateRradio);
        myInvitationRadio = (RadioButton) findViewById(R.id.myInvitationRadio);
        backButton.setOnClickListener(this);
        templateRadio.setOnClickListener(this);
        myInvitationRadio.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        initFragments();
        // initFragments must run before this line, since it is what creates pagerAdapter.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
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
            case R.id.templateRradio:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.myInvitationRadio:
                viewPager.setCurrentItem(1, false);
                break;
        }
    }

    private void initFragments() {
        // Fills the list only when it is empty, so calling this again does not add a second pair.
        // Index 0 is the template page and index 1 is the user's invitations; onClick,
        // onPageSelected and onActivityResult all rely on that order.
        if (fragments != null && fragments.size() == 0) {
            templateFragment = TemplateFragment.newInstance();
            myInvitationFragment = MyInvitationFragment.newInstance();
            fragments.add(templateFragment);
            fragments.add(myInvitationFragment);
        }
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                if (object instanceof TemplateFragment) {
                    templateFragment = (TemplateFragment) object;
                    fragments.set(0, templateFragment);
                } else if (object instanceof MyInvitationFragment) {
                    myInvitationFragment = (MyInvitationFragment) object;
                    fragments.set(1, myInvitationFragment);
                }
                return super.getItemPosition(object);
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the stored instance rather than a new one, so the fields and the pager
                // share the same objects.
                return fragments.get(position);
            }

        };
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 change nothing, as there are only two pages.
        if (position == 0) {
            templateRadio.setChecked(true);
            myInvitationRadio.setChecked(false);
        } else if (position == 1) {
            templateRadio.setChecked(false);
            myInvitationRadio.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK from a started screen switches to the
        // second page.
        if (resultCode == RESULT_OK) {
            viewPager.setCurrentItem(1, false);
            // getItem returns the list entry at index 1, and the type check guards the cast before
            // refresh reloads that page.
            Fragment fragment = (Fragment) pagerAdapter.getItem(1);
            if (fragment instanceof MyInvitationFragment) {
                myInvitationFragment = (MyInvitationFragment) fragment;
                myInvitationFragment.refresh();
            }
        }
    }
}
