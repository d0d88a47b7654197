/*
 * Binds the eight views of a lesson row, including the app's own RatingBar view rather than the
 * platform widget, into an ExpertLessonHolder. The constructor resolves each id inside the source
 * view and casts it to the field's type; unbind clears every field so the holder stops holding
 * those views. This binding must finish before the holder's constructor attaches its click
 * listener and walks the rating bar's children.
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
import com.ixtatec.insureexpert.view.RatingBar;

public class ExpertCoverDetailAdapter$ExpertLessonHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailAdapter.ExpertLessonHolder target;

  @UiThread
  public ExpertCoverDetailAdapter$ExpertLessonHolder_ViewBinding(
      ExpertCoverDetailAdapter.ExpertLessonHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    target.imgBox = Utils.findRequiredViewAsType(source, R.id.img_box, "field 'imgBox'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The expected class is the app's RatingBar, so the layout must use that same view for this id
    // or the lookup fails.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tvBrowse, "field 'tvBrowse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailAdapter.ExpertLessonHolder target = this.target;
    // Only the first unbind succeeds; any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.imgIv = null;
    target.tvTypeTag = null;
    target.imgBox = null;
    target.tvTitle = null;
    target.ratingBar = null;
    target.tvPrice = null;
    target.tvBrowse = null;
  }
}
