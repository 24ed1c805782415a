package com.zenroro.club.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.inproc.ImServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.msg.fragment.MessageSender;
import com.zenroro.club.msg.fragment.MsgConfig;
import com.zenroro.club.msg.fragment.attachment.UserAttachment;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;

import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.msg.fragment.prefs.ImPrefs;

import org.junit.Before;
import server.StubServers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Two accounts of the server stand-in logged in to the in-process IM with their netease_token. */
@RunWith(RobolectricTestRunner.class)
public class ImServiceTest {

    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        ImServer.reset();
        NIMClient.init(RuntimeEnvironment.getApplication(), null, new SDKOptions());
        MsgConfig.setContext(RuntimeEnvironment.getApplication());
        StubServers servers = StubServers.start();
        tokenA = servers.state.users.get(10001).nimToken;
        tokenB = servers.state.users.get(10002).nimToken;
    }

    private String tokenA;
    private String tokenB;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void login(String account, String token) {
        ImServer.switchTo(account);
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        results.add(info.getAccount());
                    }

                    @Override
                    public void onFailed(int code) {
                        results.add(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        results.add(exception);
                    }
                });
        idle();
    }

    private static void sendText(String to, String text) {
        IMMessage message = MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, "");
        message.setContent(text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        idle();
    }

    @Test
    public void appMessagesReachTheOtherAccountsObserverAndRecentContacts() {
        login("10002", tokenB);
        final List<IMMessage> received = new ArrayList<>();
        final List<RecentContact> recents = new ArrayList<>();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(received::addAll, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recents::addAll, true);
        login("10001", tokenA);
        UserSession.getInstance().setUid(10001);
        ChatLauncher.init();

        // The app's sends after a super-like and a match: a greeting text and the user's card.
        MessageSender.sendGreetingMessage("10002");
        MessageSender.sendCustomMessage("10002");
        idle();

        assertEquals(2, received.size());
        assertEquals("Hi~", received.get(0).getContent());
        assertEquals("10001", received.get(0).getFromAccount());
        // The card came through its JSON and the app's registered attachment parser.
        assertEquals("10001", ((UserAttachment) received.get(1).getAttachment()).getUserUid());
        RecentContact last = recents.get(recents.size() - 1);
        assertEquals("10001", last.getContactId());
        assertEquals(2, last.getUnreadCount());
        assertEquals(MsgStatusEnum.success,
                NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0).getMsgStatus());

        ImServer.switchTo("10002");
        MsgService bMsg = NIMClient.getService(MsgService.class);
        assertEquals(2, bMsg.getTotalUnreadCount());
        bMsg.clearUnreadCount("10001", SessionTypeEnum.P2P);
        assertEquals(0, bMsg.getTotalUnreadCount());
    }

    @Test
    public void appLoginWithTheServersTokenPassesAndAWrongOneIsRefused() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        activity.loginIm("10001", "not-the-token");
        idle();
        assertEquals("IM登录失败" + ImServer.CODE_WRONG_TOKEN, ShadowToast.getTextOfLatestToast());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());

        activity.loginIm("10001", tokenA);
        idle();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(tokenA, ImPrefs.getImToken());
    }

    @Test
    public void messageToSomeoneWhoBlackedYouIsNotDelivered() {
        login("10002", tokenB);
        NIMClient.getService(FriendService.class).addToBlackList("10001");
        final List<IMMessage> received = new ArrayList<>();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(received::addAll, true);
        login("10001", tokenA);

        sendText("10002", "hi");

        assertTrue(received.isEmpty());
        assertEquals(MsgStatusEnum.fail,
                NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0).getMsgStatus());
    }

    @Test
    public void callRingsCalleeAndAcceptAndHangUpReachBothSides() {
        login("10002", tokenB);
        final List<AVChatData> incoming = new ArrayList<>();
        final List<AVChatCommonEvent> hangUps = new ArrayList<>();
        AVChatManager.getInstance().observeIncomingCall(incoming::add, true);
        AVChatManager.getInstance().observeHangUpNotification(hangUps::add, true);
        login("10001", tokenA);
        final List<AVChatCalleeAckEvent> acks = new ArrayList<>();
        AVChatManager.getInstance().observeCalleeAckNotification(acks::add, true);

        AVChatManager.getInstance().call("10002", AVChatType.AUDIO, null, null, null);
        idle();
        assertEquals("10001", incoming.get(0).getAccount());

        ImServer.switchTo("10002");
        AVChatManager.getInstance().accept(null, null);
        idle();
        assertEquals(AVChatEventType.CALLEE_ACK_AGREE, acks.get(0).getEvent());

        ImServer.switchTo("10001");
        AVChatManager.getInstance().hangUp(null);
        idle();
        assertEquals("10001", hangUps.get(0).getAccount());
        ImServer.switchTo("10002");
        List<IMMessage> history = NIMClient.getService(MsgService.class)
                .queryMessageListByUuidBlock(java.util.Collections.singletonList(
                        NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0).getRecentMessageId()));
        assertEquals(AVChatRecordState.Success, ((AVChatAttachment) history.get(0).getAttachment()).getState());
    }
}
