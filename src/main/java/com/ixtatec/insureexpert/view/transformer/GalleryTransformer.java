package com.ixtatec.insureexpert.view.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery look for a pager: the centred page is full size and opaque, and neighbouring pages
 * shrink and fade with their distance from the centre, down to MIN_SCALE and MIN_ALPHA one page
 * away.
 */
public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
