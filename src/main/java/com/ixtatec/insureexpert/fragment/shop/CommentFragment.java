/*
 * Shows the goods comment screen by inflating its layout; the fragment holds no data and loads
 * nothing itself.
 */
package com.ixtatec.insureexpert.fragment.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;

/**
 * 货品评价
 */
public class CommentFragment extends Fragment {

    private static CommentFragment instance = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_goods_comment, container, false);

        return mView;
    }
}
