/*
 * Connects an ArticlesHolder to its row view through ButterKnife. The constructor finds the image,
 * type tag, title and item layout by resource id inside the source view and stores them in the
 * holder's fields; unbind later clears those same fields. Each binding object serves one holder
 * and can be unbound exactly once.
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

public class ExpertCoverDetailAdapter$ArticlesHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailAdapter.ArticlesHolder target;

  @UiThread
  public ExpertCoverDetailAdapter$ArticlesHolder_ViewBinding(
      ExpertCoverDetailAdapter.ArticlesHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails straight away if the id is missing from the layout or names a
    // view of another class, so the layout and the holder's field types must stay in step.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailAdapter.ArticlesHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTypeTag = null;
    target.tvTitle = null;
    target.itemLayout = null;
  }
}
