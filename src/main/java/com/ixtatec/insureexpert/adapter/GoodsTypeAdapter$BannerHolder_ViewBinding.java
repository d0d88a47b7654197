/*
 * Attaches the ConvenientBanner found under a row's view to the banner holder's convenientBanner
 * field, and detaches it on unbind. Unbind works only once: the target is nulled first, so a
 * second call throws IllegalStateException.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixtatec.insureexpert.R;

public class GoodsTypeAdapter$BannerHolder_ViewBinding implements Unbinder {
    private GoodsTypeAdapter.BannerHolder target;

    @UiThread
    public GoodsTypeAdapter$BannerHolder_ViewBinding(GoodsTypeAdapter.BannerHolder target, View source) {
        this.target = target;

        // Throws if the view with this id is absent or is not a ConvenientBanner.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsTypeAdapter.BannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
    }
}
