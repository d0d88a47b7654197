/*
 * Feeds a RecyclerView for a personal page. Position 0 is a header with the current user's
 * profile, counters and order shortcuts; every later position is a menu row drawn from two
 * parallel arrays of icon ids and titles. refreshMenu picks those arrays from the user's expert
 * flag and customer type, and onBindViewHolder reads them at position minus one. Creating the
 * header holder copies several of its views into adapter fields, which bindCounts and
 * setNoticeIcon then update from outside. Header taps go to one shared click listener, and row
 * taps go to OnItemClickListener2 with the position and title.
 */
package com.ixtatec.insureexpert.adapter;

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
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.UserManager;

import org.json.JSONObject;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder tells holders apart with instanceof.
 */
public class MeFragmentAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private View.OnClickListener clickListener;
    private OnItemClickListener2 itemClickListener = null;

    /**
     * Default menu, used until refreshMenu finds a user. iconResIds and titles are parallel: index
     * i of each describes row i + 1, so both must keep the same length. A trailing empty title
     * pairs with icon id 0.
     */
    private int[] iconResIds = {R.mipmap.mrrw, R.mipmap.wyfd_wd, R.mipmap.wdbf_wd, R.mipmap.xxxx_wd,R.mipmap.home_icon_vip,  R.mipmap.shdz_wd, R.mipmap.yhq_wd,  R.mipmap.yqhy, R.mipmap.zjrz_wd,  R.mipmap.yjfk,  R.mipmap.kfzx, R.mipmap.xgmm, R.mipmap.home_icon_kyjl, R.mipmap.home_icon_ymkz, R.mipmap.home_icon_lljl, 0};
    private String[] titles = {"每日任务", "我的辅导", "我的陪访", "线下学习", "VIP会员", "收货地址", "优惠券",  "邀请好友", "专家认证", "意见反馈", "客服中心", "修改密码","客户经理","已买课程","浏览记录", ""};

    /**
     * References to header views, filled in by the HeadViewHolder constructor. They stay null
     * until the header holder has been created, so bindCounts and setNoticeIcon depend on that
     * happening first. They point at the most recently created header.
     */
    private TextView fansCountTv, likeCountTv, followCountTv, pendingPayCountTv, pendingShipCountTv, pendingReviewCountTv;
    private ImageView noticeIcon;

    /**
     * Snapshot of the current user taken by refreshMenu and read by HeadViewHolder.bindUser; when
     * it is null the header is left unfilled.
     */
    private UserBeen user = null;

    public MeFragmentAdapter(BaseActivity activity, View.OnClickListener clickListener, OnItemClickListener2 itemClickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;

        // Runs here so the first layout already uses the menu for the current user.
        refreshMenu();

    }


    /**
     * Replaces both arrays as a pair; with no current user they keep their previous contents. It
     * does not notify the RecyclerView, so a caller that changes the menu later must request a
     * refresh itself.
     */
    public  void refreshMenu(){
        user = UserManager.getCurrentUser();
        if(null != user){
            int isexpert=user.getIsExpert();
            int customerType=user.getCustomerType();
            // Four menus are possible: experts get 20 entries and others get 16, and customer type
            // 2 or 3 adds the sales entry. For example, an expert of type 3 gets 18 real entries
            // plus two blank ones, so getItemCount returns 21.
            if(1==isexpert){
                if((2!=customerType && 3!=customerType )){
                    iconResIds = new int[]{R.mipmap.mrrw, R.mipmap.wyfd_wd, R.mipmap.wdbf_wd, R.mipmap.xxxx_wd,R.mipmap.home_icon_vip,  R.mipmap.shdz_wd, R.mipmap.yhq_wd,  R.mipmap.yqhy, R.mipmap.zjrz_wd,  R.mipmap.yjfk,  R.mipmap.kfzx, R.mipmap.xgmm, R.mipmap.home_icon_kyjl, R.mipmap.home_icon_ymkz, R.mipmap.home_icon_lljl, R.mipmap.home_icon_zjfc, R.mipmap.home_icon_kzsy, 0,0,0};
                    titles = new String[]{"每日任务", "我的辅导", "我的陪访", "线下学习", "VIP会员", "收货地址", "优惠券",  "邀请好友", "专家认证", "意见反馈", "客服中心", "修改密码","客户经理","已买课程","浏览记录", "专家风采","课程收益","", "", ""};
                }else {
                    iconResIds = new int[]{R.mipmap.mrrw, R.mipmap.wyfd_wd, R.mipmap.wdbf_wd, R.mipmap.xxxx_wd,R.mipmap.home_icon_vip,  R.mipmap.shdz_wd, R.mipmap.yhq_wd,  R.mipmap.yqhy, R.mipmap.zjrz_wd,  R.mipmap.yjfk,  R.mipmap.kfzx, R.mipmap.xgmm, R.mipmap.home_icon_kyjl, R.mipmap.home_icon_ymkz, R.mipmap.home_icon_lljl, R.mipmap.home_icon_zjfc, R.mipmap.home_icon_kzsy, R.mipmap.home_icon_xsyj, 0,0};
                    titles = new String[]{"每日任务", "我的辅导", "我的陪访", "线下学习", "VIP会员", "收货地址", "优惠券",  "邀请好友", "专家认证", "意见反馈", "客服中心", "修改密码","客户经理","已买课程","浏览记录", "专家风采","课程收益","销售业绩","",""};
                }
            }else{
                if((2!=customerType && 3!=customerType )){
                    iconResIds = new int[]{R.mipmap.mrrw, R.mipmap.wyfd_wd, R.mipmap.wdbf_wd, R.mipmap.xxxx_wd,R.mipmap.home_icon_vip,  R.mipmap.shdz_wd, R.mipmap.yhq_wd,  R.mipmap.yqhy, R.mipmap.zjrz_wd,  R.mipmap.yjfk,  R.mipmap.kfzx, R.mipmap.xgmm, R.mipmap.home_icon_kyjl, R.mipmap.home_icon_ymkz, R.mipmap.home_icon_lljl, 0};
                    titles = new String[]{"每日任务", "我的辅导", "我的陪访", "线下学习", "VIP会员", "收货地址", "优惠券",  "邀请好友", "专家认证", "意见反馈", "客服中心", "修改密码","客户经理","已买课程","浏览记录", ""};
                }else {
                    iconResIds = new int[]{R.mipmap.mrrw, R.mipmap.wyfd_wd, R.mipmap.wdbf_wd, R.mipmap.xxxx_wd,R.mipmap.home_icon_vip,  R.mipmap.shdz_wd, R.mipmap.yhq_wd,  R.mipmap.yqhy, R.mipmap.zjrz_wd,  R.mipmap.yjfk,  R.mipmap.kfzx, R.mipmap.xgmm, R.mipmap.home_icon_kyjl, R.mipmap.home_icon_ymkz, R.mipmap.home_icon_lljl, R.mipmap.home_icon_xsyj};
                    titles = new String[]{"每日任务", "我的辅导", "我的陪访", "线下学习", "VIP会员", "收货地址", "优惠券",  "邀请好友", "专家认证", "意见反馈", "客服中心", "修改密码","客户经理","已买课程","浏览记录","销售业绩"};
                }
            }

        }
    }



    /**
     * Only position 0 is the header. View type 0 means header and 1 means menu row, which matches
     * onCreateViewHolder.
     */
    public boolean isHeaderPosition(int pos) {
        return pos == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so the default 16 titles give 17 positions.
        return titles.length + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_me_head, parent, false);
            holder = new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_me, parent, false);
            holder = new ItemHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header is refilled from user on every bind, and its listeners are reattached.
        if (holder instanceof HeadViewHolder) {
            final HeadViewHolder headHolder = (HeadViewHolder) holder;
            headHolder.bindUser();
            headHolder.bindClickListeners();

        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Row positions start at 1, so position - 1 indexes the arrays: position 1 shows
            // titles[0].
            itemHolder.imgView.setImageResource(iconResIds[position - 1]);
            itemHolder.textView.setText(titles[position - 1]);
            // position is captured at bind time, so the listener reports the position the row had
            // when it was last bound.
            itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The reported position is the adapter position counting the header, not
                        // the array index.
                        itemClickListener.onItemClick(v, position, titles[position - 1]);
                    }
                }
            });
        }

    }

    /**
     * A null json leaves every counter untouched, and missing keys read as 0 through optInt. The
     * header holder must already exist, because its constructor supplies the target TextViews.
     */
    public void bindCounts(JSONObject json) {
        if (json != null) {
            json.optInt("signIn");
            int followCount = json.optInt("followercount");
            int likeCount = json.optInt("followingcount");
            int fansCount = json.optInt("studentcount");
            int pendingPay = json.optInt("notPay");
            int pendingReview = json.optInt("notGet");
            int pendingShip = json.optInt("notSend");

            // Negative counts are shown as 0.
            if (followCount < 0) {
                followCount = 0;
            }

            if (fansCount < 0) {
                fansCount = 0;
            }
            if (likeCount < 0) {
                likeCount = 0;
            }

            fansCountTv.setText("" + followCount);
            likeCountTv.setText("" + fansCount);
            followCountTv.setText("" + likeCount);

            // Each pending-order badge is hidden first and shown only for a count above zero. A
            // count of 0 or a missing key leaves it invisible but keeps its space, while a count
            // of 3 shows "3".
            pendingPayCountTv.setVisibility(View.INVISIBLE);
            if (pendingPay > 0) {
                pendingPayCountTv.setVisibility(View.VISIBLE);
                pendingPayCountTv.setText("" + pendingPay);
            }

            pendingReviewCountTv.setVisibility(View.INVISIBLE);
            if (pendingReview > 0) {
                pendingReviewCountTv.setVisibility(View.VISIBLE);
                pendingReviewCountTv.setText("" + pendingReview);
            }

            pendingShipCountTv.setVisibility(View.INVISIBLE);
            if (pendingShip > 0) {
                pendingShipCountTv.setVisibility(View.VISIBLE);
                pendingShipCountTv.setText("" + pendingShip);
            }
        }
    }

    /**
     * Changes the icon of the header's notice view; noticeIcon is null until the header holder has
     * been created.
     */
    public void setNoticeIcon(int resourceId) {
        noticeIcon.setImageResource(resourceId);
    }

    /**
     * Header row holder. As an inner class it reads the adapter's user and click listener and
     * writes the adapter's shared view fields.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.notice_icon)
        ImageView noticeIcon;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.setting_icon)
        ImageView settingIcon;
        @BindView(R.id.titleLayout)
        RelativeLayout titleLayout;
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.name_dj)
        TextView nameDj;
        @BindView(R.id.zjdjLayout)
        LinearLayout zjdjLayout;
        @BindView(R.id.avatarLayout)
        RelativeLayout avatarLayout;
        @BindView(R.id.vipIV)
        ImageView vipIV;
        @BindView(R.id.tvMyBurse)
        ImageView tvMyBurse;
        @BindView(R.id.rightLayout)
        LinearLayout rightLayout;
        @BindView(R.id.name_tv)
        TextView nameTv;

        @BindView(R.id.smrz_iv)
        ImageView smrzIv;
        @BindView(R.id.smrz_tv)
        TextView smrzTv;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.fs_num_tv)
        TextView fsNumTv;
        @BindView(R.id.fs_layout)
        LinearLayout fsLayout;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.dz_num_tv)
        TextView dzNumTv;
        @BindView(R.id.dz_layout)
        LinearLayout dzLayout;
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.gz_num_tv)
        TextView gzNumTv;
        @BindView(R.id.gz_layout)
        LinearLayout gzLayout;
        @BindView(R.id.layout_sc)
        LinearLayout layoutSc;
        @BindView(R.id.tv_ck_all)
        TextView tvCkAll;
        @BindView(R.id.tv_dfk)
        TextView tvDfk;
        @BindView(R.id.tv_dfk_count)
        TextView tvDfkCount;
        @BindView(R.id.tv_dfh)
        TextView tvDfh;
        @BindView(R.id.tv_dfh_count)
        TextView tvDfhCount;
        @BindView(R.id.tv_dsh)
        TextView tvDsh;
        @BindView(R.id.tv_dsh_count)
        TextView tvDshCount;
        @BindView(R.id.tv_grdz)
        TextView tvGrdz;
        @BindView(R.id.tv_shgl)
        TextView tvShgl;

        /**
         * bind must come first, because the assignments below copy the freshly bound fields into
         * the adapter.
         */
        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            fansCountTv = fsNumTv;
            likeCountTv = dzNumTv;
            followCountTv = gzNumTv;

            pendingPayCountTv = tvDfkCount;
            pendingShipCountTv = tvDfhCount;
            pendingReviewCountTv = tvDshCount;
            MeFragmentAdapter.this.noticeIcon = noticeIcon;
        }

        /**
         * Does nothing without a user, which leaves the layout's defaults in place.
         */
        private void bindUser() {
            if (user != null) {
                ImageLoader.loadImage(avatarIv, user.getHeadicon());
                nameTv.setText(user.getNickname());
                // 判断是否是会员，设置会员图标
                if(user.getIsMember() == 1)
                    nameTv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.home_icon_vip_tag,0);
                else
                    nameTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                // Expert-only elements are shown or hidden together.
                if (user.getIsExpert() == 1) {
                    zjdjLayout.setVisibility(View.VISIBLE);
                    nameDj.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                } else {
                    zjdjLayout.setVisibility(View.GONE);
                    nameDj.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }

                // Runs after the expert check, so an empty level name hides nameDj even for an
                // expert.
                if (!TextUtils.isEmpty(user.getLevel_name())) {
                    nameDj.setText(user.getLevel_name());
                } else {
                    nameDj.setVisibility(View.GONE);
                }

                // 1 已实名， 2 审核中， 0 未实名
                if(user.getVerified() == 1){
                    // Only the verified state swaps the badge icon; the other states change only
                    // the text. Values outside 0 to 2 leave both as they were.
                    smrzTv.setText("已实名");
                    smrzIv.setImageResource(R.mipmap.content_wd_grzl_rz);
                }else if(user.getVerified() == 2){
                    smrzTv.setText("审核中");
                }else if(user.getVerified() == 0){
                    smrzTv.setText("未实名");
                }

                // The fans and like counters appear only for experts; the follow counter keeps
                // whatever visibility the layout gives it.
                if(user.getIsExpert() == 1){
                    fsLayout.setVisibility(View.VISIBLE);
                    dzLayout.setVisibility(View.VISIBLE);
                } else{
                    fsLayout.setVisibility(View.GONE);
                    dzLayout.setVisibility(View.GONE);
                }

            }
        }

        /**
         * Every header control shares the one listener passed to the adapter's constructor, which
         * receives the tapped view.
         */
        public void bindClickListeners() {
            noticeIcon.setOnClickListener(clickListener);
            settingIcon.setOnClickListener(clickListener);
            vipIV.setOnClickListener(clickListener);
            avatarIv.setOnClickListener(clickListener);
            tvMyBurse.setOnClickListener(clickListener);
            fsLayout.setOnClickListener(clickListener);
            dzLayout.setOnClickListener(clickListener);
            gzLayout.setOnClickListener(clickListener);
            layoutSc.setOnClickListener(clickListener);
            tvCkAll.setOnClickListener(clickListener);
            tvDfk.setOnClickListener(clickListener);
            tvDfh.setOnClickListener(clickListener);
            tvDsh.setOnClickListener(clickListener);
            tvGrdz.setOnClickListener(clickListener);
            tvShgl.setOnClickListener(clickListener);
        }
    }

    /**
     * Menu row holder, whose fields are set by bind in its constructor.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callback for menu rows that receives the tapped view, its adapter position and its title.
     */
    public interface OnItemClickListener2 {
        public void onItemClick(View view, int position,String title);
    }

}
