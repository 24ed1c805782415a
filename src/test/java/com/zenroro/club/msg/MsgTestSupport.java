package com.zenroro.club.msg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.inproc.ImServer;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.msg.fragment.MsgConfig;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;
import com.zenroro.club.msg.fragment.session.CallManager;
import com.netease.nim.uikit.bean.ChatPriceCache;
import com.netease.nim.uikit.cache.GiftCache;
import com.netease.nim.uikit.cache.ToUserCache;
import com.zenroro.club.start.activity.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.State;
import server.StubServers;

/**
 * Two users of the server stand-in, A (10002, 阿杰) and B (10001, 小雨), both logged in to the
 * in-process IM of one app process; {@link #as} moves the app between them.
 */
public final class MsgTestSupport {
    static final String A = "10002";
    static final String B = "10001";
    static StubServers servers;

    private MsgTestSupport() {
    }

    static void start() {
        servers = StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        ImServer.reset();
        NIMClient.init(app, null, new SDKOptions());
        ApiClient.init(app);
        MsgConfig.setContext(app);
        ChatLauncher.init();
        for (String uid : new String[]{A, B}) {
            State.User u = user(uid);
            ImServer.registerToken(uid, "im-" + uid);
            ImServer.putUserInfo(uid, u.nickname, null);
            as(uid);
            login(uid, "im-" + uid);
        }
    }

    /** Leaves the process as a fresh one for the next test class: no session, no IM, no call. */
    static void finish() {
        UserSession.getInstance().reset();
        MsgConfig.setAccount(null);
        ToUserCache.getInstance().clearCache();
        CallManager.getInstance().closeSession();
        ImServer.reset();
    }

    /** Launches the app signed out, as a fresh process: its start screen loads the chat gift list and prices. */
    static void launchApp() {
        GiftCache.getInstance().setGiftList(null);
        ChatPriceCache.getInstance().setBean(null);
        UserSession.getInstance().reset();
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> GiftCache.getInstance().getGiftList() != null && ChatPriceCache.getInstance().getBean() != null);
    }

    static State.User user(String uid) {
        return servers.state.users.get(Integer.valueOf(uid));
    }

    static void login(String account, String token) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                    }

                    @Override
                    public void onFailed(int code) {
                        throw new AssertionError("IM login failed " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        throw new AssertionError(exception);
                    }
                });
        idle();
    }

    /** Acts as this user from now on: IM client, IM account and the server session. */
    static void as(String uid) {
        ImServer.switchTo(uid);
        MsgConfig.setAccount(uid);
        State.User u = user(uid);
        UserSession s = UserSession.getInstance();
        s.setUid(u.uid);
        s.setToken(u.phone);
        s.setAvatarUrl(u.phone);
        s.setGender(u.sex);
        s.setNickname(u.nickname);
        s.setLoggedIn(true);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers come from other threads). */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
            idle();
            if (!condition.call()) {
                throw new AssertionError("condition not met in time");
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets answers in flight arrive for a while. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays out an activity's views at a phone size, so list rows exist. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The first view under root whose class is (a subclass of) cls, depth first. */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
