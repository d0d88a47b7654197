/*
 * Binds the six child views of an article row into a VipMemberAdapter.MultiHolder and clears them
 * on unbind, using the same lookup-then-release steps as the header binding.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class VipMemberAdapter$MultiHolder_ViewBinding implements Unbinder {
  private VipMemberAdapter.MultiHolder holder;

  @UiThread
  public VipMemberAdapter$MultiHolder_ViewBinding(VipMemberAdapter.MultiHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails with an exception that names the field when source lacks the id or the
    // view cannot be cast to the given class.
    holder.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    holder.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    holder.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    holder.commentsTv = Utils.findRequiredViewAsType(source, R.id.commentsTv, "field 'commentsTv'", TextView.class);
    holder.previewTv = Utils.findRequiredViewAsType(source, R.id.previewTv, "field 'previewTv'", TextView.class);
    holder.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind, holder is null, so any further call throws instead of nulling the
    // fields a second time.
    VipMemberAdapter.MultiHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.coverImg = null;
    holder.tvTypeTag = null;
    holder.titleTv = null;
    holder.commentsTv = null;
    holder.previewTv = null;
    holder.itemLayout = null;
  }
}
