/*
 * Fills the seven view fields of one goods row holder in the after-sale screen from the row's
 * inflated view, and nulls them on unbind.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class AfterSaleActivity$GoodsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private AfterSaleActivity.GoodsAdapter.ItemViewHolder target;

    @UiThread
    public AfterSaleActivity$GoodsAdapter$ItemViewHolder_ViewBinding(AfterSaleActivity.GoodsAdapter.ItemViewHolder target,
            View source) {
        // Runs from ButterKnife.bind in the holder constructor, so every id must exist in
        // item_goods_order_after_sale_goods, or the lookup throws naming the field.
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        // lineView is declared as a plain View, so it uses the lookup without a type check.
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleActivity.GoodsAdapter.ItemViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind fails rather than repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tvAmount = null;
        target.tvPrice = null;
        target.tvName = null;
        target.layout1 = null;
        target.lineView = null;
        target.itemLayout = null;
    }
}
