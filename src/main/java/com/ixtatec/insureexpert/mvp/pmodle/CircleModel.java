package com.ixtatec.insureexpert.mvp.pmodle;

import android.os.Handler;
import android.os.Looper;

import com.ixtatec.insureexpert.listener.IDataRequestListener;

/**
 * <p/>
 * 车险圈 model. Likes, comments and deletions are kept only in the list the screen shows: each call
 * reports success to its listener on the main thread, after the current one, as a request would.
 */
public class CircleModel {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void deleteCircle(IDataRequestListener listener) {
        reportSuccess(listener);
    }

    public void addFavort(IDataRequestListener listener) {
        reportSuccess(listener);
    }

    public void deleteFavort(IDataRequestListener listener) {
        reportSuccess(listener);
    }

    public void addComment(IDataRequestListener listener) {
        reportSuccess(listener);
    }

    public void deleteComment(IDataRequestListener listener) {
        reportSuccess(listener);
    }

    private void reportSuccess(final IDataRequestListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.loadSuccess(null);
            }
        });
    }
}
