package com.ixtatec.insureexpert.activity.base;

/**
 * Marker interface implemented by {@link BaseActivity}.
 */
public interface BaseActivityMarker {
}
