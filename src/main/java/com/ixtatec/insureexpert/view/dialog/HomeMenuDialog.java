/*
 * Shows a bottom-anchored, full-width dialog with a three-column grid of six menu entries, each an
 * icon above a label. setIsExpert fills two parallel arrays that the inner adapter reads by
 * position, so it must run before the grid is laid out. The two sets differ only in their last
 * entry. A tap on an entry reports its position to the listener given at construction, and the
 * caller maps that position to an action.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

public class HomeMenuDialog extends Dialog{
	private Context context;
	private AutofitRecyclerView recyclerView;
	private boolean isExpert=false;
	private RecycleViewItemListener listener=null;
	private int []itemIcons=null;
	private String []itemNames=null;
	private ItemAdapter adapter;

	public HomeMenuDialog(Context context, RecycleViewItemListener listener) {
		super(context, R.style.dialog_custom);
		this.context = context;
		this.listener=listener;
		setContentView(R.layout.dialog_home_menu);
		initView();
	}

	/**
	 * Replaces both arrays with six-entry sets and refreshes the adapter. Icons and names are
	 * parallel, so any edit must keep them the same length and order; position 5 means a different
	 * entry in each mode.
	 */
	public void setIsExpert(boolean isExpert) {
		this.isExpert = isExpert;
		if(isExpert){
			itemIcons=new int[]{R.mipmap.home_menu_icon_ksfd, R.mipmap.home_menu_icon_zjpf, R.mipmap.home_menu_icon_fbyw, R.mipmap.home_menu_icon_bylfb, R.mipmap.home_menu_icon_fxal, R.mipmap.home_menu_icon_zjzb};
			itemNames=new String[]{"快速辅导", "专家陪访", "发布疑问", "朋友圈发布", "分享案例", "专家直播"};
		}else {
			itemIcons=new int[]{R.mipmap.home_menu_icon_ksfd, R.mipmap.home_menu_icon_zjpf, R.mipmap.home_menu_icon_fbyw, R.mipmap.home_menu_icon_bylfb, R.mipmap.home_menu_icon_fxal, R.mipmap.home_menu_icon_kfzx};
			itemNames=new String[]{"快速辅导", "专家陪访", "发布疑问", "朋友圈发布",  "分享案例", "客服中心"};
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public boolean isExpert() {
		return isExpert;
	}

	protected void initView() {
		//主布局
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width=WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);

		recyclerView=(AutofitRecyclerView)findViewById(R.id.recyclerView);
		// The layout manager is taken from the inflated view and cast to the app's
		// GridLayoutManager, so the layout must already attach one of that type. Three spans lay
		// the six entries out as two rows.
		GridLayoutManager gridLayoutManager=(GridLayoutManager)recyclerView.getLayoutManager();
		gridLayoutManager.setSpanCount(3);
		recyclerView.setLayoutManager(gridLayoutManager);
		adapter=new ItemAdapter();
		recyclerView.setAdapter(adapter);
		this.setCanceledOnTouchOutside(true);
	}

	class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder>{

		@Override
		public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false);
			return new ItemHolder(view);
		}

		@Override
		public void onBindViewHolder(ItemHolder holder, final int position) {
			// Reads both arrays at the same index, so itemIcons must be at least as long as
			// itemNames, which sets the item count.
			holder.itemName.setText(itemNames[position]);
			holder.itemName.setCompoundDrawablesWithIntrinsicBounds(0, itemIcons[position], 0, 0);
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener!=null){
						// position is captured at bind time; notifyDataSetChanged rebinds every
						// holder, so the captured index stays current after a mode change.
						listener.onItemClick(position);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return itemNames.length;
		}

		public class ItemHolder extends RecyclerView.ViewHolder {
			FrameLayout itemLayout;
			TextView itemName;

			public ItemHolder(View itemView) {
				super(itemView);
				itemLayout=(FrameLayout)itemView.findViewById(R.id.itemLayout);
				itemName=(TextView)itemView.findViewById(R.id.itemName);
			}
		}
	}
}
