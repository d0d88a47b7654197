/*
 * Runs one chat screen: a plain-text message list, a text input with a send button, and a row of
 * buttons for input-panel actions. onActivityCreated reads the session and order extras from the
 * arguments, wires the actions, loads up to 100 stored messages and registers SDK observers;
 * onDestroy unregisters them. The shared messages list is the single source for the adapter: the
 * history query prepends to it, sent-message status events and incoming messages append to it, and
 * refreshList rebuilds every row from it. Outgoing text carries the order extras as its remote
 * extension.
 */
package com.ixtatec.insureexpert.im.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.im.InsureExpertCache;
import com.ixtatec.insureexpert.im.session.SessionHelper;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天消息列表与输入框。参数由聊天界面传入："account" 对方帐号，"type" 会话类型，
 * "params" 订单扩展字段（随每条消息发出），"customization" 会话定制（缺省用 SessionHelper 的单聊定制）。
 */
public class MessageFragment extends Fragment {

    /**
     * How many stored messages the chat shows when it opens.
     */
    private static final int LOAD_MESSAGE_COUNT = 100;

    /**
     * Id of the view the host activity places this fragment in; whoever creates the fragment must
     * set it before the fragment is added.
     */
    private int containerId;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private HashMap<String, Object> params;
    /**
     * Stays an empty list when neither the arguments nor SessionHelper supply a customization with
     * actions.
     */
    private List<BaseAction> actions = new ArrayList<>();

    private ListView messageListView;
    private EditText inputEditText;
    private ArrayAdapter<String> adapter;
    /**
     * IMMessage objects in display order; the adapter holds one string per entry, in the same
     * order.
     */
    private final List<IMMessage> messages = new ArrayList<>();

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        messageListView = (ListView) view.findViewById(R.id.message_list);
        inputEditText = (EditText) view.findViewById(R.id.message_input_et);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        messageListView.setAdapter(adapter);
        view.findViewById(R.id.message_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initActions and loadMessages, which both need sessionId and sessionType.
        parseArguments();
        // getView() is non-null here because onCreateView has already returned the inflated view.
        initActions((LinearLayout) getView().findViewById(R.id.message_actions_layout));
        loadMessages();
        // Registration with true here and removal with false in onDestroy must stay paired, or the
        // SDK keeps calling into a destroyed fragment.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(sentMessageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(sentMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
    }

    private void parseArguments() {
        Bundle arguments = getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        params = (HashMap<String, Object>) arguments.getSerializable("params");
        SessionCustomization customization = (SessionCustomization) arguments.getSerializable("customization");
        // Falls back to the P2P customization, which is null until SessionHelper.init has run;
        // actions then stays empty.
        if (customization == null) {
            customization = SessionHelper.getP2pCustomization();
        }
        if (customization != null && customization.actions != null) {
            actions = customization.actions;
        }
    }

    /**
     * One button per input-panel action, under the input box. Each action learns this chat and
     * its own index, which makeRequestCode folds into its request codes.
     */
    private void initActions(LinearLayout actionsLayout) {
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            // This index is what onActivityResult later reads back out of a request code.
            action.setIndex(i);
            action.setContainer(getActivity(), sessionId, sessionType);
            Button button = new Button(getActivity());
            button.setText(action.getTitleId());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionsLayout.addView(button);
        }
        // The row is hidden when there are no actions.
        actionsLayout.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The stored messages of this chat up to now, oldest first.
     */
    private void loadMessages() {
        // An empty message at the current time, used only as the starting point for a backwards
        // query.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        if (result != null) {
                            // Messages sent before the query answered stay after the stored ones.
                            List<IMMessage> stored = new ArrayList<>(result);
                            // Drops stored messages already in the list, such as one a status
                            // event added while the query was pending; with messages [S] and
                            // result [A, B, S], stored becomes [A, B] and the list [A, B, S].
                            stored.removeAll(messages);
                            messages.addAll(0, stored);
                            refreshList();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.debug("读取聊天记录失败: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.printThrowable(exception);
                    }
                });
    }

    /**
     * Whitespace-only input is ignored, but the text is sent untrimmed. The message is not added
     * to the list here; it appears when sentMessageObserver sees its status change.
     */
    private void sendText() {
        String text = inputEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        // The order extras ride along as the remote extension, which DZJPushContentProvider turns
        // into the push payload.
        if (params != null) {
            message.setRemoteExtension(params);
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The input is cleared right after the send call, without waiting for the result.
        inputEditText.setText("");
    }

    /**
     * Only RESULT_OK results are handed on, to the action whose index is in the request code,
     * with the action's own request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes carry index + 1 above the low 8 bits and the action's own code in the low
        // 8; 517 (0x205) gives index (517 >> 8) - 1 = 1 and own code 517 & 0xff = 5, while any
        // code below 256 gives index -1 and is dropped.
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    /**
     * Every message of this chat shows once it is sent, whether from the input box or from an
     * action.
     */
    private Observer<IMMessage> sentMessageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // A message can report several status changes, so the contains check keeps later
            // events from adding it again.
            if (TextUtils.equals(message.getSessionId(), sessionId) && message.getSessionType() == sessionType
                    && !messages.contains(message)) {
                messages.add(message);
                refreshList();
            }
        }
    };

    /**
     * Messages for other chats are ignored; those of this chat are appended in delivery order
     * without a duplicate check, and the list is rebuilt once per batch.
     */
    private Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> incoming) {
            boolean changed = false;
            for (IMMessage message : incoming) {
                if (TextUtils.equals(message.getSessionId(), sessionId) && message.getSessionType() == sessionType) {
                    messages.add(message);
                    changed = true;
                }
            }
            if (changed) {
                refreshList();
            }
        }
    };

    private void refreshList() {
        // Guards against events that arrive before onCreateView has built the adapter.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (IMMessage message : messages) {
            adapter.add(describe(message));
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message at the bottom.
        messageListView.setSelection(adapter.getCount() - 1);
    }

    /**
     * "我: text" for own messages, "nick: text" for the other side; files show their name. The
     * message history shows its lines the same way.
     */
    public static String describe(IMMessage message) {
        String from;
        // Own messages are found by comparing the sender with the account held in
        // InsureExpertCache.
        if (TextUtils.equals(message.getFromAccount(), InsureExpertCache.getAccount())) {
            from = "我";
        } else if (!TextUtils.isEmpty(message.getFromNick())) {
            from = message.getFromNick();
        } else {
            from = message.getFromAccount();
        }
        String content;
        // A file message shows its display name instead of its content, e.g. "我: [文件] a.pdf".
        if (message.getAttachment() instanceof FileAttachment) {
            content = "[文件] " + ((FileAttachment) message.getAttachment()).getDisplayName();
        } else {
            // Null content becomes an empty string, so the line still reads "nick: ".
            content = message.getContent() == null ? "" : message.getContent();
        }
        return from + ": " + content;
    }
}
