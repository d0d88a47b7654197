/*
 * Binds the three view fields of MeFragmentAdapter.ItemHolder to views found by id in the row
 * layout, and clears them again in unbind: the icon, the label and the clickable row of one menu
 * entry.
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

public class MeFragmentAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MeFragmentAdapter.ItemHolder target;

  @UiThread
  public MeFragmentAdapter$ItemHolder_ViewBinding(MeFragmentAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout or the view has another
    // type.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragmentAdapter.ItemHolder target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.textView = null;
    target.itemLayout = null;
  }
}
