/*
 * Binds the header row's eight child views from the inflated row into the fields of a
 * VipMemberAdapter.HeadHolder, and later clears them again. The constructor looks up each view by
 * id and type. unbind releases the holder and nulls the same fields, and it can succeed only once
 * per binding.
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

public class VipMemberAdapter$HeadHolder_ViewBinding implements Unbinder {
  private VipMemberAdapter.HeadHolder holder;

  @UiThread
  public VipMemberAdapter$HeadHolder_ViewBinding(VipMemberAdapter.HeadHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class; the quoted field name goes into that error message.
    holder.cardImg = Utils.findRequiredViewAsType(source, R.id.cardImg, "field 'cardImg'", ImageView.class);
    holder.tvVipNo = Utils.findRequiredViewAsType(source, R.id.tvVipNo, "field 'tvVipNo'", TextView.class);
    holder.openVipTv = Utils.findRequiredViewAsType(source, R.id.openVipTv, "field 'openVipTv'", TextView.class);
    holder.vipDescTv = Utils.findRequiredViewAsType(source, R.id.vipDescTv, "field 'vipDescTv'", TextView.class);
    holder.protocolTv = Utils.findRequiredViewAsType(source, R.id.protocolTv, "field 'protocolTv'", TextView.class);
    holder.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", TextView.class);
    holder.vipMoreLayout = Utils.findRequiredViewAsType(source, R.id.vipMoreLayout, "field 'vipMoreLayout'", RelativeLayout.class);
    holder.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local so this.holder can be cleared before the fields are; a
    // second unbind call then finds null and throws below.
    VipMemberAdapter.HeadHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.cardImg = null;
    holder.tvVipNo = null;
    holder.openVipTv = null;
    holder.vipDescTv = null;
    holder.protocolTv = null;
    holder.moreTv = null;
    holder.vipMoreLayout = null;
    holder.itemLayout = null;
  }
}
