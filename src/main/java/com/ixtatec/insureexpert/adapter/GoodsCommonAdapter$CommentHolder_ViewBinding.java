/*
 * Connects the fields of GoodsCommonAdapter.CommentHolder to the views in a comment item layout,
 * and releases them in unbind. The constructor resolves every field by id from source.
 * CommentHolder calls this before inflating its stub, so the stub is still in the layout when it
 * is looked up.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.RatingBar;

public class GoodsCommonAdapter$CommentHolder_ViewBinding implements Unbinder {
  private GoodsCommonAdapter.CommentHolder target;

  @UiThread
  public GoodsCommonAdapter$CommentHolder_ViewBinding(GoodsCommonAdapter.CommentHolder target,
      View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // viewStub is looked up as a ViewStub, which only works while it is uninflated. viewStubLayout
    // is a separate required FrameLayout in the same layout.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.viewStubLayout = Utils.findRequiredViewAsType(source, R.id.viewStubLayout, "field 'viewStubLayout'", FrameLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommonAdapter.CommentHolder target = this.target;
    // Calling unbind twice fails here, since the first call set target to null. Each holder field
    // is then cleared so the holder no longer references the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.ratingBar = null;
    target.layout1 = null;
    target.contentTv = null;
    target.viewStub = null;
    target.viewStubLayout = null;
    target.lineView = null;
    target.itemLayout = null;
  }
}
