/*
 * Connects the four view fields of a related-news row holder to child views of the row layout, and
 * releases them. The constructor finds each id under source and throws if a view is missing or has
 * the wrong class. unbind nulls the fields and throws if the binding was already released.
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

public class ExpertNewsAdapter$RelatedNewsHolder_ViewBinding implements Unbinder {
    private ExpertNewsAdapter.RelatedNewsHolder target;

    @UiThread
    public ExpertNewsAdapter$RelatedNewsHolder_ViewBinding(ExpertNewsAdapter.RelatedNewsHolder target, View source) {
        this.target = target;

        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertNewsAdapter.RelatedNewsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check above.
        this.target = null;

        target.itemLayout = null;
        target.imageView = null;
        target.tvTypeTag = null;
        target.tvTitle = null;
    }
}
