/*
 * Holds the label and an optional icon for one action entry; only the label can be changed through
 * a method, and the icon starts as null.
 */
package com.ixtatec.insureexpert.model;

import android.graphics.drawable.Drawable;

public class ActionItem {
	public Drawable icon = null;
	public CharSequence text;

	public ActionItem(CharSequence _title) {
		this.text = _title;
	}

	public void setItemTv(CharSequence _title) {
		this.text = _title;
	}

}
