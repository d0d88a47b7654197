/*
 * Connects a TypeHolder's title text and container to its row layout, and unbind nulls both and
 * throws if called a second time.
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

public class FindFragmentAdapter$TypeHolder_ViewBinding implements Unbinder {
  private FindFragmentAdapter.TypeHolder target;

  @UiThread
  public FindFragmentAdapter$TypeHolder_ViewBinding(FindFragmentAdapter.TypeHolder target,
      View source) {
    this.target = target;

    // Both lookups are typed, so the layout must give these ids a TextView and a LinearLayout.
    target.typeNameTv = Utils.findRequiredViewAsType(source, R.id.typeNameTv, "field 'typeNameTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentAdapter.TypeHolder target = this.target;
    // The null target marks a binding that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeNameTv = null;
    target.itemLayout = null;
  }
}
