/*
 * Feeds a RecyclerView a list made of one header row followed by one row per article. Position 0
 * gets view type 0 and a header holder that shows the current user's membership state; every later
 * position gets type 1 and an article holder, whose data comes from getArticle with the position
 * shifted down by one. The header holder hands its open button to the adapter so
 * updateOpenVipButton can change it, and it routes its clicks to the listener given at
 * construction. Tapping an article records a browse and opens a detail screen chosen by the
 * article's type.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.UserManager;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class VipMemberAdapter extends BaseRecycleViewAdapter<ArticleBeen, RecyclerView.ViewHolder> {
    /**
     * Used to start the detail screens from article taps.
     */
    private BaseActivity activity;
    /**
     * Shared by the header's open, protocol and more views, so the caller must tell them apart by
     * the clicked view.
     */
    private View.OnClickListener clickListener;
    /**
     * Set when a header holder is created; updateOpenVipButton writes to it, so that method must
     * not run before the header row exists.
     */
    private TextView openVipTv;
    /**
     * Fetched once in the constructor; bindHead reads this reference rather than asking
     * UserManager again.
     */
    private UserBeen user = null;
    public VipMemberAdapter(BaseActivity activity, View.OnClickListener clickListener){
        this.activity = activity;
        this.clickListener = clickListener;
        user = UserManager.getCurrentUser();
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List<ArticleBeen> items) {
        // Replaces the list and then redraws every row, header included, because positions are not
        // compared.
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * True for article positions, which are 1 and above; the header at 0 and any negative value
     * give false.
     */
    public boolean isContentPosition(int position) {
        if (position > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder: type 0 yields a HeadHolder and type 1 a MultiHolder.
        if(position==0){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than 1 gets the header layout.
        if(viewType==1){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
            holder = new MultiHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_member_head, parent, false);
            holder = new HeadHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by position; each holder kind then binds itself
        // from the position.
        if (holder instanceof MultiHolder) {
            MultiHolder multiHolder = (MultiHolder) holder;
            multiHolder.bindArticle(position);
        } else if(holder instanceof HeadHolder){
            HeadHolder head = (HeadHolder)holder;
            head.bindHead(position);
        }else{
            HeadHolder head = (HeadHolder)holder;
            head.bindHead(position);
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the header, so an empty article list still shows one row; 3
        // articles give a count of 4, positions 0 to 3.
        return this.items.size() + 1;
    }

    /**
     * Maps an adapter position to an article and returns null for the header and for anything out
     * of range. Position 3 gives index 2, the third article; position 0 gives index -1 and so
     * null.
     */
    public ArticleBeen getArticle(int position) {
        ArticleBeen article = null;
        int index = position - 1;
        if (index >= 0 && items.size() > index) {
            article = items.get(index);
        }
        return article;
    }

    /**
     * Article row: sizes the cover from the screen width, shows the article's fields and handles
     * taps on the row.
     */
    class MultiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coverImg)
        ImageView coverImg;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.commentsTv)
        TextView commentsTv;
        @BindView(R.id.previewTv)
        TextView previewTv;

        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        MultiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Scales the cover against a 750-unit width. On a 1080-pixel screen the width is
            // 1080*334/750 = 480 and the height is 1080*260/750 = 374 after integer division;
            // multiplying before dividing keeps the precision.
            int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
            int width = screenWidth * 334 / 750;
            int height = screenWidth * 260 / 750;
            ViewGroup.LayoutParams layoutParams = coverImg.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            coverImg.setLayoutParams(layoutParams);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This can be RecyclerView.NO_POSITION (-1) while the layout is changing;
                    // getArticle then returns null and the tap does nothing.
                    int position = getAdapterPosition();
                    ArticleBeen item =  getArticle(position);
                    if ( item instanceof ArticleBeen) {
                        ArticleBeen article = (ArticleBeen) item;
                        // The browse record is sent without waiting for it; its response is
                        // ignored and the screen opens right away.
                        AppApi.recordBrowse(article.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse resp) {

                            }
                        });
                        Intent intent = new Intent();
                        intent.putExtra("key_a", article.getId());
                        intent.putExtra("key_b", article.getCollect_status());
                        intent.putExtra("key_c", article.getTitle());
                        intent.putExtra("key_d", article.getCover_pic());
                        // Type 0 opens ArticleInfoActivity; type 1 opens LessonDetailActivity with
                        // key_f set to true; any other type opens ArticleInfoActivity with the
                        // type in key_e.
                        if(article.getType()==0) {
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }else if(article.getType()==1){
                            intent.putExtra("key_f",true);
                            activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                        }else if(article.getType()==2){
                            intent.putExtra("key_e", article.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }else{
                            intent.putExtra("key_e", article.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                        }
                    }
                }
            });
        }

        protected void bindArticle(int position) {
            // Null for positions outside the list, in which case the row's views are left as they
            // were.
            ArticleBeen item = getArticle(position);

            if (item instanceof ArticleBeen) {
                ArticleBeen article = (ArticleBeen) item;
                ImageLoader.loadImage(coverImg, R.mipmap.content_zwt3, article.getCover_pic());
                String type = article.getTypeName();
                tvTypeTag.setText(type);
                // Hides the tag when the type name is null or empty, so no blank tag takes up
                // space.
                if (TextUtils.isEmpty(type)) {
                    tvTypeTag.setVisibility(View.GONE);
                } else {
                    tvTypeTag.setVisibility(View.VISIBLE);
                }
                titleTv.setText(article.getTitle());
                previewTv.setText(article.getPreviewCountStr());
                commentsTv.setText(article.getCommentCountStr());
            }
        }

    }

    /**
     * 头部
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardImg)
        ImageView cardImg;

        @BindView(R.id.tvVipNo)
        TextView tvVipNo;

        @BindView(R.id.openVipTv)
        TextView openVipTv;

        @BindView(R.id.vipDescTv)
        TextView vipDescTv;

        @BindView(R.id.protocolTv)
        TextView protocolTv;

        @BindView(R.id.moreTv)
        TextView moreTv;

        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        @BindView(R.id.vipMoreLayout)
        RelativeLayout vipMoreLayout;

        HeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            ScreenUtils.getScreenWidth(view.getContext());

            // Hands this holder's open button to the adapter; if several header holders are
            // created, the last one wins.
            VipMemberAdapter.this.openVipTv = openVipTv;
            // The three header controls share the external listener.
            openVipTv.setOnClickListener(VipMemberAdapter.this.clickListener);
            protocolTv.setOnClickListener(VipMemberAdapter.this.clickListener);
            vipMoreLayout.setOnClickListener(VipMemberAdapter.this.clickListener);

        }

        protected void bindHead(int position) {
            // Membership counts only when a user exists and getIsMember() returns exactly 1; a
            // null user gets the not-open state.
            if(VipMemberAdapter.this.user!=null && VipMemberAdapter.this.user.getIsMember()==1){
                VipMemberAdapter.this.updateOpenVipButton(true);
            }else{
                VipMemberAdapter.this.updateOpenVipButton(false);
            }
            // Shows the more section only when at least one article follows the header, since the
            // count includes the header itself.
            if(VipMemberAdapter.this.getItemCount() > 1){
                this.vipMoreLayout.setVisibility(View.VISIBLE);
            }else{
                this.vipMoreLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * true shows the first text and disables the button; false shows the second text and enables
     * it, so clicks reach the shared listener.
     */
    public void updateOpenVipButton(boolean isOpen){
        if(isOpen){
            this.openVipTv.setText("已开通");
            this.openVipTv.setEnabled(false);
        }else{
            this.openVipTv.setText("立即开通");
            this.openVipTv.setEnabled(true);
        }
    }

}
