/*
 * Hosts four child screens in a ViewPager, with four text views acting as tabs. A tab click and a
 * page swipe both go through selectTab, which marks the text view for that position as selected
 * and clears the others. A click also moves the pager to that page. A swipe arrives through
 * onPageSelected with fromPageSelect true, so the pager, already on that page, is not moved again.
 * The inner adapter holds one child fragment per page, in the same order as the tabs.
 */
package com.ixtatec.insureexpert.fragment.trainingschool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.video.activity.EnterLiveActivity;

public class TrainingSchoolMainFragment extends BaseFragment
   implements ViewPager.OnPageChangeListener,View.OnClickListener {
  Unbinder unbinder;
  @BindView(R.id.textView1) AppCompatTextView textView1;
  @BindView(R.id.textView2) AppCompatTextView textView2;
  @BindView(R.id.textView3) AppCompatTextView textView3;
  @BindView(R.id.textView4) AppCompatTextView textView4;
  @BindView(R.id.viewpager) ViewPager viewpager;

  public static TrainingSchoolMainFragment newInstance() {
    return new TrainingSchoolMainFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_training_school_main, container, false);
    unbinder= ButterKnife.bind(this, rootView);

    textView1.setOnClickListener(this);
    textView2.setOnClickListener(this);
    textView3.setOnClickListener(this);
    textView4.setOnClickListener(this);

    MinePagerAdapter adapter = new MinePagerAdapter(getChildFragmentManager());
    // With only four pages, a limit of 4 keeps every page within reach of the current one, so no
    // page is torn down while swiping; on page 0, for example, pages 1 to 3 are all within 4.
    viewpager.setOffscreenPageLimit(4);
    viewpager.addOnPageChangeListener(this);
    viewpager.setAdapter(adapter);
    // Starts on the first tab; passing false also sets the pager to page 0.
    selectTab(0,false);

    return rootView;
  }


  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onResume() {
    super.onResume();

  }

  private int currentPosition=0;
  /**
   * Any position other than 0 to 3 clears all four selections.
   */
  public void selectTab(int position,boolean fromPageSelect)
  {
    currentPosition=position;
    if(position==0)
    {
      textView1.setSelected(true);
      textView2.setSelected(false);
      textView3.setSelected(false);
      textView4.setSelected(false);
    }
    else  if(position==1)
    {
      textView1.setSelected(false);
      textView2.setSelected(true);
      textView3.setSelected(false);
      textView4.setSelected(false);
    }
    else  if(position==2)
    {
      textView1.setSelected(false);
      textView2.setSelected(false);
      textView3.setSelected(true);
      textView4.setSelected(false);
    }
    else  if(position==3)
    {
      textView1.setSelected(false);
      textView2.setSelected(false);
      textView3.setSelected(false);
      textView4.setSelected(true);
    }
    else
    {
      textView1.setSelected(false);
      textView2.setSelected(false);
      textView3.setSelected(false);
      textView4.setSelected(false);
    }
    // Skipped when the call comes from onPageSelected, because the pager has already changed page.
    if(!fromPageSelect)
    {
      viewpager.setCurrentItem(position);
    }

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.textView1:
        selectTab(0,false);
        break;
      case R.id.textView2:
        selectTab(1,false);
        break;
      case R.id.textView3:
        selectTab(2,false);
        break;
      case R.id.textView4:
        selectTab(3,false);
        break;
      case R.id.tvToLive:
        EnterLiveActivity.start(getContext());
        break;
    }

  }


  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    selectTab(position,true);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }


  @Override public void onDestroy() {
    super.onDestroy();

  }

  public class MinePagerAdapter extends FragmentPagerAdapter {
    /**
     * The index order fixes which tab shows which screen: 0 FindFragment, 1 LiveVideoFragment, 2
     * VipFragment, 3 OfflineLearningFragment. FragmentPagerAdapter calls getItem only when the
     * child FragmentManager has no fragment for that slot yet, so after a restore these instances
     * may not be the ones on screen.
     */
    Fragment[] fragments = { FindFragment.newInstance(),
       LiveVideoFragment.newInstance(),
       VipFragment.newInstance(),OfflineLearningFragment.newInstance()};

    public MinePagerAdapter(FragmentManager fm) {
      super(fm);
    }
    @Override
    public Fragment getItem(int position) {
      return fragments[position];
    }

    @Override public int getItemPosition(Object object) {
      // Stores the instance the pager reports in the slot that matches its class, so getItem
      // returns that object from then on; the return value comes from FragmentPagerAdapter, which
      // reports the position as unchanged.
      if (object instanceof FindFragment) {
        fragments[0] = (FindFragment) object;
      } else if (object instanceof LiveVideoFragment) {
        fragments[1] = (LiveVideoFragment) object;
      } else if (object instanceof VipFragment) {
        fragments[2] = (VipFragment) object;
      }
      else if (object instanceof OfflineLearningFragment) {
        fragments[3] = (OfflineLearningFragment) object;
      }
      return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The four text views serve as the tabs, so every page title is empty.
      return "";
    }
    @Override
    public int getCount() {
      // Always 4, matching the four tabs and the offscreen limit.
      return fragments.length;
    }

  }
}
