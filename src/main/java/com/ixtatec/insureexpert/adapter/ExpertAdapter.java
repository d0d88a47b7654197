/*
 * Displays a list of experts, optionally led by a header row with two shortcut buttons; the header
 * is held as a null placeholder at index 0 of the experts list. Rows use one of two layouts,
 * chosen by displayMode, which is read from and saved to preferences under display_mode. Follow,
 * coach, apprentice and praise buttons first pass through activity.runIfLoggedIn and then call
 * AppApi. A successful follow or unfollow is not applied directly; it is sent as an
 * action_expert_update local broadcast, which the receiver registered in the constructor picks up.
 * The receiver then updates the matching expert and refreshes the list, so every adapter listening
 * to that action stays in sync.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.CoachActivity;
import com.ixtatec.insureexpert.activity.NeedCoachGrabActivity;
import com.ixtatec.insureexpert.activity.TeacherExpertActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertCoverDetailActivity;
import com.ixtatec.insureexpert.helper.LocalBroadcastHelper;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertAdapter extends BaseRecycleViewAdapter {
    /**
     * Backing data for all rows; in mode 1, index 0 holds null for the header, so each expert's
     * index equals its adapter position.
     */
    private List<ExpertBeen> experts;
    private BaseActivity activity;
    /**
     * Public so the owner can reach the helper that holds this adapter's action_expert_update
     * receiver.
     */
    public LocalBroadcastHelper broadcastHelper;

    // 1: the list starts with a top header row
    private int mode = 0;

    private final int typeTop = 0;
    private final int typeItem = 1;
    /**
     * 1 selects the item_expert layout with a small icon, and any other value selects item_expert_
     * with a large image; the default of 2 is replaced in the constructor.
     */
    private int displayMode = 2;

    public ExpertAdapter(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
        // Display mode must be set before rows are created, and resetList must run before any
        // setter, because getItemCount and addExperts use the experts list without a null check.
        this.displayMode = readDisplayMode();
        resetList();
        registerReceiver();
    }

    public ExpertAdapter(BaseActivity activity) {
        this(activity, 0);
    }

    private int readDisplayMode() {
        // Any stored value other than 1 maps to mode 2; for example, a stored 0 gives 2.
        int first = PreferenceUtils.getInt("display_mode");
        return first == 1 ? 1 : 2;
    }

    public void setDisplayMode(int mode) {
        // Saved so the next adapter's readDisplayMode starts in the same mode. No refresh is
        // triggered here, so the change shows only in holders created or bound afterwards.
        this.displayMode = mode;
        PreferenceUtils.putInt("display_mode", displayMode);
    }

    private void registerReceiver() {
        broadcastHelper = new LocalBroadcastHelper();
        broadcastHelper.register("action_expert_update", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One intent can carry both updates: a positive key_a user id together with key_b
                // applies a follow or unfollow, and a serializable key_c ExpertBeen copies that
                // expert's state. Either one may be absent.
                if (intent != null) {
                    int int_a = intent.getIntExtra("key_a", -1);
                    boolean b_b = intent.getBooleanExtra("key_b", false);
                    if (int_a > 0) {
                        updateAttention(b_b, int_a);
                    }
                    ExpertBeen target = (ExpertBeen) intent.getSerializableExtra("key_c");
                    if (target != null) {
                        updateExpert(target);
                    }
                }
            }
        });
    }

    /**
     * Updates only the first expert whose user id matches, and skips the null header entry. The
     * follower count moves by one and never goes below zero: 5 becomes 6 on follow, while 0 stays
     * 0 on unfollow instead of becoming -1. The list is refreshed even when no expert matched.
     */
    private void updateAttention(boolean result, int user_id) {
        if (experts != null) {
            for (ExpertBeen expert : experts) {
                if (expert != null) {
                    if (expert.getExpert_user_id() == user_id) {
                        int follower = expert.getFollowercount();
                        if (result) {
                            expert.setIsAttention(1);
                            follower += 1;
                        } else {
                            expert.setIsAttention(0);
                            follower -= 1;
                        }
                        expert.setFollowercount(follower >= 0 ? follower : 0);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Copies six status fields from target onto the first expert with the same user id; the other
     * fields of the listed expert, such as name and icon, stay as they were.
     */
    private void updateExpert(ExpertBeen target) {
        if (experts != null) {
            for (ExpertBeen expert : experts) {
                if (expert != null) {
                    if (expert.getExpert_user_id() == target.getExpert_user_id()) {
                        expert.setIsPraise(target.getIsPraise());
                        expert.setFollowercount(target.getFollowercount());
                        expert.setIsAttention(target.getIsAttention());
                        expert.setIsTeacher(target.getIsTeacher());
                        expert.setStudentcount(target.getStudentcount());
                        expert.setIsCoach(target.getIsCoach());
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Starts a new list in place of the old one; in mode 1, the leading null is what makes
     * position 0 the header in getItemViewType.
     */
    private void resetList() {
        experts = new ArrayList<>();
        if (mode == 1) {
            experts.add(null);
        }
    }

    /**
     * Returns the live list, not a copy, and in mode 1 it includes the null header entry.
     */
    public List<ExpertBeen> getExperts() {
        if (experts == null) {
            experts = new ArrayList<>();
        }
        return experts;
    }

    /**
     * Resets first, so the header placeholder is kept ahead of the new data; a null argument
     * leaves only the placeholder, or an empty list.
     */
    public void setExperts(List<ExpertBeen> experts) {
        resetList();
        if (experts != null) {
            this.experts.addAll(experts);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; a null argument changes nothing and triggers no refresh.
     */
    public void addExperts(List<ExpertBeen> experts) {
        if (experts != null) {
            this.experts.addAll(experts);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case typeTop:
                // Rows are inflated from the application context with no parent, so the root
                // layout parameters from the XML are not applied by inflation.
                return new NeedCoachTopViewHolder(View.inflate(App.appContext, R.layout.item_need_coach_top, null));
            default:
                if (displayMode == 1) {
                    return new ExpertViewHolder(View.inflate(App.appContext, R.layout.item_expert, null), activity);
                } else {
                    return new ExpertViewHolder(View.inflate(App.appContext, R.layout.item_expert_, null), activity);
                }
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has no data to bind; its click handling is fully set up in its
        // constructor.
        if (getItemViewType(position)!=typeTop){
            ExpertViewHolder expertViewHolder = (ExpertViewHolder) holder;
            expertViewHolder.bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 in mode 1 is the header; in mode 0 every position is an expert row.
        if (mode == 1 && position == 0) {
            return typeTop;
        } else {
            return typeItem;
        }
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    /**
     * Header row: the first area opens TeacherExpertActivity, and the second opens
     * NeedCoachGrabActivity with key_a set to 1.
     */
    public class NeedCoachTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public NeedCoachTopViewHolder(View itemView) {
            super(itemView);

            itemView.findViewById(R.id.choose_a_layout).setOnClickListener(this);
            itemView.findViewById(R.id.choose_b_layout).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.choose_a_layout:
                    activity.openActivity(TeacherExpertActivity.class);
                    break;
                case R.id.choose_b_layout:
                    Intent intent = new Intent();
                    intent.putExtra("key_a", 1);
                    activity.openActivityWithIntent(NeedCoachGrabActivity.class, intent);
                    break;
            }
        }
    }
    /**
     * Binds one expert row for whichever layout displayMode chose. It handles the follow, coach,
     * apprentice and praise buttons, and opens the expert detail screen when the row itself is
     * clicked.
     */
    public class ExpertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int screenWidth = 0;
        private int imageHeight = 0;
        private ImageView avatarView;
        private TextView nameView;
        private TextView levelView;
        private TextView companyView;
        private TextView specialtyView;
        private TextView scoreView;
        private TextView followerView;
        private TextView studentView;

        private TextView attentionView;
        private TextView praiseTextView;
        private ImageView praiseIconView;
        private LinearLayout bottomLayout;
        private TextView teacherView;
        private TextView coachView;
        private TextView introView;

        public ExpertViewHolder(View itemView, final BaseActivity activity) {
            super(itemView);
            screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            avatarView = (ImageView) itemView.findViewById(R.id.avatar_iv);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            levelView = (TextView) itemView.findViewById(R.id.level_name_tv);
            companyView = (TextView) itemView.findViewById(R.id.gs_tv);
            specialtyView = (TextView) itemView.findViewById(R.id.sc_layout);
            scoreView = (TextView) itemView.findViewById(R.id.jf_tv);
            followerView = (TextView) itemView.findViewById(R.id.fs_tv);
            studentView = (TextView) itemView.findViewById(R.id.dz_tv);

            attentionView = (TextView) itemView.findViewById(R.id.gz_tv);
            praiseTextView = (TextView) itemView.findViewById(R.id.dianzan_tv);
            praiseIconView = (ImageView) itemView.findViewById(R.id.dianzan_iv);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottomLayout);
            teacherView = (TextView) itemView.findViewById(R.id.bs_tv);
            coachView = (TextView) itemView.findViewById(R.id.fd_tv);
            introView = (TextView) itemView.findViewById(R.id.zjjs_layout);

            attentionView.setOnClickListener(this);
            // The praise views are null-checked because findViewById returns null when an id is
            // absent from the inflated layout.
            if (praiseTextView != null) {
                praiseTextView.setOnClickListener(this);
            }
            if (praiseIconView != null) {
                praiseIconView.setOnClickListener(this);
            }
            teacherView.setOnClickListener(this);
            coachView.setOnClickListener(this);
            // Opens ExpertCoverDetailActivity with the expert's user id under key_a.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int user_id = experts.get(getAdapterPosition() - 1).getExpert_user_id();
                    Intent intent = new Intent();
                    intent.putExtra("key_a", user_id);
                    activity.openActivityWithIntent(ExpertCoverDetailActivity.class, intent);
                }
            });

            // Sizes the large image to the 434:750 ratio of the screen width; for example, a
            // 1080-pixel width gives 1080 * 434 / 750 = 624 after integer division. This applies
            // only in mode 2.
            imageHeight = screenWidth * 434 / 750;
            if (displayMode == 2) {
                avatarView.getLayoutParams().height = imageHeight;
            }
        }

        public void bind(int pos) {
            ExpertBeen expertBeen = experts.get(pos);
            // The null header entry leaves the views as they were.
            if (expertBeen != null) {
                nameView.setText(expertBeen.getName());
                levelView.setText(expertBeen.getLevel_name());
                if (displayMode == 2) {
                    if (bottomLayout != null) {
                        // When the row shows the logged-in user, the bottom action area is hidden,
                        // and the buttons below are hidden too.
                        if (expertBeen.getExpert_user_id() == UserManager.getUserId()) {
                            bottomLayout.setVisibility(View.GONE);
                        } else {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Mode 2 shows the large image with the content_zwt3 placeholder and labelled
                    // company and position text; the other mode shows the small icon at size 150
                    // with unlabelled text.
                    ImageLoader.displayImage(avatarView, R.mipmap.content_zwt3, expertBeen.getBigicon());
                    companyView.setText("公司：" + expertBeen.getCompany_name() + "      职位：" + expertBeen.getProfession_name());
                } else {
                    ImageLoader.displayIcon(avatarView, expertBeen.getIcon(), 150);
                    companyView.setText(expertBeen.getCompany_name() + "   " + expertBeen.getProfession_name());
                }
                specialtyView.setText("擅长:" + expertBeen.getSpecialty_name());
                followerView.setText("粉丝:" + expertBeen.getFollowercount());
                studentView.setText("弟子:" + expertBeen.getStudentcount());
                // Shows the score only when it is positive; otherwise the text is cleared, so a
                // recycled row does not keep another expert's score.
                if (expertBeen.getScoreValue() > 0) {
                    scoreView.setText(expertBeen.getScoreValue() + "积分");
                } else {
                    scoreView.setText("");
                }

                introView.setText("简介:" + expertBeen.getIntroduction());

                if (expertBeen.getExpert_user_id() == UserManager.getUserId()) {
                    attentionView.setVisibility(View.GONE);
                    if (praiseTextView != null) {
                        praiseTextView.setVisibility(View.GONE);
                    }
                    teacherView.setVisibility(View.GONE);
                    coachView.setVisibility(View.GONE);
                } else {
                    attentionView.setVisibility(View.VISIBLE);
                    if (praiseTextView != null) {
                        praiseTextView.setVisibility(View.VISIBLE);
                    }
                    teacherView.setVisibility(View.VISIBLE);
                    coachView.setVisibility(View.VISIBLE);
                }
                if (expertBeen.getIsAttention() == 0) {
                    attentionView.setText("+关注");
                } else {
                    attentionView.setText("已关注");
                }

                // An isCoach value of 1 shows the coach button; any other value makes it
                // INVISIBLE, so it still takes up its space in the row.
                if (expertBeen.getIsCoach() == 1) {
                    coachView.setVisibility(View.VISIBLE);
                } else {
                    coachView.setVisibility(View.INVISIBLE);
                }

                // An expert already taken as teacher shows 已拜师 and disables the button, so
                // becomeTeacher cannot be triggered again from this row.
                if (expertBeen.getIsTeacher() == 1) {
                    teacherView.setText("已拜师");
                    teacherView.setEnabled(false);
                } else {
                    teacherView.setText("拜师");
                    teacherView.setEnabled(true);
                }
                // Sets the icon on every bind from isPraise, so a recycled row never shows a
                // previous expert's praise state.
                if (praiseIconView != null) {
                    if (expertBeen.getIsPraise() == 1) {
                        praiseIconView.setImageResource(R.mipmap.zjdz_icon_highlight);
                    } else {
                        praiseIconView.setImageResource(R.mipmap.zjdz_icon_default);
                    }
                }
            }
        }

        @Override
        public void onClick(final View view) {
            // Every action runs through activity.runIfLoggedIn; both praise ids lead to the same
            // praise call, which receives the clicked view.
            switch (view.getId()) {
                case R.id.gz_tv:
                    activity.runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            toggleAttention();
                        }
                    });
                    break;
                case R.id.fd_tv:
                    activity.runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            int position = getAdapterPosition();
                            ExpertBeen expertBeen = experts.get(position - 1);
                            Intent intent = new Intent();
                            intent.putExtra("key_a", expertBeen.getExpert_user_id());
                            activity.openActivityWithIntent(CoachActivity.class, intent);
                        }
                    });
                    break;
                case R.id.bs_tv:
                    activity.runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            becomeTeacher();
                        }
                    });
                    break;
                case R.id.dianzan_tv:
                    activity.runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            praise(view);
                        }
                    });
                    break;
                case R.id.dianzan_iv:
                    activity.runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            praise(view);
                        }
                    });
                    break;
            }
        }

        /**
         * isAttention 0 means not followed, so this calls addFriend; any other value calls
         * removeFriend. On success, the follow state and follower count change only when the
         * resulting broadcast reaches updateAttention. The server message is shown as a toast
         * whether the call succeeds or fails.
         */
        private void toggleAttention() {
            // 0 关闭  1打开
            final ExpertBeen expertBeen = experts.get(getAdapterPosition() - 1);
            if (expertBeen.getIsAttention() == 0) {
                //关注
                AppApi.addFriend(String.valueOf(expertBeen.getExpert_user_id()), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.isSuccess()) {
                            Intent intent = new Intent();
                            intent.putExtra("key_a", expertBeen.getExpert_user_id());
                            intent.putExtra("key_b", true);
                            broadcastHelper.send("action_expert_update", intent);
                        }
                        ToastUtils.show(response.getMessage());
                    }
                });
            } else {
                //取消关注
                AppApi.removeFriend(String.valueOf(expertBeen.getExpert_user_id()), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.isSuccess()) {
                            Intent intent = new Intent();
                            intent.putExtra("key_a", expertBeen.getExpert_user_id());
                            intent.putExtra("key_b", false);
                            broadcastHelper.send("action_expert_update", intent);
                        }
                        ToastUtils.show(response.getMessage());
                    }
                });
            }

        }

        /**
         * On success, the expert's isPraise flag is set directly, with no list refresh. The icon
         * is highlighted immediately only when the icon itself was clicked; the text variant shows
         * the new state on the next bind.
         */
        private void praise(final View view) {
            final ExpertBeen expertBeen = experts.get(getAdapterPosition() - 1);
            AppApi.userPraise(expertBeen.getExpert_user_id(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.isSuccess()) {
                        expertBeen.setIsPraise(1);
                        if (R.id.dianzan_iv == view.getId()) {
                            ((ImageView) view).setImageResource(R.mipmap.zjdz_icon_highlight);
                        }
                    }
                    ToastUtils.show(response.getMessage());
                }
            });
        }

        /**
         * A response code of 10011 is handled the same as success: the expert is marked as
         * teacher, and the full list is refreshed so the button becomes 已拜师 and is disabled.
         */
        private void becomeTeacher() {
            final ExpertBeen expertBeen = experts.get(getAdapterPosition() - 1);
            AppApi.learnRelation(expertBeen.getExpert_user_id(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.isSuccess() || response.getCode() == 10011) {
                        expertBeen.setIsTeacher(1);
                        notifyDataSetChanged();
                    }
                    ToastUtils.show(response.getMessage());
                }
            });
        }

    }
}
