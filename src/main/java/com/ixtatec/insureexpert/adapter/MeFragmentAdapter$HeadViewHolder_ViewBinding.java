/*
 * Wires the view fields of MeFragmentAdapter.HeadViewHolder to the views inside the inflated
 * header layout, and later clears them. The constructor looks up each view by its resource id in
 * the given source view and stores it in the matching holder field. unbind drops the held target
 * and nulls every field. ButterKnife.bind in the holder's constructor leads here, so these lookups
 * finish before MeFragmentAdapter copies several of the fields into its own. unbind may run only
 * once per instance, because a second call throws.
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

/**
 * Implements Unbinder so that unbind can release the header's view references.
 */
public class MeFragmentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private MeFragmentAdapter.HeadViewHolder target;

  /**
   * Must run on the UI thread. Each required lookup searches source for the id and fails at once
   * with an exception if the view is absent or has another type; the quoted field name goes into
   * that message. So every id listed here must exist in the header layout with the given class.
   */
  @UiThread
  public MeFragmentAdapter$HeadViewHolder_ViewBinding(MeFragmentAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.noticeIcon = Utils.findRequiredViewAsType(source, R.id.notice_icon, "field 'noticeIcon'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.settingIcon = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'settingIcon'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.nameDj = Utils.findRequiredViewAsType(source, R.id.name_dj, "field 'nameDj'", TextView.class);
    target.zjdjLayout = Utils.findRequiredViewAsType(source, R.id.zjdjLayout, "field 'zjdjLayout'", LinearLayout.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", RelativeLayout.class);
    target.vipIV = Utils.findRequiredViewAsType(source, R.id.vipIV, "field 'vipIV'", ImageView.class);
    // tvMyBurse is bound as an ImageView, so the layout's view with this id must be an ImageView.
    target.tvMyBurse = Utils.findRequiredViewAsType(source, R.id.tvMyBurse, "field 'tvMyBurse'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.smrzIv = Utils.findRequiredViewAsType(source, R.id.smrz_iv, "field 'smrzIv'", ImageView.class);
    target.smrzTv = Utils.findRequiredViewAsType(source, R.id.smrz_tv, "field 'smrzTv'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.fsNumTv = Utils.findRequiredViewAsType(source, R.id.fs_num_tv, "field 'fsNumTv'", TextView.class);
    target.fsLayout = Utils.findRequiredViewAsType(source, R.id.fs_layout, "field 'fsLayout'", LinearLayout.class);
    // line1 and line2 are typed only as View, so no cast is checked for them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.dzNumTv = Utils.findRequiredViewAsType(source, R.id.dz_num_tv, "field 'dzNumTv'", TextView.class);
    target.dzLayout = Utils.findRequiredViewAsType(source, R.id.dz_layout, "field 'dzLayout'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.gzNumTv = Utils.findRequiredViewAsType(source, R.id.gz_num_tv, "field 'gzNumTv'", TextView.class);
    target.gzLayout = Utils.findRequiredViewAsType(source, R.id.gz_layout, "field 'gzLayout'", LinearLayout.class);
    target.layoutSc = Utils.findRequiredViewAsType(source, R.id.layout_sc, "field 'layoutSc'", LinearLayout.class);
    target.tvCkAll = Utils.findRequiredViewAsType(source, R.id.tv_ck_all, "field 'tvCkAll'", TextView.class);
    target.tvDfk = Utils.findRequiredViewAsType(source, R.id.tv_dfk, "field 'tvDfk'", TextView.class);
    target.tvDfkCount = Utils.findRequiredViewAsType(source, R.id.tv_dfk_count, "field 'tvDfkCount'", TextView.class);
    target.tvDfh = Utils.findRequiredViewAsType(source, R.id.tv_dfh, "field 'tvDfh'", TextView.class);
    target.tvDfhCount = Utils.findRequiredViewAsType(source, R.id.tv_dfh_count, "field 'tvDfhCount'", TextView.class);
    target.tvDsh = Utils.findRequiredViewAsType(source, R.id.tv_dsh, "field 'tvDsh'", TextView.class);
    target.tvDshCount = Utils.findRequiredViewAsType(source, R.id.tv_dsh_count, "field 'tvDshCount'", TextView.class);
    target.tvGrdz = Utils.findRequiredViewAsType(source, R.id.tv_grdz, "field 'tvGrdz'", TextView.class);
    target.tvShgl = Utils.findRequiredViewAsType(source, R.id.tv_shgl, "field 'tvShgl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragmentAdapter.HeadViewHolder target = this.target;
    // A second call finds target already null and throws instead of repeating the work silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the holder fields means the binding no longer refers to the
    // holder.
    this.target = null;

    // Nulling each field lets the header views be released while the holder object may live on;
    // the holder must not touch them after this.
    target.noticeIcon = null;
    target.titleTv = null;
    target.settingIcon = null;
    target.titleLayout = null;
    target.avatarIv = null;
    target.nameDj = null;
    target.zjdjLayout = null;
    target.avatarLayout = null;
    target.vipIV = null;
    target.tvMyBurse = null;
    target.rightLayout = null;
    target.nameTv = null;
    target.smrzIv = null;
    target.smrzTv = null;
    target.linearLayout = null;
    target.fsNumTv = null;
    target.fsLayout = null;
    target.line1 = null;
    target.dzNumTv = null;
    target.dzLayout = null;
    target.line2 = null;
    target.gzNumTv = null;
    target.gzLayout = null;
    target.layoutSc = null;
    target.tvCkAll = null;
    target.tvDfk = null;
    target.tvDfkCount = null;
    target.tvDfh = null;
    target.tvDfhCount = null;
    target.tvDsh = null;
    target.tvDshCount = null;
    target.tvGrdz = null;
    target.tvShgl = null;
  }
}
