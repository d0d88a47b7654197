/*
 * Binds the twelve views of a comment row into a LeaveMessageHolder. Together these cover both
 * states of the row: the avatar, name, time and content used for a posted comment, and the edit
 * box and send button used for the input row. The constructor looks each view up by id in the
 * source view; unbind clears them all and throws if it is called again.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ExpertCoverDetailAdapter$LeaveMessageHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailAdapter.LeaveMessageHolder target;

  @UiThread
  public ExpertCoverDetailAdapter$LeaveMessageHolder_ViewBinding(
      ExpertCoverDetailAdapter.LeaveMessageHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The send button and edit box have to exist even in ordinary comment rows, because the holder
    // looks them up for every row of this type and only hides them afterwards.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'sendLayout'", RelativeLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", FrameLayout.class);
    // Both separators are fetched as untyped Views, so any view class is accepted for these two
    // ids.
    target.plineView = Utils.findRequiredView(source, R.id.plineView, "field 'plineView'");
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailAdapter.LeaveMessageHolder target = this.target;
    // The target is copied to a local variable and then nulled, which makes any later unbind fail
    // instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvUserName = null;
    target.tvDateTime = null;
    target.tvContent = null;
    target.tvSend = null;
    target.editText = null;
    target.contentLayout = null;
    target.sendLayout = null;
    target.layout1 = null;
    target.plineView = null;
    target.lineView = null;
    target.itemLayout = null;
  }
}
