/*
 * Binds the eight views of the after-sale form to the fields of AfterSaleActivity and releases
 * them on unbind. It is reached through ButterKnife.bind(this) in onCreate, after
 * setContentView(R.layout.activity_after_sale), so that layout must hold every id below.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.AddImgRecyclerView;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.HotTagView;

public class AfterSaleActivity_ViewBinding implements Unbinder {
    private AfterSaleActivity target;

    @UiThread
    public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view is of
        // another class. HotTagView, AddImgRecyclerView and AutofitRecyclerView are the app's own
        // view types, so the layout must use those classes for these ids.
        target.tvGoodsOrderCode = Utils.findRequiredViewAsType(source, R.id.tvGoodsOrderCode, "field 'tvGoodsOrderCode'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutofitRecyclerView.class);
        target.tvAfterSaleType = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleType, "field 'tvAfterSaleType'", TextView.class);
        target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", HotTagView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.addImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.addImgRecyclerView, "field 'addImgRecyclerView'", AddImgRecyclerView.class);
        target.imgHint = Utils.findRequiredViewAsType(source, R.id.imgHint, "field 'imgHint'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleActivity target = this.target;
        // target is nulled first, so a repeated unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodsOrderCode = null;
        target.recyclerView = null;
        target.tvAfterSaleType = null;
        target.tags = null;
        target.editText = null;
        target.addImgRecyclerView = null;
        target.imgHint = null;
        target.btnSubmit = null;
    }
}
