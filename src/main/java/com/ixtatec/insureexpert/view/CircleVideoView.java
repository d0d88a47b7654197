package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container for the video body of a friend-circle row.
 */
public class CircleVideoView extends FrameLayout {

    public CircleVideoView(Context context) {
        super(context);
    }

    public CircleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
