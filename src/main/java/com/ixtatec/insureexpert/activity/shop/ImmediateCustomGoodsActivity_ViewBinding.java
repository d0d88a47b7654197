/*
 * Connects ImmediateCustomGoodsActivity's view fields to its inflated layout and later releases
 * them. The constructor fills each field by id, and unbind clears them again. No click listeners
 * are set here; the activity attaches its own in initView.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ImmediateCustomGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null once unbind has run.
   */
  private ImmediateCustomGoodsActivity target;

  @UiThread
  public ImmediateCustomGoodsActivity_ViewBinding(ImmediateCustomGoodsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so a layout change shows up at bind time.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.etCustomName = Utils.findRequiredViewAsType(source, R.id.etCustomName, "field 'etCustomName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etJobNumber = Utils.findRequiredViewAsType(source, R.id.etJobNumber, "field 'etJobNumber'", EditText.class);
    target.etCustomizDescription = Utils.findRequiredViewAsType(source, R.id.etCustomizDescription, "field 'etCustomizDescription'", EditText.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", Button.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.layoutAddMinus = Utils.findRequiredViewAsType(source, R.id.layout_add_minus, "field 'layoutAddMinus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmediateCustomGoodsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.etCustomName = null;
    target.etPhone = null;
    target.etJobNumber = null;
    target.etCustomizDescription = null;
    target.btnMinus = null;
    target.etCount = null;
    target.btnAdd = null;
    target.layoutAddMinus = null;
  }
}
