/*
 * Connects each view field of GoodsOrderInfoAdapter.FootViewHolder to the view with the matching
 * id inside the footer row's layout, and later releases those references. The constructor does all
 * lookups at once against the inflated row, so a missing id or a view of the wrong class fails
 * right away with an exception instead of showing up later as a null field. unbind reverses the
 * work field by field and may run only once per instance.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsOrderInfoAdapter$FootViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; unbind sets it to null, which is how a second unbind call is detected.
   */
  private GoodsOrderInfoAdapter.FootViewHolder target;

  @UiThread
  public GoodsOrderInfoAdapter$FootViewHolder_ViewBinding(GoodsOrderInfoAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType, which throws IllegalStateException
    // naming the quoted field if the id is absent from source or the view is not of the given
    // class, so these classes must match the field types declared in FootViewHolder.
    target.tvSpzj = Utils.findRequiredViewAsType(source, R.id.tvSpzj, "field 'tvSpzj'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.tvYfkd = Utils.findRequiredViewAsType(source, R.id.tvYfkd, "field 'tvYfkd'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.tvYhqje = Utils.findRequiredViewAsType(source, R.id.tvYhqje, "field 'tvYhqje'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    target.tvJfdk = Utils.findRequiredViewAsType(source, R.id.tvJfdk, "field 'tvJfdk'", TextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", RelativeLayout.class);
    target.tvSfk = Utils.findRequiredViewAsType(source, R.id.tvSfk, "field 'tvSfk'", TextView.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", RelativeLayout.class);
    target.tvOrderCodeName = Utils.findRequiredViewAsType(source, R.id.tvOrderCodeName, "field 'tvOrderCodeName'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", Button.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", RelativeLayout.class);
    target.tvXdTime = Utils.findRequiredViewAsType(source, R.id.tvXdTime, "field 'tvXdTime'", TextView.class);
    // From layout7 on, the containers are LinearLayout rather than RelativeLayout; layout8 through
    // layout11 are the ones FootViewHolder.bindTimes shows and hides by order status.
    target.layout7 = Utils.findRequiredViewAsType(source, R.id.layout7, "field 'layout7'", LinearLayout.class);
    target.tvFkTime = Utils.findRequiredViewAsType(source, R.id.tvFkTime, "field 'tvFkTime'", TextView.class);
    target.layout8 = Utils.findRequiredViewAsType(source, R.id.layout8, "field 'layout8'", LinearLayout.class);
    target.tvFhTime = Utils.findRequiredViewAsType(source, R.id.tvFhTime, "field 'tvFhTime'", TextView.class);
    target.layout9 = Utils.findRequiredViewAsType(source, R.id.layout9, "field 'layout9'", LinearLayout.class);
    target.tvCjTime = Utils.findRequiredViewAsType(source, R.id.tvCjTime, "field 'tvCjTime'", TextView.class);
    target.layout10 = Utils.findRequiredViewAsType(source, R.id.layout10, "field 'layout10'", LinearLayout.class);
    target.tvTkTime = Utils.findRequiredViewAsType(source, R.id.tvTkTime, "field 'tvTkTime'", TextView.class);
    target.layout11 = Utils.findRequiredViewAsType(source, R.id.layout11, "field 'layout11'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderInfoAdapter.FootViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so it no longer keeps the
    // holder reachable.
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added to one list must be
    // added to the other.
    target.tvSpzj = null;
    target.layout1 = null;
    target.tvYfkd = null;
    target.layout2 = null;
    target.tvYhqje = null;
    target.layout3 = null;
    target.tvJfdk = null;
    target.layout4 = null;
    target.tvSfk = null;
    target.layout5 = null;
    target.tvOrderCodeName = null;
    target.btnCopy = null;
    target.tvOrderCode = null;
    target.layout6 = null;
    target.tvXdTime = null;
    target.layout7 = null;
    target.tvFkTime = null;
    target.layout8 = null;
    target.tvFhTime = null;
    target.layout9 = null;
    target.tvCjTime = null;
    target.layout10 = null;
    target.tvTkTime = null;
    target.layout11 = null;
    target.itemLayout = null;
  }
}
