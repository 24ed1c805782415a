// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One app instance of the in-process IM, logged in as at most one account: its status, its observers and
 * the service objects that NIMClient.getService hands out while it is current.
 */
public final class ImClient {
    private String account;
    private boolean online;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount;
    private SessionTypeEnum chattingType;

    final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();

    private final Auth auth = new Auth();
    private final AuthObserve authObserve = new AuthObserve();
    private final Msg msg = new Msg();
    private final MsgObserve msgObserve = new MsgObserve();
    private final Friends friends = new Friends();
    private final Users users = new Users();
    private final AVChatManager avChatManager;

    ImClient(String account) {
        this.account = account;
        this.avChatManager = new AVChatManager(this);
    }

    public String getAccount() {
        return account;
    }

    public boolean isOnline() {
        return online;
    }

    public StatusCode getStatus() {
        return status;
    }

    public AVChatManager getAVChatManager() {
        return avChatManager;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> clazz) {
        Object s;
        if (clazz == AuthService.class) {
            s = auth;
        } else if (clazz == AuthServiceObserver.class) {
            s = authObserve;
        } else if (clazz == MsgService.class) {
            s = msg;
        } else if (clazz == MsgServiceObserve.class) {
            s = msgObserve;
        } else if (clazz == FriendService.class) {
            s = friends;
        } else if (clazz == UserService.class) {
            s = users;
        } else {
            s = ImServer.extraService(clazz);
        }
        if (s == null) {
            throw new IllegalArgumentException("no IM service " + clazz.getName());
        }
        return (T) s;
    }

    /** Sets aside this not yet logged-in client for an account (see ImServer.switchTo). */
    void reserve(String account) {
        if (!online) {
            this.account = account;
        }
    }

    void dispose() {
        online = false;
        avChatManager.endWithoutNotice();
    }

    // ---- login ----

