/*
 * Connects each of the twelve view fields of a leave-message row holder to its child view in the
 * row layout, and later clears them. The constructor looks up every id under the given root view
 * and keeps the holder as its target. A lookup fails with an exception if the view is missing or
 * has the wrong class. unbind nulls the same twelve fields and may run only once per binding.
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

public class ExpertLeaveMessageAdapter$LeaveMessageHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. unbind sets this to null, which is how a second unbind call
     * is detected.
     */
    private ExpertLeaveMessageAdapter.LeaveMessageHolder target;

    @UiThread
    public ExpertLeaveMessageAdapter$LeaveMessageHolder_ViewBinding(ExpertLeaveMessageAdapter.LeaveMessageHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source, naming the quoted field in the
        // message. The AsType form also checks the view's class.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.sendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'sendLayout'", RelativeLayout.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", FrameLayout.class);
        // The two divider views are stored as plain View, so only their presence is checked, not
        // their class.
        target.plineView = Utils.findRequiredView(source, R.id.plineView, "field 'plineView'");
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertLeaveMessageAdapter.LeaveMessageHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer keeps the row's views reachable through
        // these references.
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
