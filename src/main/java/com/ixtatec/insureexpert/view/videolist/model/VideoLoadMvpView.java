package com.ixtatec.insureexpert.view.videolist.model;

import android.media.MediaPlayer;

import com.ixtatec.insureexpert.view.videolist.view.TextureVideoView;

/**
 * Callbacks of a list row that plays a video, from loading the file to playback.
 */
public interface VideoLoadMvpView {

    TextureVideoView getVideoView();

    void videoBeginning();

    void videoStopped();

    void videoPrepared(MediaPlayer mediaPlayer);

    void videoResourceReady(String localPath);
}
