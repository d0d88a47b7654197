/*
 * Base for the app's fragments: it reads the default display's pixel size and density, gets the
 * App instance once the activity exists, owns one lazily created ProgressDialog, and starts
 * activities, optionally only after UserManager's login check.
 */
package com.ixtatec.insureexpert.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.activity.LoginActivity;
import com.ixtatec.insureexpert.tools.UserManager;

public class BaseFragment extends Fragment {

    protected final int requestCodeBase = 10000;
    /**
     * Width, height and density stay 0 until initScreenMetrics runs; onActivityCreated checks
     * screenWidth to retry.
     */
    protected int screenWidth;
    protected int screenHeight;
    protected float screenDensity;
    /**
     * Assigned in onActivityCreated, so it is null before that callback.
     */
    public App app;

    /**
     * Created on first show and reused afterwards; hideProgress only dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs getActivity() to be non-null at this point; if screenWidth is still 0 afterwards,
        // onActivityCreated reads the metrics again.
        initScreenMetrics();
    }

    private void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    /**
     * When the user is not logged in, this opens LoginActivity and drops the runnable instead of
     * running it later; with a logged-in user, a null runnable does nothing.
     */
    public void runIfLoggedIn(Runnable runnable) {
        boolean loggedIn = UserManager.isLoggedIn();
        if (!loggedIn) {
            openActivity(LoginActivity.class);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        app = (App) getActivity().getApplication();
        if (screenWidth == 0) {
            initScreenMetrics();
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("处理中...");
    }

    /**
     * On first use this builds the dialog with the fixed default message, and it skips show() if
     * the dialog is already visible.
     */
    public void showProgress() {
        if (progressDialog == null) {
            initProgressDialog();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A dialog first created here gets no default message, and the replaced message stays in place
     * for later showProgress calls.
     */
    public void showProgressWithMessage(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void openActivity(Class cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Reuses the caller's intent, so its extras are kept and only the target class is set.
     */
    public void openActivityWithIntent(Class cls, Intent intent) {
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

}
