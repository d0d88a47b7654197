/*
 * Connects a ViewHeadHolder to the views of one header row. The constructor looks up each view by
 * id in the inflated row and stores it in the holder's fields. unbind then releases the holder and
 * its views, and may run only once after the constructor.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsHeadHomeAdapter$ViewHeadHolder_ViewBinding implements Unbinder {
  private GoodsHeadHomeAdapter.ViewHeadHolder target;

  @UiThread
  public GoodsHeadHomeAdapter$ViewHeadHolder_ViewBinding(GoodsHeadHomeAdapter.ViewHeadHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHeadHomeAdapter.ViewHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.itemLayout = null;
  }
}
