/*
 * Binds the three views of the cover edit screen (the save button, the title field and the image
 * view) into the activity's fields, and clears them again on unbind. The constructor must run
 * after the layout holding these ids is in place, because each lookup fails otherwise.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ExpertTeamCoverEditActivity_ViewBinding implements Unbinder {
    private ExpertTeamCoverEditActivity target;

    @UiThread
    public ExpertTeamCoverEditActivity_ViewBinding(ExpertTeamCoverEditActivity target, View source) {
        this.target = target;

        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.ivMien = Utils.findRequiredViewAsType(source, R.id.ivMien, "field 'ivMien'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertTeamCoverEditActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of silently
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSave = null;
        target.etTitle = null;
        target.ivMien = null;
    }
}
