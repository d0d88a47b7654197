/*
 * Binds the related-news row's layout, cover image, type tag and title into a RelatedNewsHolder,
 * and releases them on unbind. Binding must finish before the holder sizes itemLayout and gives it
 * a click listener, because both steps dereference that field.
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

public class ExpertCoverDetailAdapter$RelatedNewsHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailAdapter.RelatedNewsHolder target;

  @UiThread
  public ExpertCoverDetailAdapter$RelatedNewsHolder_ViewBinding(
      ExpertCoverDetailAdapter.RelatedNewsHolder target, View source) {
    this.target = target;

    // itemLayout must be a RelativeLayout in the layout file, or the cast check fails when the
    // holder is created.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailAdapter.RelatedNewsHolder target = this.target;
    // unbind works once; repeating it throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.imageView = null;
    target.tvTypeTag = null;
    target.tvTitle = null;
  }
}
