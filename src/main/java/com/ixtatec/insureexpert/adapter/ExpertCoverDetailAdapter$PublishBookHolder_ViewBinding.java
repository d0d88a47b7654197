/*
 * Binds the book row's cover image and its separator into a PublishBookHolder and nulls both on
 * unbind. The holder resizes the image's height straight after binding, so the image lookup must
 * succeed.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ExpertCoverDetailAdapter$PublishBookHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailAdapter.PublishBookHolder target;

  @UiThread
  public ExpertCoverDetailAdapter$PublishBookHolder_ViewBinding(
      ExpertCoverDetailAdapter.PublishBookHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The separator is taken as a plain View, with no class check.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailAdapter.PublishBookHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.lineView = null;
  }
}
