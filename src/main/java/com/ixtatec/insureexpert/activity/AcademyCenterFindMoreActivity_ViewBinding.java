/*
 * Links the activity's annotated view fields to views in its layout, and clears them again on
 * unbind.
 */
package com.ixtatec.insureexpert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.ClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AcademyCenterFindMoreActivity_ViewBinding implements Unbinder {
  private AcademyCenterFindMoreActivity target;

  @UiThread
  public AcademyCenterFindMoreActivity_ViewBinding(AcademyCenterFindMoreActivity target,
      View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type; the
    // quoted field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutofitRecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcademyCenterFindMoreActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer references its views.
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefreshLayout = null;
    target.tvHint = null;
    target.layout = null;
  }
}
