/*
 * Connects LabelGoodsListActivity's twelve view fields to its inflated layout and releases them
 * again. The constructor looks up each field by id and throws at bind time if a view is missing or
 * of the wrong type. unbind clears the target reference before nulling every field. No click
 * listeners are wired here; the activity registers its own in initView.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.XXRecyclerView;

public class LabelGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private LabelGoodsListActivity target;

  @UiThread
  public LabelGoodsListActivity_ViewBinding(LabelGoodsListActivity target, View source) {
    this.target = target;

    target.chooseTvA = Utils.findRequiredViewAsType(source, R.id.choose_tv_a, "field 'chooseTvA'", TextView.class);
    target.chooseIvA = Utils.findRequiredViewAsType(source, R.id.choose_iv_a, "field 'chooseIvA'", ImageView.class);
    target.chooseLayoutA = Utils.findRequiredViewAsType(source, R.id.choose_layout_a, "field 'chooseLayoutA'", LinearLayout.class);
    target.chooseTvB = Utils.findRequiredViewAsType(source, R.id.choose_tv_b, "field 'chooseTvB'", TextView.class);
    target.chooseIvB = Utils.findRequiredViewAsType(source, R.id.choose_iv_b, "field 'chooseIvB'", ImageView.class);
    target.chooseLayoutB = Utils.findRequiredViewAsType(source, R.id.choose_layout_b, "field 'chooseLayoutB'", LinearLayout.class);
    target.chooseTvC = Utils.findRequiredViewAsType(source, R.id.choose_tv_c, "field 'chooseTvC'", TextView.class);
    target.chooseIvC = Utils.findRequiredViewAsType(source, R.id.choose_iv_c, "field 'chooseIvC'", ImageView.class);
    target.chooseLayoutC = Utils.findRequiredViewAsType(source, R.id.choose_layout_c, "field 'chooseLayoutC'", LinearLayout.class);
    // topLine is declared as a plain View, so it is looked up without a type check.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // Must be the app's XXRecyclerView, since the activity calls its refresh, setAfterFinish and
    // setLoadingListener methods.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", XXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated call fail at the null check instead of
    // running again.
    this.target = null;

    // From here on every view field of the activity is null, so the activity must not touch these
    // views after unbind.
    target.chooseTvA = null;
    target.chooseIvA = null;
    target.chooseLayoutA = null;
    target.chooseTvB = null;
    target.chooseIvB = null;
    target.chooseLayoutB = null;
    target.chooseTvC = null;
    target.chooseIvC = null;
    target.chooseLayoutC = null;
    target.topLine = null;
    target.tv_hint = null;
    target.list = null;
  }
}
