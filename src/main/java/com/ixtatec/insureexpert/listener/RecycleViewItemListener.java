/*
 * Callbacks for item clicks and long clicks, each identified by the item's position.
 */
package com.ixtatec.insureexpert.listener;

import android.view.View;

public interface RecycleViewItemListener {


	boolean onItemLongClick(int po);


	void onItemClick(int po);

	void onItemClick(View view, int po);


}
