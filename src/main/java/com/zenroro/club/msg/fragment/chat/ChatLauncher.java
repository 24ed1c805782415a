/*
 * Wires the chat UI together at start-up and opens one-to-one chats. init() registers the custom
 * attachment parser, binds each attachment class to its item view holder, and supplies the
 * input-panel actions. start() first resets ToUserCache for the new peer, then opens
 * SessionP2pActivity with the account. The room data request runs asynchronously, so the chat
 * screen may start before its reply arrives.
 */
package com.zenroro.club.msg.fragment.chat;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.bean.EnergyQMDResponse;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.msg.fragment.action.AVChatAction;
import com.zenroro.club.msg.fragment.action.GiftAction;
import com.zenroro.club.msg.fragment.activity.SessionP2pActivity;
import com.zenroro.club.msg.fragment.attachment.AttachmentParser;
import com.zenroro.club.msg.fragment.attachment.GiftAttachment;
import com.zenroro.club.msg.fragment.attachment.RawAttachment;
import com.zenroro.club.msg.fragment.attachment.UserAttachment;
import com.zenroro.club.msg.fragment.session.viewholder.AVChatViewHolder;
import com.zenroro.club.msg.fragment.session.viewholder.CustomTextViewHolder;
import com.zenroro.club.msg.fragment.session.viewholder.FileViewHolder;
import com.zenroro.club.msg.fragment.session.viewholder.GiftViewHolder;
import com.zenroro.club.msg.fragment.session.viewholder.InfoViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens one-to-one chats. init() joins the chat pieces at app start: the custom attachment
 * parser, the message item view holders and the input-panel actions. Opening a chat sets the
 * chat peer in ToUserCache (peer uid, chat state) and refreshes the peer's room data
 * (/im/msg/imroom: balance, levels, prices) that gifts, calls and charges read.
 */
public class ChatLauncher {
    public static void init() {
        // Has to run before chats open, so that custom attachments are parsed and shown by the
        // holders below.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new AttachmentParser());
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, GiftViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(UserAttachment.class, InfoViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(RawAttachment.class, CustomTextViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, AVChatViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, FileViewHolder.class);
        // The provider builds a fresh list each time it is asked, in this order: audio call, video
        // call, gift.
        NimUIKit.setActionsProvider(new NimUIKit.ActionsProvider() {
            @Override
            public List<BaseAction> createActions() {
                List<BaseAction> actions = new ArrayList<>();
                actions.add(new AVChatAction(AVChatType.AUDIO));
                actions.add(new AVChatAction(AVChatType.VIDEO));
                actions.add(new GiftAction());
                return actions;
            }
        });
    }

    public static void launch(Context context, String uid) {
        start(context, uid);
    }

    public static void start(Context context, String account) {
        // Preparing before sending the intent means ToUserCache already holds the new peer when
        // the chat screen starts.
        prepare(account);
        Intent intent = new Intent(context, SessionP2pActivity.class);
        intent.putExtra("account", account);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Sets the chat peer and fetches its room data. */
    static void prepare(final String account) {
        // Clears the previous peer's data before the new uid is set.
        ToUserCache.getInstance().clearCache();
        ToUserCache.getInstance().setToUid(account);
        // The chat state is -1 when the account is on the local blacklist, otherwise 1.
        ToUserCache.getInstance().setChatState(
                NIMClient.getService(FriendService.class).isInBlackList(account) ? -1 : 1);
        Map<String, String> params = AuthParams.buildAuthParams();
        params.put("touid", account);
        ApiClient.post(ServerConfig.buildUrl("/im/msg/imroom"), new RequestParams(params),
                new JsonResponseHandler(EnergyQMDResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // A reply is kept only if it succeeded (result 1) and the cache still
                        // holds this account. If the user opens A and then B, A's late reply is
                        // dropped instead of overwriting B's room data.
                        if (response != null && response.getResult() == 1
                                && account.equals(ToUserCache.getInstance().getToUid())) {
                            ToUserCache.getInstance().setBean(((EnergyQMDResponse) response).getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }
}
