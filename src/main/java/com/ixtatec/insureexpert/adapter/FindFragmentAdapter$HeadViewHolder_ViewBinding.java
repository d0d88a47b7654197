/*
 * Connects a HeadViewHolder's view fields to the views inside one header layout: the constructor
 * looks up each id in the source view and stores the result on the holder, and unbind nulls those
 * same fields again, after which this binding object can't be unbound a second time.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixtatec.insureexpert.R;

public class FindFragmentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this reference to null, and that null is how a
   * repeated unbind is detected.
   */
  private FindFragmentAdapter.HeadViewHolder target;

  @UiThread
  public FindFragmentAdapter$HeadViewHolder_ViewBinding(FindFragmentAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw an
    // exception whose message names the field. Fields assigned before the failing lookup keep
    // their values.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.yxyBtn1View = Utils.findRequiredViewAsType(source, R.id.yxy_btn1_view, "field 'yxyBtn1View'", TextView.class);
    target.yxy_btn1_layout = Utils.findRequiredViewAsType(source, R.id.yxy_btn1_layout, "field 'yxy_btn1_layout'", FrameLayout.class);
    target.yxyBtn2View = Utils.findRequiredViewAsType(source, R.id.yxy_btn2_view, "field 'yxyBtn2View'", TextView.class);
    target.yxy_btn2_layout = Utils.findRequiredViewAsType(source, R.id.yxy_btn2_layout, "field 'yxy_btn2_layout'", FrameLayout.class);
    target.yxyBtn3View = Utils.findRequiredViewAsType(source, R.id.yxy_btn3_view, "field 'yxyBtn3View'", TextView.class);
    target.yxy_btn3_layout = Utils.findRequiredViewAsType(source, R.id.yxy_btn3_layout, "field 'yxy_btn3_layout'", FrameLayout.class);
    target.yxyBtn4View = Utils.findRequiredViewAsType(source, R.id.yxy_btn4_view, "field 'yxyBtn4View'", TextView.class);
    target.yxy_btn4_layout = Utils.findRequiredViewAsType(source, R.id.yxy_btn4_layout, "field 'yxy_btn4_layout'", FrameLayout.class);
    // lineView is stored as a plain View, so any view type with this id is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentAdapter.HeadViewHolder target = this.target;
    // A second unbind on the same binding object fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so even a half-finished unbind counts as
    // done.
    this.target = null;

    // Every field set by the constructor is nulled here, so the holder no longer points at the
    // header's views; a new field needs a line in both places.
    target.convenientBanner = null;
    target.yxyBtn1View = null;
    target.yxy_btn1_layout = null;
    target.yxyBtn2View = null;
    target.yxy_btn2_layout = null;
    target.yxyBtn3View = null;
    target.yxy_btn3_layout = null;
    target.yxyBtn4View = null;
    target.yxy_btn4_layout = null;
    target.lineView = null;
    target.noDataText = null;
  }
}
