/*
 * Connects a BannerHolder to its inflated view. The constructor looks up the convenientBanner view
 * by id and stores it in the holder. unbind later clears that field and the stored target, so it
 * can run only once.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixtatec.insureexpert.R;

public class CustomMadeGoodsAdapter$BannerHolder_ViewBinding implements Unbinder {
  private CustomMadeGoodsAdapter.BannerHolder target;

  @UiThread
  public CustomMadeGoodsAdapter$BannerHolder_ViewBinding(CustomMadeGoodsAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMadeGoodsAdapter.BannerHolder target = this.target;
    // A second unbind finds target already null and fails, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
