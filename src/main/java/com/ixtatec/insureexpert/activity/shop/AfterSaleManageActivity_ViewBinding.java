/*
 * Binds and clears the two views of AfterSaleManageActivity. The constructor looks each view up by
 * id and assigns it to the activity's field. unbind nulls those fields and the stored target.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.XXRecyclerView;

public class AfterSaleManageActivity_ViewBinding implements Unbinder {
  private AfterSaleManageActivity target;

  @UiThread
  public AfterSaleManageActivity_ViewBinding(AfterSaleManageActivity target, View source) {
    this.target = target;

    // Required lookups fail when the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleManageActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
