/*
 * Shows offline courses, one row each, with a cover image sized to the screen width plus status,
 * price, original price, title, address and time. Items live in the base adapter: setItems
 * replaces them and redraws, and appendData adds to them. Each ItemHolder binds its views with
 * ButterKnife and sizes the image once, when it is created. A tap opens
 * OfflineLearningInfoActivity with the course id, title, cover, price and detail link as extras.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.OfflineLearningInfoActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.academycenter.OfflineLearning;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

/**
 * 线下课程适配器
 */
public class OfflineLearningFragmentAdapter extends BaseRecycleViewAdapter<OfflineLearning, OfflineLearningFragmentAdapter.ItemHolder> {
    private BaseActivity activity;
    /**
     * Width in pixels, read once in the constructor; later changes to the display width are not
     * picked up.
     */
    private int screenWidth;

    public OfflineLearningFragmentAdapter(BaseActivity activity) {
        this.activity = activity;
        screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public List<OfflineLearning> getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List<OfflineLearning> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * When no list exists yet, this delegates to setItems so the given list becomes the items;
     * otherwise the new entries are appended and every row is redrawn.
     */
    public void appendData(List<OfflineLearning> items){
        if(this.items==null){
            setItems(items);
        }else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onFailedToRecycleView(ItemHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup root, int viewType) {
        View v = LayoutInflater.from(root.getContext()).inflate(R.layout.item_training_school_offline_learning, root, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.statusTv)
        TextView statusTv;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.originalPriceTv)
        TextView originalPriceTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.addressTv)
        TextView addressTv;
        @BindView(R.id.bottomLayout)
        RelativeLayout bottomLayout;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Gives the image a 2:1 width to height ratio. For example, 1080 px wide gives
            // 1080*375/750 = 540 px tall; integer division truncates, so 1081 also gives 540.
            int layoutHeight = screenWidth * 375 / 750;
            // The existing layout params object is modified directly, before the view is first
            // laid out.
            ViewGroup.LayoutParams layoutParams = headImg.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = layoutHeight;
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the click happens, not at bind time, so it follows inserts
            // and removals made after the row was bound.
            int position = getAdapterPosition();
            OfflineLearning item = OfflineLearningFragmentAdapter.this.getItem(position);
            Intent intent = new Intent();
            // The receiving activity must read these same extra keys to get the course fields.
            intent.putExtra("key_a", item.getId());
            intent.putExtra("key_b", item.getTitle());
            intent.putExtra("key_c", item.getCover_pic());
            intent.putExtra("key_d", item.getPrice());
            intent.putExtra("key_f", item.getDetail_link());
            activity.openActivityWithIntent(OfflineLearningInfoActivity.class,intent);
        }

        private void bindData(OfflineLearning item) {
            // A null item leaves the holder's views showing whatever they showed before.
            if(item!=null){
                ImageLoader.loadImageWithPlaceholder(headImg, R.mipmap.content_zwt3,item.getCover_pic());
                statusTv.setText(item.getLearn_status_name());
                priceTv.setText("￥"+item.getPrice());
                originalPriceTv.setText("原价 "+item.getOriginal_price());
                titleTv.setText(item.getTitle());
                addressTv.setText("地点："+item.getActivity_address());
                String string = item.getLearn_time();
                // learn_time is parsed as a numeric timestamp and formatted; when DateUtils
                // reports it empty, the raw value follows the prefix unchanged.
                if(DateUtils.isNotEmpty(string)){
                    long timeStamp = Long.parseLong(string);
                    string = DateUtils.formatTime(timeStamp,"yyyy-MM-dd HH:mm");
                }
                timeTv.setText("时间："+string);
            }
        }
    }

    /**
     * Bounds-checked lookup that returns null for any position outside 0 to size-1, including -1.
     */
    public OfflineLearning getItem(int position) {
        if(position>=0&&position<items.size()){
            return items.get(position);
        }else {
            return null;
        }
    }

}
