/*
 * Shows a list of SortData names as selectable rows and remembers one selected position. A row
 * click stores its position, rebinds all rows so the selection is redrawn, and reports the
 * adapter's mode and that position to the ItemClickListener. The mode fixes each row's base
 * colours when the row is created. It also decides how the selected row is marked: by background
 * in mode 0 and by text colour in modes 1 to 3.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivityMarker;
import com.ixtatec.insureexpert.model.SortData;

import java.util.ArrayList;
import java.util.List;

public class TeacherExpertItemAdapter extends RecyclerView.Adapter{

	private BaseActivityMarker activity;
	// selects the colour scheme of the items
	private int mode = 3;
	private List<SortData> sortData = new ArrayList<>();
	/**
	 * -1 means nothing is selected, so no row matches it in bind().
	 */
	private int selectedPosition = -1;

	private TeacherExpertItemAdapter.ItemClickListener itemClickListener;

	public TeacherExpertItemAdapter(Context context ,int mode){
		// The context must be a BaseActivityMarker, or this cast throws ClassCastException.
		activity = (BaseActivityMarker)context;
		this.mode = mode;
	}

	/**
	 * A null list becomes an empty one, so getItemCount and bind never read null; a non-null list
	 * is used directly, not copied.
	 */
	public void setSortData(List<SortData> data){
		if(data == null){
			sortData = new ArrayList<>();
		}else{
			sortData = data;
		}
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createSortViewHolder(viewGroup,i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindHolder((SortViewHolder)viewHolder,i);
	}

	public SortViewHolder createSortViewHolder(ViewGroup parent, int viewType) {
		// Inflated with no parent, so the RecyclerView's layout parameters are not applied to the
		// row's root at inflation.
		return new SortViewHolder(
				LayoutInflater.from((Context) activity).inflate(R.layout.item_i, null));
	}

	public void bindHolder(SortViewHolder holder, final int position) {
		holder.bind(position);
	}

	@Override
	public int getItemCount() {
		return sortData.size();
	}


	class SortViewHolder extends RecyclerView.ViewHolder{

		private TextView  textView;

		private View lineView;
		public SortViewHolder(View itemView) {
			super(itemView);
			textView = (TextView)itemView.findViewById(R.id.content);
			lineView = itemView.findViewById(R.id.line);
			// Sets base colours per mode: mode 0 uses a grey text background with a white line,
			// and modes 1 to 3 use the reverse.
			switch(mode){
				case 0:
					textView.setBackgroundColor(Color.parseColor("#f2f2f2"));
					lineView.setBackgroundColor(Color.parseColor("#ffffff"));
					break;
				case 1:
				case 2:
				case 3:
					textView.setBackgroundColor(Color.parseColor("#ffffff"));
					lineView.setBackgroundColor(Color.parseColor("#f2f2f2"));
					break;
			}
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no
					// longer bound, which leaves nothing selected, and the listener then receives
					// -1.
					selectedPosition = getAdapterPosition();
					// Every row is rebound so that the previously selected row loses its
					// highlight.
					notifyDataSetChanged();
					if (itemClickListener != null) {
						itemClickListener.onItemClick(mode, selectedPosition);
					}
				}
			});
		}

		/**
		 * Both states are set on every bind because holders are reused for other positions; a mode
		 * outside 0 to 3 changes no colours.
		 */
		public void bind(int position){
			textView.setText(sortData.get(position).getSortName());
			switch(mode){
				case 0:
					if(position == selectedPosition){
						textView.setBackgroundColor(Color.parseColor("#ffffff"));
					}else{
						textView.setBackgroundColor(Color.parseColor("#f2f2f2"));
					}
					break;
				case 1:
				case 2:
				case 3:
					if(position == selectedPosition){
						textView.setTextColor(Color.parseColor("#ffaf3d"));
					}else {
						textView.setTextColor(Color.parseColor("#313131"));
					}
					break;
			}
		}
	}


	public interface ItemClickListener {
		void onItemClick(int mode, int position);
	}
}
