/*
 * Looks up CourierInfoAdapter.ItemViewHolder's time text, dot image and content text by id and
 * stores them in its fields, then clears them again on unbind. A missing or mistyped view makes
 * the constructor fail, naming the field. unbind works once per binding; a second call throws
 * IllegalStateException because target is already null.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class CourierInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CourierInfoAdapter.ItemViewHolder target;

  @UiThread
  public CourierInfoAdapter$ItemViewHolder_ViewBinding(CourierInfoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.dotImg = Utils.findRequiredViewAsType(source, R.id.dotImg, "field 'dotImg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierInfoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.dotImg = null;
    target.tvContent = null;
  }
}
