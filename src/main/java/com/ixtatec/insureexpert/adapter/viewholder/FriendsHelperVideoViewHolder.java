/*
 * Friends-helper row with a video body, view type 3. inflateBody is called from the base
 * constructor; it replaces the stub with the video layout and keeps its video view.
 */
package com.ixtatec.insureexpert.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.CircleVideoView;

public class FriendsHelperVideoViewHolder extends FriendsHelperViewHolder {

    public CircleVideoView videoView;

    public FriendsHelperVideoViewHolder(View itemView) {
        super(itemView, 3);
    }

    @Override
    public void inflateBody(int viewType, ViewStub viewStub) {
        // A null stub means the row layout lacks viewStub, and construction then fails with an
        // exception.
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.viewstub_videobody);
            View view = viewStub.inflate();
            CircleVideoView videoView = (CircleVideoView) view.findViewById(R.id.videoView);
            if(videoView!=null){
                this.videoView = videoView;
            }
        }else{
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}
