/*
 * Fills the nine view fields of the top detail row holder from its inflated layout, then clears
 * them again on unbind. Most ids are written in snake case, such as fs_tv or dz_tv, and land in
 * camel-case fields such as fsTv and dzTv. The banner field is the ConvenientBanner library class.
 * The holder's constructor calls setup code on these fields immediately after ButterKnife binds
 * them, so every lookup here has to succeed first.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixtatec.insureexpert.R;

public class ExpertCoverDetailAdapter$ExpertDetailTopViewHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailAdapter.ExpertDetailTopViewHolder target;

  @UiThread
  public ExpertCoverDetailAdapter$ExpertDetailTopViewHolder_ViewBinding(
      ExpertCoverDetailAdapter.ExpertDetailTopViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this constructor fail before the holder's
    // own constructor can set up the banner.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.fsTv = Utils.findRequiredViewAsType(source, R.id.fs_tv, "field 'fsTv'", TextView.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dz_tv, "field 'dzTv'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.dianzanIv = Utils.findRequiredViewAsType(source, R.id.dianzan_iv, "field 'dianzanIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.nameSubTv = Utils.findRequiredViewAsType(source, R.id.name_sub_tv, "field 'nameSubTv'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", LinearLayout.class);
    target.decTv = Utils.findRequiredViewAsType(source, R.id.dec_tv, "field 'decTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailAdapter.ExpertDetailTopViewHolder target = this.target;
    // Guards against unbinding twice; this.target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.fsTv = null;
    target.dzTv = null;
    target.topLayout = null;
    target.dianzanIv = null;
    target.nameTv = null;
    target.nameSubTv = null;
    target.nameLayout = null;
    target.decTv = null;
  }
}
