/*
 * Connects GoodsCategoryActivity's annotated view fields to views found under a source view, and
 * clears them again. The constructor looks up each id and checks its type. unbind nulls the same
 * fields. categoryNameTv and banner are never touched here, because the activity assigns them
 * itself from the list header.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.XXRecyclerView;

public class GoodsCategoryActivity_ViewBinding implements Unbinder {
  private GoodsCategoryActivity target;

  @UiThread
  public GoodsCategoryActivity_ViewBinding(GoodsCategoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or has the wrong
    // view type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'searchImg'", ImageView.class);
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
    target.shopping_cart_iv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_iv, "field 'shopping_cart_iv'", ImageView.class);
    target.goods_count_tv = Utils.findRequiredViewAsType(source, R.id.goods_count_tv, "field 'goods_count_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCategoryActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.searchImg = null;
    target.categoryList = null;
    target.recyclerView = null;
    target.shopping_cart_iv = null;
    target.goods_count_tv = null;
  }
}
