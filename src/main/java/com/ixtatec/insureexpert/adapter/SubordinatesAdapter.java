/*
 * Lists subordinates under a header row. Position 0 is a header showing the friend count and the
 * verified count, and each later position p shows items[p - 1]. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all rely on this shift, and getItemCount adds one for
 * the header. The counts are set separately from the list; setItems or addData trigger the refresh
 * that redraws both.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.SubordinatesBean;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.List;

public class SubordinatesAdapter extends BaseRecycleViewAdapter<SubordinatesBean, RecyclerView.ViewHolder> {

    private Context context;
    private RecycleViewItemListener itemListener = null;
    private int friendCount;
    private int verifiedCount;
    private List<SubordinatesBean> subordinates = null;

    public SubordinatesAdapter(Context context, RecycleViewItemListener listener) {
        this.context = context;
        this.itemListener = listener;
    }

    /**
     * Only stores the value; the header shows it after the next notify call, for example from
     * setItems or addData.
     */
    public void setFriendCount(int friendCount){
        this.friendCount = friendCount;
    }

    public void setVerifiedCount(int verifiedCount){
        this.verifiedCount = verifiedCount;
    }

    @Override
    public List<SubordinatesBean> getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List<SubordinatesBean> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Appends the new entries to the current list, or hands them to setItems when there is no list
     * yet; both paths refresh every row.
     */
    public void addData(List<SubordinatesBean> subordinates) {
        if (items == null) {
            setItems(subordinates);
        } else {
            items.addAll(subordinates);
            notifyDataSetChanged();
        }
    }

    public SubordinatesBean getSubordinate(int position) {
        // Maps an adapter position to a list index by removing the header. Position 3 gives
        // items[2], while position 0 or a position past the end gives null.
        return position >= 1 && items.size() > (position - 1) ? items.get(position - 1) : null;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 is a subordinate row; onCreateViewHolder inflates a
        // different layout for each.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subordinates_head, parent, false);
            viewHolder = new HeadHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subordinates, parent, false);
            viewHolder = new SubordinatesHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeadHolder headHolder = (HeadHolder) holder;
            // The header texts are built from the two counts stored by the setters.
            String amountStr = "您已邀请了" + friendCount + "位好友";
            String autonymAmountStr = verifiedCount + "位好友已实名认证";
            headHolder.amountText.setText(amountStr);
            headHolder.autonymAmountText.setText(autonymAmountStr);
            // The header's content layout is hidden entirely when the friend count is 0.
            if (friendCount > 0) {
                headHolder.itemLayout.setVisibility(View.VISIBLE);
            } else {
                headHolder.itemLayout.setVisibility(View.GONE);
            }
        } else {
            SubordinatesHolder subordinatesHolder = (SubordinatesHolder) holder;
            // Non-null here, because bound positions run from 1 to items.size(), which matches
            // getItemCount.
            SubordinatesBean subordinate = getSubordinate(position);
            subordinatesHolder.mobileText.setText(subordinate.getMobile());
            String createtime = subordinate.getCreatetime();
            if(TextUtils.isEmpty(createtime)){
                subordinatesHolder.dateText.setText("未登录");
            }else{
                // Only when DateUtils.isNotEmpty is true is the value parsed as a long and formatted.
                // It must then be all digits, or Long.parseLong throws NumberFormatException.
                // Otherwise the raw string is shown.
                if(DateUtils.isNotEmpty(createtime)){
                    createtime = DateUtils.formatTime(Long.valueOf(Long.parseLong(createtime)), "yyyy.MM.dd");
                }
                // A null after formatting is shown as empty text.
                if(createtime == null){
                    createtime = "";
                }
                subordinatesHolder.dateText.setText(createtime);
            }
            // A verified value of 1 shows the subordinate's name; any other value shows "否".
            if (subordinate.getVerified() == 1) {
                subordinatesHolder.verifiedText.setText(subordinate.getName());
            } else {
                subordinatesHolder.verifiedText.setText("否");
            }
        }
    }

    /**
     * Returns the id of the last loaded subordinate, or 0 when the list is empty.
     */
    public int getLastId(){
        return items.size() > 0 ? items.get(items.size() -1).getId() : 0;
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the header, so an empty list still shows the header row.
        return items.size() + 1;
    }

    /**
     * Looks up its views once per inflated row; onBindViewHolder sets only the mobile, date and
     * verified texts.
     */
    public class SubordinatesHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView mobileText;
        TextView verifiedText;
        TextView dateText;
        View lineView;

        public SubordinatesHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
            mobileText = (TextView) view.findViewById(R.id.tv_mobile);
            verifiedText  = (TextView) view.findViewById(R.id.tv_verified);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            lineView = view.findViewById(R.id.lineView);
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView amountText;
        TextView autonymAmountText;

        public HeadHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
            amountText = (TextView) view.findViewById(R.id.amountTv);
            autonymAmountText = (TextView) view.findViewById(R.id.autonymAmountTv);
        }
    }
}
