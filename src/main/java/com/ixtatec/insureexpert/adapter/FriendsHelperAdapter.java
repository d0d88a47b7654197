/*
 * Shows a feed of CircleBeen posts under one header row in a RecyclerView. Position 0 is the
 * header with the current user's avatar, and each later position p shows items[p - 1], so
 * getItemCount is one more than the list size. getItemViewType picks the layout and
 * onCreateViewHolder builds the matching holder. onBindViewHolder fills a post's name, avatar,
 * forward count, linkified text and tag, and, for picture rows, a photo grid that opens
 * ImagePagerActivity. Forward taps go to the CirclePresenter given to setPresenter; without one
 * they do nothing.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ImagePagerActivity;
import com.ixtatec.insureexpert.adapter.viewholder.FriendsHelperImageViewHolder;
import com.ixtatec.insureexpert.adapter.viewholder.FriendsHelperURLViewHolder;
import com.ixtatec.insureexpert.adapter.viewholder.FriendsHelperVideoViewHolder;
import com.ixtatec.insureexpert.adapter.viewholder.FriendsHelperViewHolder;
import com.ixtatec.insureexpert.model.PhotoInfo;
import com.ixtatec.insureexpert.model.been.CircleBeen;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.mvp.presenter.CirclePresenter;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.TextLinkUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ExpandTextView;
import com.ixtatec.insureexpert.view.MultiImageView;

import java.util.List;

public class FriendsHelperAdapter extends BaseRecycleViewAdapter<CircleBeen, RecyclerView.ViewHolder> {

    private Context context;
    
    public FriendsHelperAdapter(Context context ) {
        this.context = context;
        
    }


    private CirclePresenter presenter;
    private int currentType = 0;
    int currentPosition = -1;

    public void setPresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    /**
     * Id of the last circle, or 0 when there are no circles or that entry is null.
     */
    public int getLastId() {
        if (items.isEmpty()) {
            return 0;
        }
        // The empty case has returned already, so size() - 1 is at least 0 here.
        CircleBeen item = items.get(items.size() - 1);
        if (item != null) {
            return item.getId();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        // Type 0 inflates head_circle. The other types share adapter_friends_helper_item and
        // differ only in holder class, and a type outside 0 to 3 leaves vh null.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_circle, parent, false);
            vh = new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_friends_helper_item, parent, false);
            if (viewType == 1) {
                vh = new FriendsHelperURLViewHolder(view);
            } else if (viewType == 2) {//图片
                vh = new FriendsHelperImageViewHolder(view);
            } else if (viewType == 3) {//视频
                vh = new FriendsHelperVideoViewHolder(view);
            }
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // With no current user, no image is loaded into the header.
            UserBeen user = UserManager.getCurrentUser();
            String avatarUrl = "";
            if (user != null) {
                String avatarURL = user.getHeadicon();

                avatarUrl = (user == null ? "" : avatarURL);
                ImageLoader.loadImage(viewHolder.headImg, avatarUrl);
            }
        } else {
            final FriendsHelperViewHolder itemHolder = (FriendsHelperViewHolder) holder;
            // The header takes position 0, so post rows are shifted by one; for example, position
            // 3 shows items.get(2).
            final CircleBeen circle = items.get(position - 1);

            int id = circle.getId();
            String name = circle.getNickname();
            String headImg = circle.getHeadicon();
            String content = circle.getContent();
            String forwardStr = "已被转发 "+circle.getSharecount()+" 次";
            
            String createTime = circle.getCreatetime();

            ImageLoader.loadImage(itemHolder.headIv, headImg);
            itemHolder.nameTv.setText(name);
            itemHolder.forwardTv.setText(forwardStr);
            if (!TextUtils.isEmpty(content)) {
                // Each bind resets the text to collapsed, and the listener then copies later
                // toggles into the bean through setExpand.
                itemHolder.contentTv.setExpand(false);
                itemHolder.contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        circle.setExpand(isExpand);
                    }
                });
                CharSequence linkText = TextLinkUtils.linkify(content);
                itemHolder.contentTv.setText(linkText);
            }
            // Empty or null content hides the text view; otherwise the linkified text set above is
            // shown.
            itemHolder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            // The handler captures this row's bean, so forwarding sends the post that was bound,
            // together with the current user id.
            itemHolder.forwardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.circleForward(circle, UserManager.getUserId());
                    }
                }
            });
            itemHolder.targetTv.setText(circle.getTagname());
            // This switches on the holder's own viewType field, not on the getItemViewType result;
            // only case 2 does extra work.
            switch (itemHolder.viewType) {
                case 2://图片

                    if (itemHolder instanceof FriendsHelperImageViewHolder) {
                        List<PhotoInfo> data = circle.getPhotos();

                        // A null or empty photo list hides the grid, so a reused holder does not
                        // keep the previous post's pictures.
                        if (data != null && data.size() > 0) {
                            ((FriendsHelperImageViewHolder) itemHolder).imageView.setVisibility(View.VISIBLE);
                            ((FriendsHelperImageViewHolder) itemHolder).imageView.setList(data);
                            ((FriendsHelperImageViewHolder) itemHolder).imageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                    // The pager gets the bean's URL list from getImgurlList, which
                                    // is separate from the PhotoInfo list shown in the grid.
                                    List<String> srcs = circle.getImgurlList();
                                    ImagePagerActivity.startImagePagerActivity(context, srcs, position, imageSize);
                                }
                            });
                        }else {
                            ((FriendsHelperImageViewHolder) itemHolder).imageView.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the header, so an empty list still gives a count of 1.
        return items.size() + 1;//头部
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headImg = (ImageView) itemView.findViewById(R.id.headImg);
        }
    }
    
}
