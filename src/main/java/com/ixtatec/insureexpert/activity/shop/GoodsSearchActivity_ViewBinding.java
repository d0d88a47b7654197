/*
 * Connects the view fields of GoodsSearchActivity to views in a layout and later clears them. The
 * constructor finds each of the eight ids under source and casts it to the declared type, such as
 * ImageView, EditText or HotTagView. Utils.findRequiredViewAsType fails with an exception naming
 * the quoted field when a view is missing or has another type. unbind nulls the same eight fields
 * and drops the target reference. A second unbind call throws IllegalStateException because the
 * target is already gone.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.HotTagView;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.zjssTv = Utils.findRequiredViewAsType(source, R.id.zjss_tv, "field 'zjssTv'", TextView.class);
    target.delIv = Utils.findRequiredViewAsType(source, R.id.del_iv, "field 'delIv'", ImageView.class);
    // Both tag views must be HotTagView instances in the layout, since the activity registers item
    // listeners on them through that type.
    target.zjTags = Utils.findRequiredViewAsType(source, R.id.zj_tags, "field 'zjTags'", HotTagView.class);
    target.zjssLayout = Utils.findRequiredViewAsType(source, R.id.zjss_layout, "field 'zjssLayout'", RelativeLayout.class);
    target.rmTags = Utils.findRequiredViewAsType(source, R.id.rm_tags, "field 'rmTags'", HotTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // Detects a repeated unbind; the target is cleared before the fields, so every later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvSearch = null;
    target.searchEt = null;
    target.zjssTv = null;
    target.delIv = null;
    target.zjTags = null;
    target.zjssLayout = null;
    target.rmTags = null;
  }
}
