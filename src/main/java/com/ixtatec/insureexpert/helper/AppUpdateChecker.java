/*
 * Checks the server for a newer app version and either hands the result to a caller or shows an
 * update dialog or a toast itself. Each public entry point funnels into checkUpdateInternal, which
 * fetches the version details once, caches the JSON in versionInfo for this instance, and reuses
 * it on later calls. When no callback is given, handleVersionInfo reads the flags and shows the
 * dialog. The dialog's confirm action opens the download link through a view intent.
 */
package com.ixtatec.insureexpert.helper;

import android.content.Intent;
import android.net.Uri;

import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.dialog.NewVersionDialog;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class AppUpdateChecker {
    private BaseActivity activity;
    private NewVersionDialog dialog;
    /**
     * Stays null until a successful response, so a failed request leaves nothing cached and the
     * next call asks the server again.
     */
    private JSONObject versionInfo;

    public interface UpdateCallback {
        void onResult(JSONObject versionInfo);
    }

    public AppUpdateChecker(BaseActivity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        checkUpdateWithCallback(null);
    }

    public void checkUpdateSilently(boolean silently) {
        checkUpdateInternal(null, silently);
    }

    public void checkUpdateWithCallback(UpdateCallback callback) {
        checkUpdateInternal(callback, false);
    }

    public void checkUpdateInternal(final UpdateCallback callback, final boolean silently) {
        // A cached result skips the network call entirely, so the dialog or callback runs
        // synchronously here.
        if (versionInfo != null) {
            if (callback == null) {
                handleVersionInfo(versionInfo, silently);
            } else {
                callback.onResult(versionInfo);
            }
        } else {
            AppApi.detailsVersion(new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // On a failed response nothing happens: no callback, no dialog and no toast.
                    if (response.isSuccess()) {
                        versionInfo = response.getJsonObject();
                        if (callback == null) {
                            handleVersionInfo(versionInfo, silently);
                        } else {
                            callback.onResult(versionInfo);
                        }
                    }
                }
            });
        }
    }

    private void handleVersionInfo(JSONObject jsonObject, boolean silently) {
        final String downloadUrl;
        final String newsText;
        // optInt yields 0 when the key is missing, so an absent flag counts as no update; only the
        // value 1 opens the dialog.
        final int hasNewVersion = jsonObject.optInt("new_version");
        if (hasNewVersion == 1) {
            int isForced = jsonObject.optInt("is_forced"); // 1 强制更新
            newsText = jsonObject.optString("title");
            final String versionInfo = jsonObject.optString("subContent");
            downloadUrl = jsonObject.optString("download_link");
            showUpdateDialog(newsText, versionInfo, isForced, downloadUrl);

        }
        else if (!silently) {
            ToastUtils.show("没有发现新版本");
        }
    }

    private void showUpdateDialog(String newsText, String versionInfo, int isForced, final String downloadUrl) {
        // The dialog is built on the first call and reused afterwards, so its text, listener and
        // forced setting come from that first build.
        if (dialog == null) {
            dialog = new NewVersionDialog(activity, newsText, versionInfo);
            dialog.setOnSureclickListenner(new Runnable() {
                @Override
                public void run() {
                    openDownloadUrl(downloadUrl);
                }
            });
            // A forced update (is_forced == 1) makes the dialog non-cancelable and hides its
            // cancel button.
            if (isForced == 1) {
                dialog.setCancelable(false);
                dialog.hideCancel();
            }
        }
        dialog.show();
    }

    private void openDownloadUrl(String downloadUrl) {
        // If no installed app can handle the link, starting the activity throws, and the catch
        // turns that into a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadUrl));
            activity.startActivity(intent);
        }
        catch (Exception ex) {
            ToastUtils.show("新版本下载失败");
        }
    }
}
