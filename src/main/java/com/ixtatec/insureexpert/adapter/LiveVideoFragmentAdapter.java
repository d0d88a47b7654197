/*
 * Shows a list of LiveVideo entries in a RecyclerView, picking one of three row holders from each
 * entry's live status: a live-now row, a reservation row and a replay row. Each holder, being an
 * inner class, reads the adapter's activity, screenWidth and liveRoomLauncher, sizes its cover to
 * a fixed fraction of screen width, fills its text in bindData and routes taps by kind. Live taps
 * go through activity.runIfLoggedIn to the room joiner, reservation taps open the sign-up activity
 * with the entry's id, title and start time, and replay taps start the video player.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.LiveVideoSignUpInfoActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.LiveRoomJoiner;
import com.ixtatec.insureexpert.model.been.academycenter.LiveVideo;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.video.activity.VideoPlayerActivity;

import java.util.List;

public class LiveVideoFragmentAdapter  extends BaseRecycleViewAdapter<LiveVideo, RecyclerView.ViewHolder> {

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items) {
        // Both list setters redraw every row with notifyDataSetChanged, since no item-level change
        // is reported.
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing list, or falls back to setItems when there is no list yet;
     * duplicates are appended as-is and the whole list is redrawn.
     */
    public void addItems(List items) {
        if (this.items == null) {
            setItems(items);
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
            // Maps live_status to a view type: 2 gives 1 (live now), 1 gives 2 (reservation), 0
            // gives 3 (replay), and any other value also gives 3, so unknown statuses render as
            // replay rows.
            LiveVideo liveVideo = getItem(position);
            if (liveVideo.getLive_status() == 2){//直播中
                return 1;
            } else if (liveVideo.getLive_status() == 1) {//预约中
                return 2;
            }else if (liveVideo.getLive_status() == 0) {//回顾
                return 3;
            }

            return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each view type gets its own layout and holder; an unexpected type is treated like 3 and
        // inflated as a replay row. Inflating with attachToRoot false leaves adding the view to
        // RecyclerView.
        if (viewType == 1){//直播中
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_video_fragment, parent, false);
            holder = new ZBHolder(view);
        } else if (viewType == 2){//预约中
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_video_yy_fragment, parent, false);
            holder = new YYHolder(view);
        } else if (viewType == 3){//回顾
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_video_hk_fragment, parent, false);
            holder = new HKHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_video_hk_fragment, parent, false);
            holder = new HKHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveVideo liveVideo = getItem(position);
        // Dispatches on the holder's class rather than the view type, so the row is filled by
        // whichever holder onCreateViewHolder made for it.
        if(holder instanceof ZBHolder){
            ((ZBHolder) holder).bindData(liveVideo);
        }else if(holder instanceof YYHolder){
            ((YYHolder) holder).bindData(liveVideo);
        }else if(holder instanceof HKHolder){
            ((HKHolder) holder).bindData(liveVideo);
        }else {
            ((HKHolder) holder).bindData(liveVideo);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public LiveVideo getItem(int position) {
        // Out-of-range positions give null instead of throwing; for example getAdapterPosition
        // returns -1 (RecyclerView.NO_POSITION) for a holder no longer in the adapter, and this
        // yields null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    private int screenWidth;
    private BaseActivity activity;
    public LiveVideoFragmentAdapter(BaseActivity activity) {
        this.activity = activity;
        // Read once here; every holder uses this width to size its cover, so rows keep the width
        // seen when the adapter was built.
        screenWidth = activity. getResources(). getDisplayMetrics(). widthPixels;
        liveRoomLauncher = new LiveRoomJoiner();
    }


    public class ZBHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.statusTv)
        TextView statusTv;
        @BindView(R.id.willNumTv)
        TextView willNumTv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.nameDjTv)
        TextView nameDjTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        ZBHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            headImg.setOnClickListener(this);
            // Height is 434/750 of the screen width, multiplied before dividing so integer
            // division loses only the final fraction: on a 1080-pixel screen 1080*434 = 468720 and
            // 468720/750 = 624 pixels. The cover and the row container get the same height.
            int ww = screenWidth * 434/750;
            headImg.getLayoutParams().height = ww;
            itemLayout.getLayoutParams().height = ww;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            LiveVideo liveVideo = getItem(position);
            // getItem gives null when the tap arrives after the row has left the adapter, and the
            // tap is then ignored.
            if (liveVideo == null) {
                return;
            }
            // Room entry is wrapped in a Runnable and handed to the activity's runIfLoggedIn;
            // liveVideo is captured here, so the room id used is the one that was tapped.
            activity.runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    liveRoomLauncher.enterRoom(activity, liveVideo.getRoomid());
                }
            });
        }

        private void bindData(LiveVideo liveVideo) {
            ImageLoader.load(headImg, R.mipmap.content_zwt3, liveVideo.getCover_pic());
            String statusName = liveVideo.getLive_status_name();
            // An empty or null status name from the entry falls back to the fixed live-now label.
            statusTv.setText(TextUtils.isEmpty(statusName) ? "直播中" : statusName);
            String num = liveVideo.getView_count() +"人观看";
            willNumTv.setText(num);
            // Concatenating with an empty string turns a null expert name into the text "null"
            // rather than passing null to setText.
            String nameStr = "" + liveVideo.getExpert_name();
            nameTv.setText(nameStr);
            nameDjTv.setText(liveVideo.getLevel_name());
            titleTv.setText(liveVideo.getTitle());
        }
    }

    class YYHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.statusTv)
        TextView statusTv;
        @BindView(R.id.willNumTv)
        TextView willNumTv;
        @BindView(R.id.zbTimeTv)
        TextView zbTimeTv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.nameDjTv)
        TextView nameDjTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        YYHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            headImg.setOnClickListener(this);
            int ww = screenWidth * 434/750;
            headImg.getLayoutParams().height = ww;
            itemLayout.getLayoutParams().height = ww;
        }

        private void bindData(LiveVideo liveVideo) {
            ImageLoader.load(headImg, R.mipmap.content_zwt3, liveVideo.getCover_pic());
            String statusName = liveVideo.getLive_status_name();
            statusTv.setText(TextUtils.isEmpty(statusName) ? "预约中" : statusName);
            String num = liveVideo.getPartake_total() +"人预约";
            willNumTv.setText(num);
            String live_start_time = liveVideo.getLive_start_time();
            // live_start_time must be a decimal number string that Long.parseLong accepts, since a
            // non-numeric value throws NumberFormatException; when DateUtils.isNotEmpty rejects
            // it, the raw value is shown unchanged. The pattern puts month and day on one line and
            // hour and minute on the next.
            String time = DateUtils.isNotEmpty(live_start_time) ? DateUtils.formatTime(Long.parseLong(live_start_time), "MM月dd日\nHH:mm开播") : live_start_time;
            zbTimeTv.setText(time);
            String nameStr = "" + liveVideo.getExpert_name();
            nameTv.setText(nameStr);
            nameDjTv.setText(liveVideo.getLevel_name());
            titleTv.setText(liveVideo.getTitle());

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            LiveVideo liveVideo = getItem(position);
            Intent intent = new Intent();
            // The sign-up screen receives the entry's id, title and raw start time under these
            // three extra keys.
            intent.putExtra("key_a", liveVideo.getId());
            intent.putExtra("key_b", liveVideo.getTitle());
            intent.putExtra("key_c", liveVideo.getLive_start_time());
            activity.openActivityWithIntent(LiveVideoSignUpInfoActivity.class,intent);
        }
    }


    class HKHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.statusTv)
        TextView statusTv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.nameDjTv)
        TextView nameDjTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        HKHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            headImg.setOnClickListener(this);
            int ww = screenWidth * 434/750;
            headImg.getLayoutParams().height = ww;
            itemLayout.getLayoutParams().height = ww;
        }

        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();
            LiveVideo liveVideo = getItem(position);
            // Playback uses the entry's playback URL together with its id.
            VideoPlayerActivity.startActivity(activity, liveVideo.getPlayback_url(), 0, liveVideo.getId());
        }

        private void bindData(LiveVideo liveVideo) {
            ImageLoader.load(headImg, R.mipmap.content_zwt3, liveVideo.getCover_pic());
            String statusName = liveVideo.getLive_status_name();
            statusTv.setText(TextUtils.isEmpty(statusName) ? "回看" : statusName);
            String nameStr = "" + liveVideo.getExpert_name();
            nameTv.setText(nameStr);
            nameDjTv.setText(liveVideo.getLevel_name());
            titleTv.setText(liveVideo.getTitle());
        }
    }

    public class HKHeadHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        protected HKHeadHolder() {
            super(null);
        }

    }

    /**
     * Java runs this initializer before the constructor body, so the LiveRoomJoiner assigned in
     * the constructor is the value that live-row taps use.
     */
    private LiveRoomJoiner liveRoomLauncher = null;

}
