/*
 * Connects GoodsCommentAddActivity's bound fields to views inside a given root view, and later
 * releases them. The constructor looks up each required view by id and casts it to the field's
 * type. unbind nulls the same fields so the activity no longer holds the views, and a binding
 * object can be unbound only once.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.AddImgRecyclerView;
import com.ixtatec.insureexpert.view.RatingBar;

public class GoodsCommentAddActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are set here. It is cleared on unbind, which is how a second unbind is
     * detected.
     */
    private GoodsCommentAddActivity target;

    @UiThread
    public GoodsCommentAddActivity_ViewBinding(GoodsCommentAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view has another
        // type, and the quoted field name appears in its error message.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", FrameLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.addImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.addImgRecyclerView, "field 'addImgRecyclerView'", AddImgRecyclerView.class);
        target.imgHint = Utils.findRequiredViewAsType(source, R.id.imgHint, "field 'imgHint'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsCommentAddActivity target = this.target;
        // A second call finds target already null and throws rather than repeating the release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this object drops its reference to the activity.
        this.target = null;

        // Every field set in the constructor is nulled here; a new bound field needs both a lookup
        // above and a matching null here.
        target.btnSubmit = null;
        target.bottomLayout = null;
        target.img = null;
        target.tvAmount = null;
        target.tvPrice = null;
        target.tvName = null;
        target.layout1 = null;
        target.ratingBar = null;
        target.editText = null;
        target.addImgRecyclerView = null;
        target.imgHint = null;

    }
}
