/*
 * Lists QuestionAnswer entries in a RecyclerView, one inflated row per entry. createItemHolder
 * inflates each row and wires its views once, including the image grid from a ViewStub.
 * bindItemHolder then fills in the title, author, avatar, statistics, photos and follow label for
 * each position. Row taps and follow-button taps both go to the one RecycleViewItemListener with
 * the bound position, so the listener tells them apart by the clicked View. setItems replaces the
 * list and appendData adds to it, and each is followed by a full refresh.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ImagePagerActivity;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.PhotoInfo;
import com.ixtatec.insureexpert.model.been.QuestionAnswer;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerAdapter extends BaseRecycleViewAdapter<QuestionAnswer, QuestionAnswerAdapter.QuestionAnswerHolder> {

    private RecycleViewItemListener listener21 = null;
    private String keyword = "";
    private Context context = null;

    @Override
    public void onBindViewHolder(QuestionAnswerHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @Override
    public QuestionAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public QuestionAnswerAdapter(Context context, String keyword, RecycleViewItemListener listener) {
        super();
        this.context = context;
        this.keyword = keyword;
        this.listener21 = listener;
    }

    @Override
    public void setItems(List<QuestionAnswer> data) {
        super.setItems(data);
        notifyDataSetChanged();
    }

    /**
     * Creates the list when none exists yet and ignores a null batch, but refreshes in either
     * case.
     */
    public void appendData(List<QuestionAnswer> data) {
        if (items == null)
            items = new ArrayList<>();
        if (data != null)
            items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<QuestionAnswer> getItems() {
        return super.getItems();
    }

    public QuestionAnswer getItem(int position) {
        // Returns null when position is at or past the end of items.
        return items.size() > position ? items.get(position) : null;
    }

    public QuestionAnswerHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_question_answer_item, parent, false);
        QuestionAnswerHolder holder = new QuestionAnswerHolder(view);
        return holder;
    }

    public void bindItemHolder(QuestionAnswerHolder holder, final int position) {
        final QuestionAnswer answer = items.get(position);
        int follow = answer.getFollow();
        String content = answer.getContent();
        String headIconUrl = answer.getHeadicon();
        String title = answer.getTitle();
        String name = answer.getNickname();

        holder.titleView.setText(title);
        holder.nameView.setText(name);
        holder.contentView.setText(content);
        ImageLoader.loadHeadImage(holder.headImageView, headIconUrl);

        // The timestamp is parsed with Long.parseLong only when DateUtils.isNotEmpty accepts it,
        // so an accepted value must be all digits; otherwise the raw string is shown as it is.
        String updateTime = answer.getLastupdatetime();
        if (DateUtils.isNotEmpty(updateTime))
            updateTime = DateUtils.getRelativeTime(Long.parseLong(updateTime), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
        // Joins the counts and the time with dots: e.g. 12 followers and 3 replies give 12, the
        // followers text, a dot, 3, the replys text, a dot, then the time.
        String strStatistics = answer.getFollowers() + context.getResources().getString(R.string.followers)
                + "." + answer.getReplys() + context.getResources().getString(R.string.replys)
                + "." + updateTime;
        holder.timeView.setText(strStatistics);

        List<PhotoInfo> photos = answer.getPhotos();
        // GONE hides the photo grid without leaving space. Because holders are reused, one of the
        // two branches must run on every bind to reset the grid.
        if (photos != null && photos.size() > 0) {
            holder.imagesView.setVisibility(View.VISIBLE);
            holder.imagesView.setList(photos);
            holder.imagesView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Here position is the index of the tapped image, which shadows the row
                    // position, and it selects the starting page in the image pager.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    // The pager reads URLs through getImgurlList rather than from the PhotoInfo
                    // list shown in the grid.
                    List<String> imageList = answer.getImgurlList();
                    ImagePagerActivity.startImagePagerActivity(context, imageList, position, imageSize);
                }
            });
        } else {
            holder.imagesView.setVisibility(View.GONE);
        }

        // The position is captured when the row is bound, so the listener receives that index.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener21 != null)
                    listener21.onItemClick(v, position);
            }
        });

        // A follow value of 1 picks the first label; any other value picks the second.
        if (follow == 1) {
            holder.followButton.setText("取消关注");
        } else {
            holder.followButton.setText("关注问题");
        }
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener21 != null)
                    listener21.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class QuestionAnswerHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        RelativeLayout itemLayout;
        public MultiImageView imagesView;
        public TextView contentView;
        public ImageView headImageView;
        public TextView nameView, timeView;
        public Button followButton;

        public QuestionAnswerHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            // The stub gets its layout and is inflated once per holder, since a ViewStub can be
            // inflated only once; the resulting imagesView is then reused on every bind.
            ViewStub stub = (ViewStub) itemView.findViewById(R.id.viewStub);
            stub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = stub.inflate();
            MultiImageView images = (MultiImageView) inflate.findViewById(R.id.multiImagView);
            if (images != null)
                imagesView = images;
            contentView = (TextView) itemView.findViewById(R.id.contentTv);
            headImageView = (ImageView) itemView.findViewById(R.id.headImg);
            nameView = (TextView) itemView.findViewById(R.id.nameTv);
            timeView = (TextView) itemView.findViewById(R.id.concerns_answer_time_Tv);
            followButton = (Button) itemView.findViewById(R.id.concernsQuestionBtn);
        }
    }

}
