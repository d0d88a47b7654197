/*
 * Fills DepartmentMoreActivity's five annotated view fields by looking up each id in the source
 * view, and unbind sets them back to null. Utils.findRequiredViewAsType fails when a view is
 * missing or has another type, and names the field in its message. unbind works only once: a
 * second call throws IllegalStateException because target has already been cleared.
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

public class DepartmentMoreActivity_ViewBinding implements Unbinder {
  private DepartmentMoreActivity target;

  @UiThread
  public DepartmentMoreActivity_ViewBinding(DepartmentMoreActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutofitRecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the view fields makes a repeated unbind fail at the check below
    // instead of touching the activity again.
    DepartmentMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefreshLayout = null;
    target.tvHint = null;
    target.layout = null;
  }
}
