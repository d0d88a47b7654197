/*
 * Friends-helper row with a link body, built as view type 1. The base constructor calls
 * inflateBody, which swaps the stub for the link layout and keeps references to its views.
 */
package com.ixtatec.insureexpert.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;

public class FriendsHelperURLViewHolder extends FriendsHelperViewHolder {

    public LinearLayout bodyLayout;
    public ImageView urlImageView;
    public TextView urlContentTv;

    public FriendsHelperURLViewHolder(View itemView) {
        super(itemView, 1);
    }

    @Override
    public void inflateBody(int viewType, ViewStub viewStub) {
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.viewstub_urlbody);
            View view = viewStub.inflate();
            LinearLayout bodyView = (LinearLayout) view.findViewById(R.id.urlBody);
            // The image and text views are looked up only when the urlBody container is found;
            // otherwise all three fields stay null.
            if(bodyView!=null){
                this.bodyLayout = bodyView;
                this.urlImageView = (ImageView)view.findViewById(R.id.urlImageIv);
                this.urlContentTv = (TextView)view.findViewById(R.id.urlContentTv);
            }
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}
