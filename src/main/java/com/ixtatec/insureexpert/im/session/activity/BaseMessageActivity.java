package com.ixtatec.insureexpert.im.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.im.session.fragment.MessageFragment;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 消息收发界面的基类：放入 fragment() 给出的消息 fragment，并管理工具栏。
 * The chat partner's account arrives in the "account" extra.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {

    protected String sessionId;

    private Toolbar toolbar;

    private MessageFragment messageFragment;

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    /**
     * Runs right after the content view is set, before sessionId is read.
     */
    protected abstract void initToolBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        parseIntent();
    }

    /**
     * A chat reopened on top of itself (SINGLE_TOP) takes the new intent and rebuilds its message
     * fragment for the new session.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
    }

    private void parseIntent() {
        sessionId = getIntent().getStringExtra("account");
        messageFragment = fragment();
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragment.getContainerId(), messageFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Uses the toolbar with id toolbarId for the title in options; its back arrow closes the
     * screen.
     */
    protected void setToolBar(int toolbarId, ToolBarOptions options) {
        toolbar = (Toolbar) findViewById(toolbarId);
        // Through setTitle, so the title also survives onPostCreate, which shows getTitle() again.
        setTitle(options.titleString);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void setSubTitle(String subTitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    /**
     * setTitle ends here, so a title set later (the contact's name) shows on the toolbar too.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Results of activities that input-panel actions start (the file browser) come back to this
     * activity; the message fragment hands them to the action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
