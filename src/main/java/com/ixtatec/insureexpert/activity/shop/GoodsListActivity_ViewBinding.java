/*
 * Connects the views of the goods list layout to GoodsListActivity's annotated fields and releases
 * them again, under the ButterKnife Unbinder contract. The constructor resolves each id inside
 * source and assigns the view to its field. unbind nulls those fields and the held activity
 * reference, and a second unbind throws IllegalStateException.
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

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * A missing id, or a view of an unexpected class, aborts construction with an exception naming
   * the field. topLine uses findRequiredView without a cast because its field is a plain View.
   */
  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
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
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", XXRecyclerView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  /**
   * Clearing this.target before the fields is what makes a repeated call fail at the null check.
   * After this runs, GoodsListActivity's bound view fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.list = null;
    target.tv_hint = null;
  }
}
