/*
 * Binds a footer row's views to the FootViewHolder fields and later clears them. The constructor
 * looks up each of the fourteen views by resource id in the row view and stores it in the matching
 * holder field. unbind nulls those same fields and may run once; a second call throws.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsOrderConfirmAdapter$FootViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private GoodsOrderConfirmAdapter.FootViewHolder target;

  @UiThread
  public GoodsOrderConfirmAdapter$FootViewHolder_ViewBinding(
      GoodsOrderConfirmAdapter.FootViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row view lacks the id or holds a view of
    // another class, so the footer layout must contain every one of these ids.
    target.tvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.tvSqzj = Utils.findRequiredViewAsType(source, R.id.tv_sqzj, "field 'tvSqzj'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", RelativeLayout.class);
    // This id is spelled with a capital letter and must match the layout's id exactly.
    target.etYwym = Utils.findRequiredViewAsType(source, R.id.et_Ywym, "field 'etYwym'", EditText.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", RelativeLayout.class);
    target.tvMjly = Utils.findRequiredViewAsType(source, R.id.tv_mjly, "field 'tvMjly'", TextView.class);
    target.etMjly = Utils.findRequiredViewAsType(source, R.id.et_mjly, "field 'etMjly'", EditText.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", RelativeLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be cleared before the holder's fields are
    // nulled.
    GoodsOrderConfirmAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's edit fields are null, so the adapter's getSalesmanCode and
    // getBuyerMessage, which read etYwym and etMjly, must not run against this holder.
    target.tvYhq = null;
    target.layout1 = null;
    target.tvSqzj = null;
    target.layout2 = null;
    target.tvYf = null;
    target.layout3 = null;
    target.tvJf = null;
    target.layout4 = null;
    target.etYwym = null;
    target.layout5 = null;
    target.tvMjly = null;
    target.etMjly = null;
    target.layout6 = null;
    target.itemLayout = null;
  }
}
