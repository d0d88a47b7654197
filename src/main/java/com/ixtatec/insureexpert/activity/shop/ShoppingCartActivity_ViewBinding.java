/*
 * Connects ShoppingCartActivity's view fields to the views of its inflated layout and clears them
 * again. The constructor looks up each id under the given root view and assigns it, cast to the
 * field's type, and unbind sets the same fields back to null. ButterKnife.bind in the activity's
 * onCreate creates this object, so the fields are usable from initView onward.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.XXRecyclerView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ShoppingCartActivity target;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has a different view
    // type, so a layout change that drops one of these ids fails here at bind time rather than
    // later.
    target.btnJs = Utils.findRequiredViewAsType(source, R.id.btn_js, "field 'btnJs'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    target.btnQgg = Utils.findRequiredViewAsType(source, R.id.btn_qgg, "field 'btnQgg'", Button.class);
    target.tvHj = Utils.findRequiredViewAsType(source, R.id.tv_hj, "field 'tvHj'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", TextView.class);
    target.layoutHj = Utils.findRequiredViewAsType(source, R.id.layout_hj, "field 'layoutHj'", LinearLayout.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // Unbinding twice is an error; the target is cleared before its fields, so the check trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJs = null;
    target.btnDel = null;
    target.btnQgg = null;
    target.tvHj = null;
    target.textView3 = null;
    target.checkAll = null;
    target.layoutBottom = null;
    target.marqueeView = null;
    target.layoutHj = null;
    target.layoutHint = null;
    target.recyclerView = null;
  }
}
