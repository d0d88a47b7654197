/*
 * Connects an ItemHolder's five view fields to the views with matching IDs in a book row layout,
 * and releases them on unbind. The constructor resolves every ID in source and casts it to the
 * field's type. unbind() drops the holder reference and nulls the fields, and a second call
 * throws.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ExpertBookAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ExpertBookAdapter.ItemHolder target;

  /**
   * Each lookup fails with an exception if the ID is missing or the view type differs, so the
   * layout must provide all five.
   */
  @UiThread
  public ExpertBookAdapter$ItemHolder_ViewBinding(ExpertBookAdapter.ItemHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  /**
   * Clearing this.target first makes any later unbind() call hit the IllegalStateException check.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpertBookAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDel = null;
    target.ivEdit = null;
    target.tvName = null;
    target.itemLayout = null;
  }
}
