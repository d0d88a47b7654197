/*
 * Connects the views of an OfflineLearningFragmentAdapter.ItemHolder to its fields. The
 * constructor finds each view by id inside the row's source view, checks its type and assigns it
 * to the holder. unbind later sets the holder reference and every field back to null. The two must
 * be called in that order, at most once per binding.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class OfflineLearningFragmentAdapter$ItemHolder_ViewBinding implements Unbinder {
  private OfflineLearningFragmentAdapter.ItemHolder target;

  @UiThread
  public OfflineLearningFragmentAdapter$ItemHolder_ViewBinding(OfflineLearningFragmentAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another type, so a layout mismatch fails here at bind time.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.originalPriceTv, "field 'originalPriceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OfflineLearningFragmentAdapter.ItemHolder target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call fails the check above.
    this.target = null;

    target.headImg = null;
    target.statusTv = null;
    target.priceTv = null;
    target.originalPriceTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.bottomLayout = null;
    target.titleTv = null;
    target.itemLayout = null;
  }
}
