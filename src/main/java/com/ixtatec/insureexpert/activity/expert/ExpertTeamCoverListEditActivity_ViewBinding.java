/*
 * Looks up the list screen's root layout, hint text and recycler view by id and stores them in the
 * activity's fields; unbind clears them.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;

public class ExpertTeamCoverListEditActivity_ViewBinding implements Unbinder {
    private ExpertTeamCoverListEditActivity target;

    @UiThread
    public ExpertTeamCoverListEditActivity_ViewBinding(ExpertTeamCoverListEditActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the layout or
        // the view has another type, so autofit_recyclerview must provide all three.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'list'", AutofitRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertTeamCoverListEditActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.tvHint = null;
        target.list = null;
    }
}
