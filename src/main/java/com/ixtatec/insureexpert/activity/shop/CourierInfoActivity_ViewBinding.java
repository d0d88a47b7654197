/*
 * Binds the eight views of CourierInfoActivity by id into the activity's fields, and clears them
 * again in unbind. Each lookup is required and type-checked, so a layout without one of these ids,
 * or with a different view type under it, fails when the binding is built. The class keeps the
 * target only until unbind, and a second unbind throws.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class CourierInfoActivity_ViewBinding implements Unbinder {
  private CourierInfoActivity target;

  @UiThread
  public CourierInfoActivity_ViewBinding(CourierInfoActivity target, View source) {
    this.target = target;

    // icon, tvGfPhone and topLayout are bound here even though the activity's shown code does not
    // touch them.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvKdsj = Utils.findRequiredViewAsType(source, R.id.tv_kdsj, "field 'tvKdsj'", TextView.class);
    target.tvKdCode = Utils.findRequiredViewAsType(source, R.id.tv_kd_code, "field 'tvKdCode'", TextView.class);
    target.tvGfPhone = Utils.findRequiredViewAsType(source, R.id.tv_gf_phone, "field 'tvGfPhone'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    // Bound as the plain RecyclerView type, matching the activity field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // layoutHint holds tvHint; the activity toggles its visibility.
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierInfoActivity target = this.target;
    // Stops a repeated unbind from running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the activity no longer holds its views.
    target.icon = null;
    target.tvKdsj = null;
    target.tvKdCode = null;
    target.tvGfPhone = null;
    target.topLayout = null;
    target.recyclerView = null;
    target.tvHint = null;
    target.layoutHint = null;
  }
}
