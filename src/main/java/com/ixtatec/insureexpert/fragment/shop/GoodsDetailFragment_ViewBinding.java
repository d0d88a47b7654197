/*
 * Connects the fragment's view fields to the inflated layout by id and later clears them. The
 * constructor looks up each view and fails if an id is missing or has the wrong type, and unbind
 * nulls every field and may be called only once.
 */
package com.ixtatec.insureexpert.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which fragment to clear; it is set to null once unbinding is done.
   */
  private GoodsDetailFragment target;

  /**
   * Called with the inflated root view; the string passed to each lookup names the field in the
   * error raised when that lookup fails.
   */
  @UiThread
  public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
    this.target = target;

    target.imgActivity = Utils.findRequiredViewAsType(source, R.id.imgActivity, "field 'imgActivity'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", ConvenientBanner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_GoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_GoodsSubTitle, "field 'tvGoodsSubTitle'", TextView.class);
    target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_GoodsCurPrice, "field 'tvGoodsCurPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvPjCount = Utils.findRequiredViewAsType(source, R.id.tv_pj_count, "field 'tvPjCount'", TextView.class);
    target.tvHpd = Utils.findRequiredViewAsType(source, R.id.tv_hpd, "field 'tvHpd'", TextView.class);
    target.pjHeadLayout = Utils.findRequiredViewAsType(source, R.id.pj_head_layout, "field 'pjHeadLayout'", RelativeLayout.class);
    // pjHeadLine is a plain View, so no type check is needed and the untyped lookup is used.
    target.pjHeadLine = Utils.findRequiredView(source, R.id.pj_head_line, "field 'pjHeadLine'");
    target.recyclerViewPl = Utils.findRequiredViewAsType(source, R.id.recyclerView_pl, "field 'recyclerViewPl'", AutofitRecyclerView.class);
    target.recyclerViewRm = Utils.findRequiredViewAsType(source, R.id.recyclerView_rm, "field 'recyclerViewRm'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.imgActivity = null;
    target.banner = null;
    target.tvGoodsName = null;
    target.tvGoodsSubTitle = null;
    target.tvGoodsCurPrice = null;
    target.tvOriginalPrice = null;
    target.tvPjCount = null;
    target.tvHpd = null;
    target.pjHeadLayout = null;
    target.pjHeadLine = null;
    target.recyclerViewPl = null;
    target.recyclerViewRm = null;
    target.nestedScrollView = null;
  }
}