    /** Checks the pair and, if it is right, logs this client in as that account. */
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        return login(info, false);
    }

    /** The login NIMClient.init starts with stored credentials; a refused pair ends in PWD_ERROR. */
    public AbortableFuture<LoginInfo> autoLogin(final LoginInfo info) {
        return login(info, true);
    }

    /**
     * The future is already settled when this returns, whereas the SDK's login completes later,
     * once its server has answered.
     */
    private AbortableFuture<LoginInfo> login(final LoginInfo info, boolean auto) {
        Future<LoginInfo> future = new Future<>();
        setStatus(StatusCode.LOGINING);
        if (info != null && ImServer.checkToken(info.getAccount(), info.getToken())) {
            // Another client logged in as the same account is pushed out, as by a login on another device.
            for (ImClient other : ImServer.onlineClients(info.getAccount())) {
                if (other != this) {
                    other.dropTo(StatusCode.KICK_BY_OTHER_CLIENT);
                }
            }
            synchronized (ImServer.LOCK) {
                if (online && account != null && !account.equals(info.getAccount())) {
                    avChatManager.endWithoutNotice();
                }
                account = info.getAccount();
                online = true;
                ImServer.store(account);
            }
            setStatus(StatusCode.LOGINED);
            future.succeed(info);
        } else {
            online = false;
            setStatus(auto ? StatusCode.PWD_ERROR : StatusCode.UNLOGIN);
            future.fail(ImServer.CODE_WRONG_TOKEN);
        }
        return future;
    }

    public void logout() {
        avChatManager.endWithoutNotice();
        online = false;
        setStatus(StatusCode.UNLOGIN);
    }

    void dropTo(StatusCode code) {
        avChatManager.endWithoutNotice();
        online = false;
        setStatus(code);
    }

    private void setStatus(final StatusCode code) {
        status = code;
        for (final Observer<StatusCode> o : statusObservers) {
            Main.post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(code);
                }
            });
        }
    }

    // ---- messages ----

    /** Sends a message from this client's account: stored on both sides, status reported, delivered. */
    InvocationFuture<Void> send(IMMessage message) {
        final Future<Void> future = new Future<>();
        if (!(message instanceof MessageImpl)) {
            future.fail(414);
            return future;
        }
        final MessageImpl m = (MessageImpl) message;
        if (!online) {
            m.setStatus(MsgStatusEnum.fail);
            notifyStatus(m);
            future.fail(ImServer.CODE_NOT_LOGGED_IN);
            return future;
        }
        int code = deliver(m);
        notifyStatus(m);
        if (code == 200) {
            future.succeed(null);
        } else {
            future.fail(code);
        }
        return future;
    }

    /**
     * Stores an outgoing message of this account and hands a copy to the receiver. Returns 200, or the
     * refusal code (the message then stays on the sender's side with status fail).
     */
    int deliver(MessageImpl m) {
        final String from = account;
        m.setFromAccount(from);
        UserInfoImpl me = ImServer.user(from);
        m.setFromNick(me != null ? me.getName() : null);
        m.setDirect(MsgDirectionEnum.Out);
        String to = m.getSessionId();
        SessionTypeEnum type = m.getSessionType() == null ? SessionTypeEnum.P2P : m.getSessionType();
        int code = 200;
        MessageImpl copy = null;
        RecentContactImpl theirRecent = null;
        synchronized (ImServer.LOCK) {
            AccountStore mine = ImServer.store(from);
            if (type == SessionTypeEnum.P2P && ImServer.isBlacked(to, from)) {
                code = ImServer.CODE_IN_BLACK_LIST;
                m.setStatus(MsgStatusEnum.fail);
            } else {
                m.setStatus(MsgStatusEnum.success);
            }
            mine.store(m);
            RecentContactImpl r = mine.recent(to, type);
            r.update(m);
            if (code == 200 && type == SessionTypeEnum.P2P) {
                copy = m.copyForReceiver(receivedAttachment(m));
                IMMessageFilter filter = ImServer.messageFilter;
                if (filter == null || !filter.shouldIgnore(copy)) {
                    AccountStore theirs = ImServer.store(to);
                    theirs.store(copy);
                    theirRecent = theirs.recent(from, type);
                    theirRecent.update(copy);
                    if (!isChattingWith(to, from)) {
                        theirRecent.unreadCount++;
                    } else {
                        copy.setStatus(MsgStatusEnum.read);
                        theirRecent.setMsgStatus(MsgStatusEnum.read);
                    }
                } else {
                    copy = null;
                }
            }
            notifyRecent(this, r);
        }
        if (copy != null) {
            for (ImClient c : ImServer.onlineClients(to)) {
                c.notifyReceive(copy);
                notifyRecent(c, theirRecent);
                Notifier.show(c, copy);
            }
        }
        return code;
    }

    /** Stores the record of a finished call, from this (calling) account to the peer, on both sides. */
    public void storeCallRecord(String peer, MsgAttachment record) {
        if (account == null) {
            return;
        }
        MessageImpl m = MessageImpl.outgoing(peer, SessionTypeEnum.P2P, MsgTypeEnum.avchat);
        m.setAttachment(record);
        deliver(m);
    }

    /** The receiver's attachment: a custom one goes through its JSON and the registered parser. */
    private static MsgAttachment receivedAttachment(MessageImpl m) {
        MsgAttachment a = m.getAttachment();
        MsgAttachmentParser parser = ImServer.attachmentParser;
        if (a != null && m.getMsgType() == MsgTypeEnum.custom && parser != null) {
            MsgAttachment parsed = parser.parse(a.toJson(true));
            return parsed != null ? parsed : a;
        }
        return a;
    }

    private static boolean isChattingWith(String receiver, String sender) {
        for (ImClient c : ImServer.onlineClients(receiver)) {
            if (MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(c.chattingAccount)
                    || sender.equals(c.chattingAccount)) {
                return true;
            }
        }
        return false;
    }

    String chattingAccount() {
        return chattingAccount;
    }

    private void notifyReceive(final MessageImpl m) {
        for (final Observer<List<IMMessage>> o : receiveObservers) {
            Main.post(new Runnable() {
                @Override
                public void run() {
                    List<IMMessage> list = new ArrayList<>();
                    list.add(m);
                    o.onEvent(list);
                }
            });
        }
    }

    private static void notifyRecent(ImClient c, final RecentContact r) {
        for (final Observer<List<RecentContact>> o : c.recentObservers) {
            Main.post(new Runnable() {
                @Override
                public void run() {
                    List<RecentContact> list = new ArrayList<>();
                    list.add(r);
                    o.onEvent(list);
                }
            });
        }
    }

    private void notifyStatus(final IMMessage m) {
        for (final Observer<IMMessage> o : msgStatusObservers) {
            Main.post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(m);
                }
            });
        }
    }

    private AccountStore myStore() {
        return account == null ? new AccountStore(null) : ImServer.store(account);
    }

    private static <T> void register(List<T> list, T o, boolean register) {
        if (o == null) {
            return;
        }
        if (register) {
            if (!list.contains(o)) {
                list.add(o);
            }
        } else {
            list.remove(o);
        }
    }

    // ---- services ----

    private final class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return ImClient.this.login(info);
        }

        @Override
        public void logout() {
            ImClient.this.logout();
        }
    }

    private final class AuthObserve implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            register(statusObservers, observer, register);
        }
    }

    private final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(receiveObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            register(recentObservers, observer, register);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
            register(recentDeletedObservers, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            register(msgStatusObservers, observer, register);
        }
    }

    private final class Msg implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            return send(message);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            if (!(message instanceof MessageImpl) || account == null) {
                return Future.failed(414);
            }
            MessageImpl m = (MessageImpl) message;
            synchronized (ImServer.LOCK) {
                AccountStore s = myStore();
                s.store(m);
                RecentContactImpl r = s.recent(m.getSessionId(), m.getSessionType());
                r.update(m);
                if (notify) {
                    notifyRecent(ImClient.this, r);
                }
            }
            return Future.succeeded(null);
        }

        @Override
        public void registerIMMessageFilter(IMMessageFilter filter) {
            ImServer.messageFilter = filter;
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            ImServer.attachmentParser = parser;
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> result = new ArrayList<>();
            if (uuids == null) {
                return result;
            }
            synchronized (ImServer.LOCK) {
                AccountStore s = myStore();
                for (String uuid : uuids) {
                    MessageImpl m = uuid == null ? null : s.find(uuid);
                    if (m != null) {
                        result.add(m);
                    }
                }
            }
            return result;
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageList(String contact, SessionTypeEnum type, long offset, int limit) {
            List<IMMessage> result = new ArrayList<>();
            synchronized (ImServer.LOCK) {
                List<MessageImpl> all = myStore().session(contact, type);
                int end = (int) Math.max(0, all.size() - offset);
                int start = Math.max(0, end - limit);
                result.addAll(all.subList(start, end));
            }
            return Future.succeeded(result);
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            List<IMMessage> result = new ArrayList<>();
            synchronized (ImServer.LOCK) {
                List<MessageImpl> all = myStore().session(anchor.getSessionId(), anchor.getSessionType());
                boolean old = direction == QueryDirectionEnum.QUERY_OLD;
                for (int i = old ? all.size() - 1 : 0; old ? i >= 0 : i < all.size(); i += old ? -1 : 1) {
                    MessageImpl m = all.get(i);
                    if (m.isTheSame(anchor)) {
                        continue;
                    }
                    if (old ? m.getTime() <= anchor.getTime() : m.getTime() >= anchor.getTime()) {
                        result.add(m);
                        if (result.size() >= limit) {
                            break;
                        }
                    }
                }
            }
            Collections.sort(result, new Comparator<IMMessage>() {
                @Override
                public int compare(IMMessage a, IMMessage b) {
                    return Long.compare(a.getTime(), b.getTime());
                }
            });
            if (!asc) {
                Collections.reverse(result);
            }
            return Future.succeeded(result);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return Future.succeeded(queryRecentContactsBlock());
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> result;
            synchronized (ImServer.LOCK) {
                result = new ArrayList<RecentContact>(myStore().recents.values());
            }
            Collections.sort(result, new Comparator<RecentContact>() {
                @Override
                public int compare(RecentContact a, RecentContact b) {
                    return Long.compare(b.getTime(), a.getTime());
                }
            });
            return result;
        }

        @Override
        public void updateRecent(RecentContact recent) {
            // This stub only tells this client's recent-contact observers and writes nothing to
            // the store, whereas the SDK's updateRecent saves the changed recent contact locally.
            notifyRecent(ImClient.this, recent);
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            if (recent != null) {
                deleteRecentContact2(recent.getContactId(), recent.getSessionType());
            }
        }

        @Override
        public void deleteRecentContact2(String contact, SessionTypeEnum type) {
            final RecentContact removed;
            synchronized (ImServer.LOCK) {
                removed = myStore().recents.remove(AccountStore.key(contact, type));
            }
            if (removed != null) {
                for (final Observer<RecentContact> o : recentDeletedObservers) {
                    Main.post(new Runnable() {
                        @Override
                        public void run() {
                            o.onEvent(removed);
                        }
                    });
                }
            }
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            synchronized (ImServer.LOCK) {
                List<MessageImpl> list = myStore().session(message.getSessionId(), message.getSessionType());
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).isTheSame(message)) {
                        list.remove(i);
                    }
                }
            }
        }

        @Override
        public void clearChattingHistory(String contact, SessionTypeEnum type) {
            synchronized (ImServer.LOCK) {
                myStore().session(contact, type).clear();
            }
        }

        @Override
        public void clearUnreadCount(String contact, SessionTypeEnum type) {
            RecentContactImpl r;
            synchronized (ImServer.LOCK) {
                AccountStore s = myStore();
                r = s.recents.get(AccountStore.key(contact, type));
                for (MessageImpl m : s.session(contact, type)) {
                    if (m.getStatus() == MsgStatusEnum.unread) {
                        m.setStatus(MsgStatusEnum.read);
                    }
                }
                if (r == null || r.unreadCount == 0) {
                    return;
                }
                r.unreadCount = 0;
                if (r.getMsgStatus() == MsgStatusEnum.unread) {
                    r.setMsgStatus(MsgStatusEnum.read);
                }
            }
            notifyRecent(ImClient.this, r);
        }

        @Override
        public int getTotalUnreadCount() {
            int total = 0;
            synchronized (ImServer.LOCK) {
                for (RecentContactImpl r : myStore().recents.values()) {
                    total += r.unreadCount;
                }
            }
            return total;
        }

        @Override
        public void setChattingAccount(String contact, SessionTypeEnum type) {
            chattingAccount = contact;
            chattingType = type;
            if (contact != null && !MSG_CHATTING_ACCOUNT_ALL.equals(contact)) {
                clearUnreadCount(contact, type);
            }
        }
    }

    private final class Friends implements FriendService {
        @Override
        public boolean isInBlackList(String other) {
            return account != null && ImServer.isBlacked(account, other);
        }

        @Override
        public InvocationFuture<Void> addToBlackList(String other) {
            if (!online) {
                return Future.failed(ImServer.CODE_NOT_LOGGED_IN);
            }
            synchronized (ImServer.LOCK) {
                myStore().blackList.add(other);
            }
            return Future.succeeded(null);
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String other) {
            if (!online) {
                return Future.failed(ImServer.CODE_NOT_LOGGED_IN);
            }
            synchronized (ImServer.LOCK) {
                myStore().blackList.remove(other);
            }
            return Future.succeeded(null);
        }

        @Override
        public List<String> getBlackList() {
            synchronized (ImServer.LOCK) {
                return new ArrayList<>(myStore().blackList);
            }
        }

        @Override
        public boolean isMyFriend(String other) {
            return getFriendAccounts().contains(other);
        }

        /** Friends made in the IM, and users who follow each other on the app server. */
        @Override
        public List<String> getFriendAccounts() {
            List<String> result;
            synchronized (ImServer.LOCK) {
                result = new ArrayList<>(myStore().friends);
            }
            if (account != null) {
                for (String a : ServerLink.mutualFollows(account)) {
                    if (!result.contains(a)) {
                        result.add(a);
                    }
                }
            }
            return result;
        }
    }

    private final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String other) {
            return ImServer.user(other);
        }

        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            List<NimUserInfo> result = new ArrayList<>();
            for (String a : accounts) {
                NimUserInfo u = ImServer.user(a);
                if (u != null) {
                    result.add(u);
                }
            }
            return result;
        }

        @Override
        public List<NimUserInfo> getAllUserInfo() {
            return new ArrayList<NimUserInfo>(ImServer.allUsers());
        }

        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            return Future.succeeded(getUserInfoList(accounts));
        }
    }
}
