/*
 * Connects the eight view fields of a lesson row holder to child views of the row layout, and
 * clears them again. The constructor finds each id under source and remembers the holder. It
 * throws if a view is missing or not of the expected class. unbind nulls the same fields and
 * throws if called after an earlier unbind.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.RatingBar;

public class ExpertLessonAdapter$ExpertLessonHolder_ViewBinding implements Unbinder {
    private ExpertLessonAdapter.ExpertLessonHolder target;

    @UiThread
    public ExpertLessonAdapter$ExpertLessonHolder_ViewBinding(ExpertLessonAdapter.ExpertLessonHolder target, View source) {
        this.target = target;

        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
        // Some field names differ from their ids: imgIv maps to img_iv and imgBox to img_box.
        // Renaming an id in the layout must be matched here.
        target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
        target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
        target.imgBox = Utils.findRequiredViewAsType(source, R.id.img_box, "field 'imgBox'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The type check uses the app's own RatingBar class, not the platform widget.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tvBrowse, "field 'tvBrowse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertLessonAdapter.ExpertLessonHolder target = this.target;
        // A cleared target means unbind already ran, and throwing makes a double release visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemLayout = null;
        target.imgIv = null;
        target.tvTypeTag = null;
        target.imgBox = null;
        target.tvTitle = null;
        target.ratingBar = null;
        target.tvPrice = null;
        target.tvBrowse = null;
    }
}
