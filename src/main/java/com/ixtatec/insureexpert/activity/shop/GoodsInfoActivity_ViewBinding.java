/*
 * Connects each @BindView field of GoodsInfoActivity to its view inside the given root view and
 * clears those fields again on unbind. ButterKnife.bind(this) in the activity's onCreate reaches
 * this constructor, which must finish before initView touches any field. unbind sets every field
 * back to null and may run only once.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.HotTagView;

/**
 * Holds the activity until unbind releases it, so the caller can drop the view references.
 */
public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which marks the bindings as cleared.
   */
  private GoodsInfoActivity target;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target, View source) {
    this.target = target;

    // The types here must match the layout: button2 and chooseGoodsLayout are FrameLayouts and
    // bottomLayout a RelativeLayout. Each assignment stands alone, so the order does not matter.
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", FrameLayout.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", Button.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.tvGoodsCodeName = Utils.findRequiredViewAsType(source, R.id.tvGoodsCodeName, "field 'tvGoodsCodeName'", TextView.class);
    target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tvGoodsCode, "field 'tvGoodsCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tvInventory, "field 'tvInventory'", TextView.class);
    target.tvHotTagName = Utils.findRequiredViewAsType(source, R.id.tvHotTagName, "field 'tvHotTagName'", TextView.class);
    target.hotTagView = Utils.findRequiredViewAsType(source, R.id.hotTagView, "field 'hotTagView'", HotTagView.class);
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tvYf, "field 'tvYf'", TextView.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", Button.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.layoutAddMinus = Utils.findRequiredViewAsType(source, R.id.layout_add_minus, "field 'layoutAddMinus'", LinearLayout.class);
    target.tvXg = Utils.findRequiredViewAsType(source, R.id.tv_xg, "field 'tvXg'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.ivGoodsImg, "field 'ivGoodsImg'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.chooseGoodsLayout = Utils.findRequiredViewAsType(source, R.id.chooseGoodsLayout, "field 'chooseGoodsLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // A second unbind throws with this message rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views; any handler that runs after this sees null fields.
    target.button1 = null;
    target.tvCartCount = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.bottomLayout = null;
    target.backIv = null;
    target.rightIv = null;
    target.tabs = null;
    target.appbar = null;
    target.viewpager = null;
    target.tvGoodsName = null;
    target.ivDel = null;
    target.tvGoodsCodeName = null;
    target.tvGoodsCode = null;
    target.tvPrice = null;
    target.tvInventory = null;
    target.tvHotTagName = null;
    target.hotTagView = null;
    target.tvYf = null;
    target.btnMinus = null;
    target.tvCount = null;
    target.btnAdd = null;
    target.layoutAddMinus = null;
    target.tvXg = null;
    target.tvAllPrice = null;
    target.ivGoodsImg = null;
    target.confirm = null;
    target.chooseGoodsLayout = null;
  }
}
