/*
 * Binds the two views MeFragment1 needs from its inflated layout and later clears them. The
 * constructor finds the recycler and swipe-refresh views by id and puts them into the fragment's
 * fields. unbind then nulls those fields and the stored target, so the fragment no longer holds
 * the views.
 */
package com.ixtatec.insureexpert.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;

public class MeFragment1_ViewBinding implements Unbinder {
  private MeFragment1 target;

  @UiThread
  public MeFragment1_ViewBinding(MeFragment1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutofitRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment1 target = this.target;
    // Because target is cleared first, a second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
