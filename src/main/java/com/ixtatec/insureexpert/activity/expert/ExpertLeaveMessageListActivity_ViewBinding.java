/*
 * Binds the leave-message screen's six views into the activity's fields and clears them again. The
 * constructor looks each view up by id in source and checks its type. unbind drops the target
 * reference first and then nulls every field.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.XXRecyclerView;

public class ExpertLeaveMessageListActivity_ViewBinding implements Unbinder {
  private ExpertLeaveMessageListActivity target;

  @UiThread
  public ExpertLeaveMessageListActivity_ViewBinding(ExpertLeaveMessageListActivity target,
      View source) {
    this.target = target;

    // The quoted field name is only used to build the error when the view is missing or has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'sendLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertLeaveMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call to unbind finds null and throws instead of
    // clearing again.
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
    target.imageView = null;
    target.tvSend = null;
    target.editText = null;
    target.sendLayout = null;
  }
}
