/*
 * Binds and clears ShippingAddressManageActivity's recycler view and hint text view. The
 * constructor looks each one up by id under the source view, and unbind nulls both and releases
 * the target.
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

public class ShippingAddressManageActivity_ViewBinding implements Unbinder {
  private ShippingAddressManageActivity target;

  @UiThread
  public ShippingAddressManageActivity_ViewBinding(ShippingAddressManageActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
    // The field tvHint maps to id tv_hint; findRequiredViewAsType throws if that id is absent or
    // the view is not a TextView.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressManageActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
