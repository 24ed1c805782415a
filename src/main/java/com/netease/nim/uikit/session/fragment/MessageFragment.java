/*
 * Runs a one-to-one chat screen. Once the view exists, it reads the peer account, wires the title,
 * buttons and action bar, registers for incoming messages and loads stored history into the items
 * list that the adapter renders. Incoming messages and messages sent here are appended to that
 * list after a duplicate check, and each change scrolls to the end. While the screen is resumed,
 * the SDK is told this peer is the chatting account; onPause clears it. After a text, picture or
 * audio message is sent, chargeMessage asks RechargeHelper whether this pair pays before charging.
 */
package com.netease.nim.uikit.session.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.RechargeHelper;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.common.util.ChatUtils;
import com.netease.nim.uikit.popuwindow.MessageItemLongClickPopuwindow;
import com.netease.nim.uikit.popuwindow.MoreActivePopuWindow;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.viewholder.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one chat: history and new messages of the account given in the arguments
 * ("account"), the text input, and the input-panel actions (calls, gift) that NimUIKit's actions
 * provider builds. Text and picture messages to a paid peer are charged per message
 * (RechargeHelper.sendMessageKF).
 */
public class MessageFragment extends Fragment implements BaseAction.Container, MsgAdapter.ViewHolderEventListener {
    /**
     * Message count requested from the SDK history query; this screen loads nothing beyond it.
     */
    private static final int HISTORY_LIMIT = 100;

    private String account;
    /**
     * Fixed to P2P. History, sending and the incoming-message filter all use this type.
     */
    private final SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    /**
     * The adapter's backing list, shared by reference. Every change must be followed by refresh
     * for the list view to show it.
     */
    final List<IMMessage> items = new ArrayList<>();
    private MsgAdapter adapter;
    private ListView listView;
    private EditText editText;
    private List<BaseAction> actions = new ArrayList<>();
    /**
     * One helper for the whole screen; chargeMessage replaces its result listener before each
     * charge.
     */
    private final RechargeHelper rechargeHelper = new RechargeHelper();

    /**
     * Kept in a field because the same instance must be passed again to unregister in onDestroy.
     */
    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            onIncomingMessages(messages);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_message_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Null when there are no arguments. The title then comes from getUserDisplayName(null),
        // which returns null.
        account = getArguments() != null ? getArguments().getString("account") : null;
        View root = getView();
        ((TextView) root.findViewById(R.id.message_title)).setText(NimUserInfoCache.getInstance().getUserDisplayName(account));
        root.findViewById(R.id.message_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        root.findViewById(R.id.message_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        listView = (ListView) root.findViewById(R.id.message_list_view);
        // The adapter reads items directly, so later appends show after notifyDataSetChanged
        // without rebuilding the adapter.
        adapter = new MsgAdapter(getActivity(), items, this);
        listView.setAdapter(adapter);
        editText = (EditText) root.findViewById(R.id.message_edit_text);
        root.findViewById(R.id.message_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });
        initActions((LinearLayout) root.findViewById(R.id.message_actions_bar));
        // Registered after the list and adapter exist, because an event calls refresh on them.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        loadHistory();
    }

    private void initActions(LinearLayout bar) {
        // Each action gets this fragment as its container before its button exists, so onClick can
        // always reach the screen.
        actions = NimUIKit.createActions();
        for (final BaseAction action : actions) {
            action.setContainer(this);
            Button button = new Button(getActivity());
            // setText with an int reads it as a string resource id; the icon is placed above the
            // label.
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            // Width 0 with weight 1 splits the bar evenly among the actions.
            bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void loadHistory() {
        // Offset 0, at most HISTORY_LIMIT messages of this peer.
        NIMClient.getService(MsgService.class).queryMessageList(account, sessionType, 0, HISTORY_LIMIT)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> history) {
                        if (history != null) {
                            // Replaces rather than merges: anything already in items is dropped
                            // unless the history contains it too.
                            items.clear();
                            items.addAll(history);
                            refresh();
                        }
                    }

                    // On failure or exception, the list stays as it is and the user sees no
                    // message.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume and cleared in onPause, so the SDK sees this peer as the chatting
        // account only while the screen is in the foreground.
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated, so no further events reach this destroyed
        // fragment.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every action receives every result; nothing is filtered by request code here.
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }

    void onIncomingMessages(List<IMMessage> messages) {
        boolean changed = false;
        for (IMMessage m : messages) {
            // Keeps only P2P messages from this peer. contains compares with isTheSame, so a
            // message already on screen, such as one sent here, is not added twice.
            if (m.getSessionType() == sessionType && TextUtils.equals(m.getSessionId(), account) && !contains(m)) {
                items.add(m);
                changed = true;
            }
        }
        // One refresh per batch, and none when no message matched.
        if (changed) {
            refresh();
        }
    }

    private boolean contains(IMMessage m) {
        // Linear scan, so each check takes time proportional to the list size.
        for (IMMessage i : items) {
            if (i.isTheSame(m)) {
                return true;
            }
        }
        return false;
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            // Scrolls to the last row, which is the newest because messages are appended.
            listView.setSelection(items.size() - 1);
        }
    }

