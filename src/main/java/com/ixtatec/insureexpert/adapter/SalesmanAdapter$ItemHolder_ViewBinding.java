/*
 * Fills the four view fields of a SalesmanAdapter.ItemHolder from its row view and clears them
 * again on unbind. The constructor looks up each view by id and type and fails if one is missing
 * or of the wrong class. unbind may run once; a second call throws.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class SalesmanAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SalesmanAdapter.ItemHolder target;

  @UiThread
  public SalesmanAdapter$ItemHolder_ViewBinding(SalesmanAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup names its field, so a failed lookup reports which view was missing.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesmanAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind hit the null check above.
    this.target = null;

    target.ivAvatar = null;
    target.nameTv = null;
    target.tvCode = null;
    target.itemLayout = null;
  }
}
