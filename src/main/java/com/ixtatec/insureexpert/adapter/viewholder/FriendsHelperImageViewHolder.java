/*
 * Friends-helper row whose body is a multi-image view. It passes view type 2 to the base class,
 * whose constructor calls inflateBody to fill the stub.
 */
package com.ixtatec.insureexpert.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.MultiImageView;

public class FriendsHelperImageViewHolder extends FriendsHelperViewHolder {

    public MultiImageView imageView;

    public FriendsHelperImageViewHolder(View itemView) {
        super(itemView, 2);
    }

    @Override
    public void inflateBody(int viewType, ViewStub viewStub) {
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View view = viewStub.inflate();
            // If the inflated layout lacks multiImagView, imageView stays null and callers must
            // check it before use.
            MultiImageView multiImageView = (MultiImageView) view.findViewById(R.id.multiImagView);
            if(multiImageView!=null){
                this.imageView = multiImageView;
            }
        }else{
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}
