/*
 * Connects AcademyCenterArticleSearchActivity's annotated fields to the views in its layout and
 * releases them again. The constructor looks up five views by id in the given source view and
 * assigns them to the target. unbind clears the same fields and drops the stored target.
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

public class AcademyCenterArticleSearchActivity_ViewBinding implements Unbinder {
  private AcademyCenterArticleSearchActivity target;

  @UiThread
  public AcademyCenterArticleSearchActivity_ViewBinding(AcademyCenterArticleSearchActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of the wrong type fails with a message
    // naming the field. smartRefreshLayout is bound to R.id.refreshLayout, an id that does not
    // match its field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutofitRecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcademyCenterArticleSearchActivity target = this.target;
    // A second unbind finds the target already null and throws, so unbind may be called only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefreshLayout = null;
    target.tvHint = null;
    target.layout = null;
  }
}
