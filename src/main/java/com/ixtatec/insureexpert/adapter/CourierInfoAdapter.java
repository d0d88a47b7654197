/*
 * Draws a list of tracking entries, one string per row, with a marker icon beside each. Each
 * string is split into a time column and a content column. Each row's icon, background and text
 * color depend on whether it is the first, last or a middle row, which ItemViewHolder checks
 * against the adapter's item count. Items come from the constructor or setItems, and getItemCount
 * treats a null list as empty.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;

import java.util.List;

/**
 * 类说明：快递详情
 */
public class CourierInfoAdapter extends BaseRecycleViewAdapter<String, RecyclerView.ViewHolder> {
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * A null list is ignored, leaving whatever the base adapter already holds.
     */
    public CourierInfoAdapter(Context context, List<String> items) {
        this.context = context;
        if(items!=null){
            this.items = items;
        }
    }

    @Override
    public void setItems(List<String> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Returns null past the end; bindItem then leaves the texts as they were but still styles the
     * row.
     */
    public String getItem(int pos) {
        return pos<items.size() ?items.get(pos):null;
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_courier_info, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindHolder(ItemViewHolder holder, final int position) {
        holder.bindItem(getItem(position),position);
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    /**
     * Not static, because bindItem calls the adapter's getItemCount.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.dotImg)
        ImageView dotImg;
        @BindView(R.id.tvContent)
        TextView tvContent;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindItem(String item,int position){
            if(item!=null){
                // entry is "time\rcontent"; the time part is split into date and clock on two lines
                String coursierInfos[] = item.split("\r");
                // Any count other than two parts, such as three \r-separated pieces, goes to the
                // else branch, which shows the whole string as content with an empty time.
                if(coursierInfos!=null&&coursierInfos.length==2){
                    String timeinfo[] = coursierInfos[0].split(" ");
                    // Only the first two space-separated tokens are kept: "A B C" shows "A" above
                    // "B". A time with no space is shown as it is.
                    if(timeinfo!=null&&timeinfo.length>=2){
                        tvTime.setText(timeinfo[0]+"\n"+timeinfo[1]);
                    }else {
                        tvTime.setText("" + coursierInfos[0]);
                    }

                    tvContent.setText(coursierInfos[1]);
                }else {
                    tvContent.setText(item);
                    tvTime.setText("");
                }

            }
            // The last row is tested first, so in a one-item list that single row gets the end
            // icon and white background, plus the text color used for the first row. With 3 items,
            // position 2 takes this branch, position 0 the next one, and position 1 the dot.
            if(position== getItemCount()-1){
                dotImg.setImageResource(R.mipmap.content_icon_che);
                tvContent.setBackgroundResource(R.color.white);
                if(getItemCount()==1){
                    tvContent.setTextColor(Color.parseColor("#FE8D2F"));
                }else {
                    tvContent.setTextColor(Color.parseColor("#666666"));
                }
            }else if(position==0){
                dotImg.setImageResource(R.mipmap.content_icon_wului);
                tvContent.setBackgroundResource(R.drawable.bg_time_line);
                tvContent.setTextColor(Color.parseColor("#FE8D2F"));
            }else {
                dotImg.setImageResource(R.drawable.dot_time_line);
                tvContent.setBackgroundResource(R.drawable.bg_time_line);
                tvContent.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
