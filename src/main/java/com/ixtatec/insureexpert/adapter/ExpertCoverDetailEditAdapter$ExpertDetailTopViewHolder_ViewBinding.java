/*
 * Connects the nine view fields of ExpertDetailTopViewHolder to views in the inflated header
 * layout, and releases them on unbind. ButterKnife.bind in the holder's constructor reaches this
 * constructor. That is why the fields are already filled when the holder goes on to configure
 * editImgRecyclerView and attach the editLayout click listener. After unbind every field is null
 * and the binding refuses to unbind again.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.EditImgRecyclerView;

public class ExpertCoverDetailEditAdapter$ExpertDetailTopViewHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailEditAdapter.ExpertDetailTopViewHolder target;

  @UiThread
  public ExpertCoverDetailEditAdapter$ExpertDetailTopViewHolder_ViewBinding(
      ExpertCoverDetailEditAdapter.ExpertDetailTopViewHolder target, View source) {
    // Stored so that unbind clears the fields of the holder that was bound here.
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.nameSubTv = Utils.findRequiredViewAsType(source, R.id.name_sub_tv, "field 'nameSubTv'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", RelativeLayout.class);
    target.ivGuideEdit = Utils.findRequiredViewAsType(source, R.id.ivGuideEdit, "field 'ivGuideEdit'", ImageView.class);
    target.decTv = Utils.findRequiredViewAsType(source, R.id.dec_tv, "field 'decTv'", TextView.class);
    target.tvImages = Utils.findRequiredViewAsType(source, R.id.tvImages, "field 'tvImages'", TextView.class);
    // The custom image list is looked up with EditImgRecyclerView as its type. A different view
    // class under this id therefore fails at bind time, not later when the holder calls its
    // methods.
    target.editImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.editImgRecyclerView, "field 'editImgRecyclerView'", EditImgRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. A
    // repeated unbind then hits the exception below.
    ExpertCoverDetailEditAdapter.ExpertDetailTopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.nameTv = null;
    target.nameSubTv = null;
    target.nameLayout = null;
    target.editLayout = null;
    target.ivGuideEdit = null;
    target.decTv = null;
    target.tvImages = null;
    target.editImgRecyclerView = null;
  }
}
