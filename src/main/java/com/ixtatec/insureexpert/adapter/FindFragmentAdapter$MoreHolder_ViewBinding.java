/*
 * Connects a MoreHolder's four view fields to the views in its row layout, and unbind nulls them
 * again; it throws if called twice on the same binding object.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class FindFragmentAdapter$MoreHolder_ViewBinding implements Unbinder {
  private FindFragmentAdapter.MoreHolder target;

  @UiThread
  public FindFragmentAdapter$MoreHolder_ViewBinding(FindFragmentAdapter.MoreHolder target,
      View source) {
    this.target = target;

    // lineView and spacingView are untyped View lookups. tvMore and itemLayout must really be a
    // TextView and a LinearLayout, or the lookup throws with the field name.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
    target.spacingView = Utils.findRequiredView(source, R.id.spacingView, "field 'spacingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentAdapter.MoreHolder target = this.target;
    // Throws once the target has already been cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.tvMore = null;
    target.itemLayout = null;
    target.spacingView = null;
  }
}
