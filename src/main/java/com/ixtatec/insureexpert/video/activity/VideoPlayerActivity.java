/*
 * Plays one video URL with a MediaController. onCreate rejects an empty URL, initView wires the
 * listeners, and initData sets the URI, after which onPrepared starts playback and reports one
 * view through countView. The viewCounted flag and the item id guard that report; onPause pauses
 * and onDestroy stops the player.
 */
package com.ixtatec.insureexpert.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 视频播放（课程视频、直播回放）。The calling screen has already applied the play rules, so
 * playPurview is only carried along. The first playback that starts counts one view of the item.
 */
public class VideoPlayerActivity extends BaseActivity {

    private VideoView videoView;
    private String videoUrl;
    private int itemId;
    private boolean viewCounted = false;

    public static void startActivity(Context context, String url, int playPurview, int id) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("key_a", url);
        intent.putExtra("key_b", playPurview);
        intent.putExtra("key_c", id);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start the screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(noTitleLayout);
        setContentView(R.layout.activity_video_player);
        videoUrl = getIntent().getStringExtra("key_a");
        // A missing key_c gives 0, which countView treats as no item.
        itemId = getIntent().getIntExtra("key_c", 0);
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show("播放地址无效");
            finish();
            // Returning skips initView, so videoView stays null; onPause and onDestroy check for
            // that.
            return;
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        videoView = (VideoView) findView(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only once prepared; setVideoURI alone does not play.
                videoView.start();
                countView();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show("视频无法播放");
                // Returning true keeps MediaPlayer from showing its own error dialog and from
                // calling a completion listener.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    /**
     * Once per screen, and only for a real item id.
     */
    private void countView() {
        // A later onPrepared finds the flag set and sends nothing.
        if (viewCounted || itemId <= 0) {
            return;
        }
        // The flag is set before the request, so the view counts once even if that request fails.
        viewCounted = true;
        AppApi.addVideoViewCount(itemId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isPlaying keeps pause from being called on a player that is stopped or not yet prepared.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
