/*
 * Shows product comments in a RecyclerView: reviewer avatar, nickname, star score, text and a grid
 * of photos. The adapter keeps a GoodsComment list that setItems replaces and appendData extends,
 * each followed by a full refresh. Every CommentHolder inflates its photo grid from a ViewStub
 * once, when created, and onBindViewHolder then fills it for the comment at the bound position.
 * Tapping a photo opens ImagePagerActivity from the stored context on the comment's image URL
 * list.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ImagePagerActivity;
import com.ixtatec.insureexpert.model.PhotoInfo;
import com.ixtatec.insureexpert.model.been.shop.GoodsComment;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.view.MultiImageView;
import com.ixtatec.insureexpert.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommonAdapter extends BaseRecycleViewAdapter<GoodsComment, RecyclerView.ViewHolder> {

    static class CommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.viewStub)
        ViewStub viewStub;
        @BindView(R.id.viewStubLayout)
        FrameLayout viewStubLayout;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        /**
         * Taken from the stub's inflated layout. It stays null if that layout has no view with the
         * multiImagView id.
         */
        public MultiImageView multiImageView;

        CommentHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            //使用ViewStub中的layout
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            // inflate() can run only once per ViewStub, so the grid is created here in the
            // constructor and reused on every bind.
            View inflateView = viewStub.inflate();
            MultiImageView multiImageView = (MultiImageView) inflateView.findViewById(R.id.multiImagView);
            if (multiImageView != null) {
                this.multiImageView = multiImageView;
            }
        }
    }

    private Context context;


    public GoodsCommonAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void setItems(List items) {

        super.setItems(items);

        notifyDataSetChanged();
    }

    /**
     * Creates the list when none exists and ignores a null argument, but refreshes in every case.
     */
    public void appendData(List<GoodsComment> items) {
        if (this.items == null) {
            this.items = new ArrayList<GoodsComment>();
        }
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }


    /**
     * Returns null when position is at or past the end.
     */
    public GoodsComment getItem(int position) {
        if (position < items.size()) {
            return (GoodsComment) items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_comment, parent, false);
        CommentHolder viewHolder = new CommentHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentHolder commentHolder = (CommentHolder) holder;
        // The position must be in range, as a null comment would be read on the next line.
        final GoodsComment comment = getItem(position);
        String content = comment.getContent();
        String headicon = comment.getHeadicon();
        String nickname = comment.getNickname();

        //姓名
        commentHolder.nameTv.setText(nickname);
        //星
        commentHolder.ratingBar.setStar(comment.getScore());


        //评论文本
        commentHolder.contentTv.setText(content);
        //评论头像
        ImageLoader.loadAvatar(commentHolder.headImg, headicon);


        // The divider shows under every row except the last. With 3 comments, rows 0 and 1 show it
        // and row 2 hides it. Appending rows later rebinds the old last row through
        // notifyDataSetChanged, so its divider reappears.
        if (position != getItemCount() - 1) {
            commentHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            commentHolder.lineView.setVisibility(View.GONE);
        }

        final List<PhotoInfo> photos = comment.getPhotos();
        // Both branches set visibility because recycled holders may still show a previous
        // comment's photos.
        if (photos != null && photos.size() > 0) {
            commentHolder.multiImageView.setVisibility(View.VISIBLE);
            commentHolder.multiImageView.setList(photos);
            commentHolder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    List<String> imgurlList = comment.getImgurlList();
                    if (imgurlList != null && imgurlList.size() > 0) {
                        ImagePagerActivity.startImagePagerActivity(context, imgurlList, position, imageSize);
                    }
                }
            });
        } else {
            commentHolder.multiImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
