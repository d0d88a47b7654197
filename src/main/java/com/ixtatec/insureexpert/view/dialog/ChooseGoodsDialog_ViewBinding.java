/*
 * Connects ChooseGoodsDialog's @BindView fields to views in its layout and clears them again.
 * Construction looks up each id under a root view and assigns the typed view to the matching
 * field; unbind nulls the fields and can succeed only once.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.HotTagView;

public class ChooseGoodsDialog_ViewBinding implements Unbinder {
  private ChooseGoodsDialog target;

  @UiThread
  public ChooseGoodsDialog_ViewBinding(ChooseGoodsDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGoodsDialog_ViewBinding(ChooseGoodsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change that drops one of these ids fails
    // at bind time rather than later.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.tvGoodsCodeName = Utils.findRequiredViewAsType(source, R.id.tvGoodsCodeName, "field 'tvGoodsCodeName'", TextView.class);
    target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tvGoodsCode, "field 'tvGoodsCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tvInventory, "field 'tvInventory'", TextView.class);
    target.hotTagView = Utils.findRequiredViewAsType(source, R.id.hotTagView, "field 'hotTagView'", HotTagView.class);
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tvYf, "field 'tvYf'", TextView.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", Button.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.layoutAddMinus = Utils.findRequiredViewAsType(source, R.id.layout_add_minus, "field 'layoutAddMinus'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.ivGoodsImg, "field 'ivGoodsImg'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and then clears target first, so a second unbind finds null and throws instead of
    // running twice.
    ChooseGoodsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to its views; the dialog must not use these fields after
    // unbind.
    target.ivDel = null;
    target.tvGoodsCodeName = null;
    target.tvGoodsCode = null;
    target.tvPrice = null;
    target.tvInventory = null;
    target.hotTagView = null;
    target.tvYf = null;
    target.btnMinus = null;
    target.tvCount = null;
    target.btnAdd = null;
    target.layoutAddMinus = null;
    target.tvAllPrice = null;
    target.ivGoodsImg = null;
    target.confirm = null;
  }
}
