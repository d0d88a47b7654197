/*
 * Binds the seven views of a live-now row into a ZBHolder by resource id and expected type, and
 * unbind clears them when the row is released; a second unbind throws.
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

public class LiveVideoFragmentAdapter$ZBHolder_ViewBinding implements Unbinder {
  private LiveVideoFragmentAdapter.ZBHolder target;

  @UiThread
  public LiveVideoFragmentAdapter$ZBHolder_ViewBinding(LiveVideoFragmentAdapter.ZBHolder target,
      View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    // Unlike the reservation binding there is no zbTimeTv lookup, so the live-now layout need not
    // contain that id, but it must contain willNumTv.
    target.willNumTv = Utils.findRequiredViewAsType(source, R.id.willNumTv, "field 'willNumTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.nameDjTv = Utils.findRequiredViewAsType(source, R.id.nameDjTv, "field 'nameDjTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoFragmentAdapter.ZBHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; the set cleared here
    // must match the set bound in the constructor.
    target.headImg = null;
    target.statusTv = null;
    target.willNumTv = null;
    target.titleTv = null;
    target.nameTv = null;
    target.nameDjTv = null;
    target.itemLayout = null;
  }
}
