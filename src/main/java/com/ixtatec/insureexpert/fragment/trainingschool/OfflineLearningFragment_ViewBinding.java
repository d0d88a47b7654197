/*
 * Assigns OfflineLearningFragment's five bound view fields from an inflated layout and clears them
 * on unbind. The constructor resolves each id against the source view. unbind drops the fragment
 * reference before nulling the fields, so it can run only once.
 */
package com.ixtatec.insureexpert.fragment.trainingschool;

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

public class OfflineLearningFragment_ViewBinding implements Unbinder {
  private OfflineLearningFragment target;

  @UiThread
  public OfflineLearningFragment_ViewBinding(OfflineLearningFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutofitRecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineLearningFragment target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefreshLayout = null;
    target.tvHint = null;
    target.layout = null;
  }
}
