/*
 * Shows a read-only, plain-text list of the local messages stored for one account and session
 * type. start packs the account, display name and session type into the intent, and onCreate reads
 * them back, sets the title, builds the list and runs one query backwards from the current time.
 * Each message becomes a line through MessageFragment.describe, and the empty-state text shows
 * when nothing comes back or the query fails.
 */
package com.ixtatec.insureexpert.im.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.im.session.fragment.MessageFragment;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录：只读地列出与某个帐号的全部本地消息，最早的在前。
 */
public class MessageHistoryActivity extends BaseActivity {

    /**
     * Upper bound of messages read for the history.
     */
    private static final int MAX_MESSAGE_COUNT = 1000;

    private String account;
    private SessionTypeEnum sessionType;
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    /**
     * The extras "account", "name" and "type" must match the keys onCreate reads; the session type
     * travels as a Serializable.
     */
    public static void start(Context context, String account, String name, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("name", name);
        intent.putExtra("type", sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_history);
        account = getIntent().getStringExtra("account");
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        String name = getIntent().getStringExtra("name");
        // With no name the title is just "聊天记录"; a name "A" gives "A的聊天记录".
        setTitleText(TextUtils.isEmpty(name) ? "聊天记录" : name + "的聊天记录");
        // initView must run before initData, because the query callback fills adapter and
        // emptyView.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ListView listView = (ListView) findView(R.id.history_list);
        emptyView = (TextView) findView(R.id.history_empty_tv);
        // The list starts empty; onSuccess clears and refills it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // An empty message stamped with the current time, used only as the starting point for a
        // query towards older messages.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType, System.currentTimeMillis());
        // Reads at most MAX_MESSAGE_COUNT messages older than now; the final true asks for
        // ascending time order, so the earliest message comes first.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, MAX_MESSAGE_COUNT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        // Cleared first so a repeated callback cannot double the lines.
                        adapter.clear();
                        if (result != null) {
                            for (IMMessage message : result) {
                                adapter.add(MessageFragment.describe(message));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // A null or empty result leaves zero rows, which shows the empty-state
                        // text.
                        emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.debug("读取聊天记录失败: " + code);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.printThrowable(exception);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
