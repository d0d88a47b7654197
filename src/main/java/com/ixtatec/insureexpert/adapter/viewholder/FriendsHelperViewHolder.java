/*
 * Base holder for friends-helper rows. Each subclass supplies a body layout for a shared ViewStub,
 * and the constructor inflates it before it looks up the common header, content and forward views.
 * Each holder creates its own popup window. The video callbacks are empty defaults, and
 * getVideoView returns null here.
 */
package com.ixtatec.insureexpert.adapter.viewholder;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.ExpandTextView;
import com.ixtatec.insureexpert.view.SnsPopupWindow;
import com.ixtatec.insureexpert.view.videolist.model.VideoLoadMvpView;
import com.ixtatec.insureexpert.view.videolist.view.TextureVideoView;

public abstract class FriendsHelperViewHolder extends RecyclerView.ViewHolder implements VideoLoadMvpView {

    public int viewType;
    public SnsPopupWindow popupWindow;
    public ImageView headIv;
    public TextView nameTv;
    public ExpandTextView contentTv;
    public TextView targetTv;
    public TextView forwardTv;
    public Button forwardBtn;

    public FriendsHelperViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        ViewStub stub = (ViewStub)itemView.findViewById(R.id.viewStub);
        // This runs the subclass override before the subclass constructor body and its field
        // initializers. A subclass field declared with an initializer would overwrite what
        // inflateBody set, so the subclass view fields carry none.
        this.inflateBody(viewType, stub);

        this.headIv = (ImageView)itemView.findViewById(R.id.headIv);
        this.nameTv = (TextView)itemView.findViewById(R.id.nameTv);
        this.contentTv = (ExpandTextView)itemView.findViewById(R.id.contentTv);
        this.targetTv = (TextView)itemView.findViewById(R.id.targetTV);
        this.forwardTv = (TextView)itemView.findViewById(R.id.forwardTv);
        this.forwardBtn = (Button) itemView.findViewById(R.id.akeyforwardBtn);

        this.popupWindow = new SnsPopupWindow(itemView.getContext());
    }


    @Override
    public void videoBeginning() {

    }

    @Override
    public void videoStopped() {

    }

    @Override
    public void videoPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void videoResourceReady(String localPath) {

    }

    @Override
    public TextureVideoView getVideoView() {
        return null;
    }

    /**
     * Called once per holder; a ViewStub can be inflated only once, because it removes itself from
     * its parent.
     */
    public  abstract void inflateBody(int viewType, ViewStub viewStub);


}
