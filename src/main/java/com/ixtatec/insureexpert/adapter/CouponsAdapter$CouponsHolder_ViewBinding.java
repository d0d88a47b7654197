/*
 * Fills the ten @BindView fields of CouponsHolder from a coupon row view and sets them back to
 * null on unbind. Each lookup uses findRequiredViewAsType, which checks that the id exists in the
 * inflated layout and that the view has the declared class. If either check fails it reports the
 * quoted field name. The constructor must run before unbind, and unbind works once.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class CouponsAdapter$CouponsHolder_ViewBinding implements Unbinder {
  private CouponsAdapter.CouponsHolder target;

  @UiThread
  public CouponsAdapter$CouponsHolder_ViewBinding(CouponsAdapter.CouponsHolder target,
      View source) {
    this.target = target;

    // The string argument only names the field in the failure message, so a layout lacking
    // R.id.icon reports field 'icon'.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvIssueMoney = Utils.findRequiredViewAsType(source, R.id.tvIssueMoney, "field 'tvIssueMoney'", TextView.class);
    target.layoutIssue = Utils.findRequiredViewAsType(source, R.id.layoutIssue, "field 'layoutIssue'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layoutType, "field 'layoutType'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tvValidTime, "field 'tvValidTime'", TextView.class);
    target.ivSyqk = Utils.findRequiredViewAsType(source, R.id.ivSyqk, "field 'ivSyqk'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAdapter.CouponsHolder target = this.target;
    // Clearing target before the fields turns a second unbind into an IllegalStateException
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer keeps these views reachable.
    target.icon = null;
    target.tvIssueMoney = null;
    target.layoutIssue = null;
    target.tvTypeName = null;
    target.tvLimit = null;
    target.layoutType = null;
    target.topLayout = null;
    target.tvValidTime = null;
    target.ivSyqk = null;
    target.itemLayout = null;
  }
}
