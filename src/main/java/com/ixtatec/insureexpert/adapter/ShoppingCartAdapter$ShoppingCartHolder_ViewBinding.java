/*
 * Binds the views of one shopping-cart row to the holder's fields and later releases them. The
 * constructor looks up each view by id in the inflated row and assigns it to the matching holder
 * field. unbind() nulls the same fields again. The constructor must run once per holder before any
 * field is read, and unbind() may run only once afterwards, because a second call throws.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ShoppingCartAdapter$ShoppingCartHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; unbind() sets this to null, which marks the binding as
   * released.
   */
  private ShoppingCartAdapter.ShoppingCartHolder holder;

  @UiThread
  public ShoppingCartAdapter$ShoppingCartHolder_ViewBinding(ShoppingCartAdapter.ShoppingCartHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class;
    // the quoted text names the field in that error.
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", FrameLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.loseGoodsImg = Utils.findRequiredViewAsType(source, R.id.loseGoodsImg, "field 'loseGoodsImg'", ImageView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", Button.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.layoutAddMinus = Utils.findRequiredViewAsType(source, R.id.layout_add_minus, "field 'layoutAddMinus'", LinearLayout.class);
    target.tvXgs = Utils.findRequiredViewAsType(source, R.id.tv_xgs, "field 'tvXgs'", TextView.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", RelativeLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    // lineView is typed as a plain View, so no class check is made for it.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.ShoppingCartHolder target = this.holder;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.holder = null;

    // Every field set in the constructor is nulled, so the row's views are no longer reachable
    // through the holder.
    target.checkLayout = null;
    target.checkBox = null;
    target.loseGoodsImg = null;
    target.goodsImg = null;
    target.tvPrice = null;
    target.tvAmount = null;
    target.tvName = null;
    target.ivDel = null;
    target.btnMinus = null;
    target.tvCount = null;
    target.btnAdd = null;
    target.layoutAddMinus = null;
    target.tvXgs = null;
    target.layoutEdit = null;
    target.layout1 = null;
    target.lineView = null;
    target.itemLayout = null;
  }
}