    void onSendClicked() {
        // Trimmed, so whitespace-only input counts as empty.
        String text = editText.getText().toString().trim();
        // When canChat refuses, the method returns and the typed text stays in the box.
        if (TextUtils.isEmpty(text) || !ChatUtils.canChat(getActivity(), account)) {
            return;
        }
        sendMessage(MessageBuilder.createTextMessage(account, sessionType, text));
        // Cleared only after a message has been handed to sendMessage.
        editText.setText("");
    }

    // ---- BaseAction.Container ----

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The message is shown right away, without waiting for the SDK to report the outcome.
        if (!contains(message)) {
            items.add(message);
        }
        refresh();
        // Charging comes after the message is shown and sent; a failed charge does not remove the
        // message.
        chargeMessage(message);
    }

    /** Text and pictures cost "words", audio "voice", when the peer charges for chat. */
    private void chargeMessage(IMMessage message) {
        // Without cached peer data, no message is charged.
        if (ToUserCache.getInstance().getBean() == null || ToUserCache.getInstance().getBean().getTo() == null) {
            return;
        }
        // Compared by numeric value. Types other than text, image and audio are never charged.
        int type = message.getMsgType().getValue();
        if (type != MsgTypeEnum.text.getValue() && type != MsgTypeEnum.image.getValue()
                && type != MsgTypeEnum.audio.getValue()) {
            return;
        }
        // needKF decides, from the user's sex label and the peer's sex, whether this pair pays for
        // messages.
        if (rechargeHelper.needKF(ToUserCache.getInstance().getBean().getSexLabel(),
                ToUserCache.getInstance().getBean().getTo().getSex())) {
            // Replaced on every charge. It shows only failures, and only while the fragment is
            // attached to an activity.
            rechargeHelper.setRechargeResultListener(new RechargeHelper.RechargeResultListener() {
                @Override
                public void result(int cat, HttpBaseResponse response) {
                    if (cat == RechargeHelper.RECHARGE_RESULT_FAILED && response != null && getActivity() != null) {
                        AppUtils.showToast(getActivity(), response.getMsg());
                    }
                }
            });
            // getCatergory maps the message type to the charge category sent with the request.
            rechargeHelper.sendMessageKF(account, type, RechargeHelper.getCatergory(type));
        }
    }

    // ---- rows ----

    @Override
    public void onGiftItemClick(int giftId, int count) {
        // A tapped gift bubble has nothing more to show than the bubble itself.
    }

    @Override
    public boolean onMessageLongClick(final IMMessage message) {
        final MessageItemLongClickPopuwindow popup = new MessageItemLongClickPopuwindow(getActivity());
        popup.setOnMessagePopuClickListener(new MessageItemLongClickPopuwindow.OnMessagePopuClickListener() {
            @Override
            public void click(int index) {
                if (index == MessageItemLongClickPopuwindow.ITEM_COPY) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies getContent, which for a text message is its text.
                    cm.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
                } else if (index == MessageItemLongClickPopuwindow.ITEM_DELETE) {
                    // Deleted from local history as well as from the list, so it does not come
                    // back on the next history load.
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    items.remove(message);
                    refresh();
                }
                popup.dismiss();
            }
        });
        popup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        // Returning true consumes the long click.
        return true;
    }

    private void showMoreMenu() {
        final MoreActivePopuWindow popup = new MoreActivePopuWindow(getActivity());
        popup.setOnMoreItemClickListener(new MoreActivePopuWindow.OnMoreItemClickListener() {
            @Override
            public void click(int index) {
                if (index == MoreActivePopuWindow.PULL_BACK) {
                    // The screen stays open; only the SDK blacklist and the cached chat state
                    // change.
                    NIMClient.getService(FriendService.class).addToBlackList(account);
                    ToUserCache.getInstance().setChatState(-1);
                } else if (index == MoreActivePopuWindow.CLEAR_CHAT_HISTORY) {
                    // Clears local history and the on-screen list together, so the next load shows
                    // nothing.
                    NIMClient.getService(MsgService.class).clearChattingHistory(account, sessionType);
                    items.clear();
                    refresh();
                } else if (index == MoreActivePopuWindow.HOME_PAGE) {
                    Intent intent = new Intent();
                    // The profile screen is named by a class-name string, so a renamed activity
                    // fails only at runtime.
                    intent.setClassName(getActivity(), "com.zenroro.club.my.activity.UserInfoActivity");
                    // The profile screen takes the uid as an Integer extra, so this needs a
                    // numeric account; Integer.valueOf throws on any other text.
                    intent.putExtra("touid", Integer.valueOf(account));
                    startActivity(intent);
                }
                popup.dismiss();
            }
        });
        popup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after a refresh.
     */
    public List<IMMessage> getItems() {
        return items;
    }
}
