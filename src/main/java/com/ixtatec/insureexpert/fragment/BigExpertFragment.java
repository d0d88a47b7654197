/*
 * Shows a home grid through BigExpertAdapter, filled from a JSON body that is first read from
 * SharedPreferences and then refreshed through AppApi.homeCenter, with each successful body
 * written back to the same cache. Loading runs through handler messages: 1 (cache) is sent from
 * onActivityCreated and 2 (network) from onStart, and pull-to-refresh calls the request directly.
 * One MediaPlayer plays the audio of up to three adapter items; tapping an item's icon toggles its
 * playback and resets the other two icons, and completion, an error or destruction sets all three
 * back to the idle image. Other clicks and item clicks open activities, some of them only after
 * the login check.
 */
package com.ixtatec.insureexpert.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.CardActivity;
import com.ixtatec.insureexpert.activity.CaseInfoActivity;
import com.ixtatec.insureexpert.activity.CaseLibraryActivity;
import com.ixtatec.insureexpert.activity.EverydayListenActivity;
import com.ixtatec.insureexpert.activity.FriendsHelperActivity;
import com.ixtatec.insureexpert.activity.InvitationActivity;
import com.ixtatec.insureexpert.activity.NeedAccompanyVisitActivity;
import com.ixtatec.insureexpert.activity.NeedCoachActivity;
import com.ixtatec.insureexpert.activity.QuestionAnswerActivity;
import com.ixtatec.insureexpert.activity.ShareCaseActivity;
import com.ixtatec.insureexpert.activity.TeacherExpertActivity;
import com.ixtatec.insureexpert.activity.WebActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.BigExpertAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.DZJHome;
import com.ixtatec.insureexpert.model.been.Advertisement;
import com.ixtatec.insureexpert.model.been.CaseBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.TextLinkUtils;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class BigExpertFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, View.OnClickListener, RecycleViewItemListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private AutofitRecyclerView recyclerView;
    private BigExpertAdapter adapter;
    /**
     * Assigned only in loadCachedHome; the requestHome callback writes through it, so the cache
     * load must run before any network response arrives.
     */
    private SharedPreferences preferences = null;
    /**
     * One player shared by the three audio items; onDestroy releases it and sets it to null, and
     * playAudio recreates it when needed.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * The last uri handed to the player; it tells a second tap on the playing item (stop) from a
     * tap on another item (switch).
     */
    private Uri currentUri = null;
    public static BigExpertFragment newInstance() {
        return new BigExpertFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_big_expert,container,false);
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Pull-to-refresh skips the handler and calls requestHome directly; the callback clears
        // the spinner whether or not the request succeeded.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                requestHome();
            }
        });

        recyclerView = (AutofitRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new BigExpertAdapter((BaseActivity)getActivity(),this,this);
        // The cast needs the layout to give the recycler view the project's GridLayoutManager.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(2);
        // Headers take the whole row and every other item takes one span, so with 2 spans the
        // non-header items sit two to a row. For example, with a header at 0 and cases at 1 and 2,
        // the header is alone and the two cases share the next row.
        layoutManager.setSpanSizeLookup(new android.support.v7.widget.GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Message 1 loads the cached home and message 2 requests a fresh one; both go to the main
     * looper queue, so they run in the order they were sent.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (1 == msg.what) {
                loadCachedHome();
            }
            if (2 == msg.what) {
                requestHome();
            }

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is sent before message 2 from onStart, so the cache is read and preferences is set
        // before the network request starts.
        handler.sendEmptyMessage(1);
    }

    /**
     * Toggles one item's audio. If the player is playing this same uri, it stops and shows the
     * idle icon (content_ttjt_bf); otherwise it resets, loads the uri asynchronously, shows
     * content_ttjt_zt and starts once prepared. For example, tapping A twice plays A and then
     * stops it; tapping A and then B resets the player and plays B.
     */
    private void playAudio(final ImageView playIcon, final Uri uri) {
        if(mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            // After stop(), isPlaying is false, so the next tap on the same item takes the reset
            // branch and plays from the start.
            if (mediaPlayer.isPlaying() && uri.equals(currentUri)) {
                playIcon.setImageResource(R.mipmap.content_ttjt_bf);
                mediaPlayer.stop();
            } else {
                playIcon.setImageResource(R.mipmap.content_ttjt_zt);
                // reset() returns the player to idle, so setDataSource is accepted whether the
                // player was playing, stopped or completed.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(getContext(), uri);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Preparation finishes later and onPrepared starts playback; nothing plays before
                // that.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Resets the player and sets all three icons to idle; returning false
                        // means the player also calls the completion listener.
                        LogUtils.error("OnError - Error code: " + what + " Extra code: " + extra);
                        mediaPlayer.reset();
                        if (adapter.firstPlayIcon != null) {
                            adapter.firstPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
                        }
                        if (adapter.secondPlayIcon != null) {
                            adapter.secondPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
                        }
                        if (adapter.thirdPlayIcon != null) {
                            adapter.thirdPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
                        }
                        return false;
                    }
                });
                // Set only on the play branch, so after a stop currentUri still holds the last
                // uri.
                currentUri = uri;
                mediaPlayer.setOnCompletionListener(this);
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
            playIcon.setImageResource(R.mipmap.content_ttjt_bf);
        }
    }


    @Override
    public void onClick(View v) {
        // Runs for every click, before the id is matched.
        UserManager.notifyClick();
        switch (v.getId()) {
            case R.id.bszjLayout:
                openActivity(TeacherExpertActivity.class);
                break;
            case R.id.wyfdLayout:
                openActivity(NeedCoachActivity.class);
                break;
            case R.id.wypfLayout:
                openActivity(NeedAccompanyVisitActivity.class);
                break;
            case R.id.dyjhLayout:
                openActivity(QuestionAnswerActivity.class);
                break;
            case R.id.pyqzsLayout:
                openActivity(FriendsHelperActivity.class);
                break;
            // This target and the two other runIfLoggedIn cases open only for a logged-in user;
            // otherwise the login screen opens instead.
            case R.id.mfwmpLayout:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(CardActivity.class);
                    }
                });

                break;
            case R.id.mfyqhLayout:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(InvitationActivity.class);
                    }
                });

                break;
            case R.id.morezjLayout:
                openActivity(TeacherExpertActivity.class);
                break;
            // All three play views work the same way: they play or toggle this item's url if it is
            // set, then set the other two icons to idle so only the tapped one can show the
            // playing image. An empty url leaves the tapped icon as it is but still resets the
            // others.
            case R.id.ttxxPlayView:
                if(!TextUtils.isEmpty(adapter.firstMediaUrl)) {
                    // The url is normalized before parsing, and playAudio compares Uri values, so
                    // tapping the same item again produces an equal Uri and toggles playback.
                    Uri uri = Uri.parse(TextLinkUtils.normalizeUrl(adapter.firstMediaUrl));
                    playAudio((ImageView) v, uri);
                }
                if (adapter.secondPlayIcon != null) {
                    adapter.secondPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
                }
                if (adapter.thirdPlayIcon != null) {
                    adapter.thirdPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
                }
                break;
            case R.id.ttxxPlayView1:
                if(!TextUtils.isEmpty(adapter.secondMediaUrl)) {
                    Uri uri = Uri.parse(TextLinkUtils.normalizeUrl(adapter.secondMediaUrl));
                    playAudio((ImageView) v, uri);

                }

                if (adapter.firstPlayIcon != null) {
                    adapter.firstPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
                }
                if (adapter.thirdPlayIcon != null) {
                    adapter.thirdPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
                }
                break;
            case R.id.ttxxPlayView2:
                if(!TextUtils.isEmpty(adapter.thirdMediaUrl)) {
                    Uri uri = Uri.parse(TextLinkUtils.normalizeUrl(adapter.thirdMediaUrl));
                    playAudio((ImageView) v, uri);
                }
                if (adapter.firstPlayIcon != null) {
                    adapter.firstPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
                }
                if (adapter.secondPlayIcon != null) {
                    adapter.secondPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
                }
                break;
            case R.id.gdjcnrView:
                openActivity(EverydayListenActivity.class);
                break;
            case R.id.shareCaseImg:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(ShareCaseActivity.class);
                    }
                });

                break;
            case R.id.all_alView:
                openActivity(CaseLibraryActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment fetches the home data again.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setFocusable(true);
        recyclerView.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Parses the body into DZJHome; if parsing yields null, the adapter keeps its current content.
     */
    public void applyHomeJson(String body) {
        DZJHome home = Json.parseObject(body, DZJHome.class);
        if (home != null) {
            adapter.bindHome(home);
        }
    }

    private void loadCachedHome() {
        // The same preferences file and key hold the body that requestHome caches; a missing entry
        // gives an empty default, so nothing is bound.
        preferences = getContext().getSharedPreferences("sps_dzj_home", Context.MODE_PRIVATE);
        String body = preferences.getString("sps_dzj_home", "");
        if (!TextUtils.isEmpty(body)) {
            applyHomeJson(body);
        }
    }

    private void requestHome() {
        // On success the raw body is cached first and then bound, so the next cold start shows
        // this response straight away; a failed response keeps the old cache and the current
        // display.
        AppApi.homeCenter(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.isSuccess()) {
                    String body = apiResponse.getData();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("sps_dzj_home", body);
                    // commit() writes synchronously on the calling thread.
                    editor.commit();
                    applyHomeJson(body);
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets the icons only while audio is playing, then releases the player in any state, and
     * removes pending load messages so no cache or network load starts after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (adapter.firstPlayIcon != null) {
                adapter.firstPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
            }
            if (adapter.secondPlayIcon != null) {
                adapter.secondPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
            }
            if (adapter.thirdPlayIcon != null) {
                adapter.thirdPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
            }
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @Override
    public void onItemClick(int position) {
        // A null case means the click is ignored.
        CaseBean caseBean = adapter.getCase(position);
        if (caseBean != null) {
            Intent intent = new Intent();
            // Passes id, title, cover picture and content under key_a to key_d for the case
            // screen.
            intent.putExtra("key_a", caseBean.getId());
            intent.putExtra("key_b", caseBean.getTitle());
            intent.putExtra("key_c", caseBean.getCover_pic());
            intent.putExtra("key_d", caseBean.getContent());
            openActivityWithIntent(CaseInfoActivity.class, intent);
        }
    }

    @Override
    public void onItemClick(View view,int position) {
        // Only views tagged with an Advertisement respond; an empty skip url is ignored, and
        // otherwise WebActivity gets the url as key_a and the title as key_b.
        Object tag = view.getTag();
        if(tag instanceof Advertisement) {
            Advertisement advertisement = (Advertisement)tag;
            String title = advertisement.getTitle_name();
            String skipUrl = advertisement.getSkip_url();
            if(!TextUtils.isEmpty(skipUrl)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("key_a", skipUrl);
                intent.putExtra("key_b", title);
                startActivity(intent);
            }

        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returns false, so long clicks are not consumed.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Runs when a track finishes and after an error that onError did not handle; resets the
        // player and all three icons to idle so the next tap on any item starts fresh.
        mediaPlayer.reset();
        if (adapter.firstPlayIcon != null) {
            adapter.firstPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
        }
        if (adapter.secondPlayIcon != null) {
            adapter.secondPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
        }
        if (adapter.thirdPlayIcon != null) {
            adapter.thirdPlayIcon.setImageResource(R.mipmap.content_ttjt_bf);
        }
    }
}
