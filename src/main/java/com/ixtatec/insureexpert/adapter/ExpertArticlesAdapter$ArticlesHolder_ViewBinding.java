/*
 * Connects an ArticlesHolder's four view fields to the views with matching IDs inside an item
 * layout, and releases them again. The constructor looks up each view in the given root and casts
 * it to the field's type. unbind() nulls those fields and may be called only once per binding.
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

/**
 * Holds the bound holder so unbind() can later clear the same fields that the constructor filled.
 */
public class ExpertArticlesAdapter$ArticlesHolder_ViewBinding implements Unbinder {
  private ExpertArticlesAdapter.ArticlesHolder target;

  /**
   * Utils.findRequiredViewAsType throws if an ID is absent from source or the view has the wrong
   * type, so the layout must contain all four IDs.
   */
  @UiThread
  public ExpertArticlesAdapter$ArticlesHolder_ViewBinding(ExpertArticlesAdapter.ArticlesHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  /**
   * Clears the holder's view fields so the holder stops referring to the item's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpertArticlesAdapter.ArticlesHolder target = this.target;
    // A second unbind() finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTypeTag = null;
    target.tvTitle = null;
    target.itemLayout = null;
  }
}
