/*
 * Adds a file item to the chat input panel. Clicking it opens the file browser for a result; the
 * chosen path comes back, is wrapped in a file message for this action's account and session type,
 * and is sent.
 */
package com.ixtatec.insureexpert.im.session.action;

import android.content.Intent;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.im.file.browser.FileBrowserActivity;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 文件
 * <p/>
 */

public class FileAction extends BaseAction {

    public FileAction() {
        // Icon selector and label resource this action shows in the input panel.
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            // The browser hands back the chosen path under the EXTRA_DATA_PATH key, and the file's
            // own name becomes the message's display name.
            String file = data.getStringExtra("EXTRA_DATA_PATH");  // 文件路径
            File f = new File(file);
            IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), f, f.getName());
            sendMessage(message);
        }
    }
}
