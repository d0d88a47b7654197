/*
 * Binds ShippingAddressEditActivity's eleven view fields from a source view and clears them again.
 * The constructor fills every field with findRequiredViewAsType, which throws an exception naming
 * the field if its id is missing or the view has another type. unbind reverses this once, nulling
 * each field and releasing the activity.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ShippingAddressEditActivity_ViewBinding implements Unbinder {
  private ShippingAddressEditActivity target;

  @UiThread
  public ShippingAddressEditActivity_ViewBinding(ShippingAddressEditActivity target,
      View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    // tvSsq is bound as a plain TextView, unlike the EditText inputs, matching the activity, which
    // fills it only from the region picker.
    target.tvSsq = Utils.findRequiredViewAsType(source, R.id.tvSsq, "field 'tvSsq'", TextView.class);
    // layout3 must be present, since the activity attaches the click listener that opens the
    // region picker to it.
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.tvXxdz = Utils.findRequiredViewAsType(source, R.id.tvXxdz, "field 'tvXxdz'", EditText.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
    target.ibtnSwmr = Utils.findRequiredViewAsType(source, R.id.ibtnSwmr, "field 'ibtnSwmr'", ImageButton.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressEditActivity target = this.target;
    // Bindings can be cleared only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvName = null;
    target.layout1 = null;
    target.tvPhone = null;
    target.layout2 = null;
    target.tvSsq = null;
    target.layout3 = null;
    target.tvXxdz = null;
    target.layout4 = null;
    target.ibtnSwmr = null;
    target.layout5 = null;
    target.nestedScrollView = null;
  }
}
