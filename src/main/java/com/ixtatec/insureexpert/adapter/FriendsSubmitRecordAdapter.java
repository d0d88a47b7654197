/*
 * Feeds a RecyclerView with submitted posts, each a CircleBeen shown with avatar, nickname,
 * expandable text, review status and an image grid. onCreateViewHolder inflates one CircleHolder
 * per row, and that holder's constructor also inflates the image grid from a ViewStub.
 * onBindViewHolder then fills the holder from the item at the bound position. The mode given at
 * construction decides whether every row also shows a failure-reason line. Tapping an image in the
 * grid opens ImagePagerActivity on the post's image URL list, started from the stored activity.
 */
package com.ixtatec.insureexpert.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ImagePagerActivity;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.PhotoInfo;
import com.ixtatec.insureexpert.model.been.CircleBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.view.ExpandTextView;
import com.ixtatec.insureexpert.view.MultiImageView;

import java.util.List;

public class FriendsSubmitRecordAdapter extends BaseRecycleViewAdapter
{
    private Activity activity;
    private int mode;
    private RecycleViewItemListener listener = null;

    public FriendsSubmitRecordAdapter(Activity activity, int mode, RecycleViewItemListener listener) {
        super();
        this.activity = activity;
        this.mode = mode;
        this.listener = listener;
    }


    /**
     * Returns null when position is negative or at or past the end of the list.
     */
    public CircleBeen getItem(int position) {
        if (position >= 0 && items.size() > position) {
            return (CircleBeen) items.get(position);
        } else {
            return null;
        }
    }


    /**
     * Reads the id of the last loaded item. With an empty list, getItem(-1) returns null and the
     * result is 0.
     */
    public int getLastId() {
        CircleBeen loanBeen = getItem(getItemCount()-1);
        if(loanBeen==null){
            return 0;
        }
        return loanBeen.getId();
    }

    /**
     * Holds the views of one row. Each holder inflates its own ViewStub once, so a recycled holder
     * keeps the grid it was built with.
     */
    public class CircleHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public MultiImageView multiImageView;
        public ImageView headImg;
        public TextView nameTv;
        public ExpandTextView contentTv;
        public TextView auditStatusTv;
        public TextView causeTv;

        public CircleHolder(View convertView) {
            super(convertView);
            itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
            headImg = (ImageView) convertView.findViewById(R.id.headImg);
            nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            auditStatusTv = (TextView) convertView.findViewById(R.id.auditStatusTV);


            // The layout resource must be set before inflate(), and a ViewStub can be inflated
            // only once, so this runs in the constructor rather than on every bind.
            ViewStub viewStub = (ViewStub) convertView.findViewById(R.id.viewStub);
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflateView = viewStub.inflate();
            MultiImageView  multiImageView = (MultiImageView) inflateView.findViewById(R.id.multiImagView);
            if (multiImageView != null) {
                this.multiImageView = multiImageView;
            }

            contentTv = (ExpandTextView) convertView.findViewById(R.id.contentTv);
            causeTv = (TextView) convertView.findViewById(R.id.causeTV);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CircleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CircleHolder createHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friends_submit_record, parent, false);
        CircleHolder viewHolder = new CircleHolder(convertView);
        return viewHolder;
    }

    public void bindHolder(CircleHolder holder, int position) {
        // The position must be within the list, since getItem returns null outside it and the next
        // line reads from the result.
        final CircleBeen been = getItem(position);
        String content = been.getContent();
        String headicon = been.getHeadicon();
        String nickname = been.getNickname();

        holder.nameTv.setText(nickname);
        holder.contentTv.setText(content);

        // A verify value of 1 shows 已审核 (reviewed) and 2 shows 审核失败 (review failed). Any other
        // value, 0 included, shows 审核中... (under review).
        int status = been.getVerify();
        String cause = been.getVerifyremark();
        if(status==1) {
            holder.auditStatusTv.setText("已审核");
        }else if(status==2){
            holder.auditStatusTv.setText("审核失败");
        } else {
            holder.auditStatusTv.setText("审核中...");
        }

        // In mode 1 every row shows the label 失败原因： followed by the remark in a fixed colour,
        // whatever the verify status. A null remark becomes empty so the text never reads "null".
        // Other modes blank the line because holders are reused across rows.
        if(mode==1){
            if(cause==null){
                cause="";
            }
            String result = "失败原因：<font color='#FE8D2F'>" + cause + "</font>";
            holder.causeTv.setText(Html.fromHtml(result));
        }else{
            holder.causeTv.setText("");
        }

        ImageLoader.loadAvatar(holder.headImg, headicon);
        // Visibility is set on both branches because a recycled holder may still show the previous
        // post's grid.
        final List<PhotoInfo> photos =been.getPhotos();
        if (photos != null && photos.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(photos);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    List<String> imgurlList = been.getImgurlList();
                    ImagePagerActivity.startImagePagerActivity(activity, imgurlList, position, imageSize);
                }
            });
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
