/*
 * Binds the public-activities row's title, its title container, its ViewPager and the pager's
 * container into a PublicActivitiesHolder, and clears them on unbind. The ids and field types
 * match the team-cover binding one for one, so both holders can work on the same shape of layout.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ExpertCoverDetailAdapter$PublicActivitiesHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailAdapter.PublicActivitiesHolder target;

  @UiThread
  public ExpertCoverDetailAdapter$PublicActivitiesHolder_ViewBinding(
      ExpertCoverDetailAdapter.PublicActivitiesHolder target, View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", RelativeLayout.class);
    // The pager is looked up as the support-library ViewPager, which is what the holder sizes and
    // gives a carousel adapter.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pagerLayout, "field 'pagerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailAdapter.PublicActivitiesHolder target = this.target;
    // Repeating unbind throws, because this.target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.categoryLayout = null;
    target.viewPager = null;
    target.pagerLayout = null;
  }
}
