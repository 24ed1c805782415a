// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/** Status-bar notice of a received message, worded by the app's settings (NIMClient.toggleNotification etc.). */
final class Notifier {
    static final String CHANNEL = "nim_message";
    static final int ID = 0x4e494d;

    private Notifier() {
    }

    static void show(final ImClient client, final MessageImpl m) {
        final Context ctx = ImServer.context;
        final StatusBarNotificationConfig config = ImServer.notificationConfig;
        // Any chatting account at all turns off every notice here, whether it names the sender's
        // session, another session or MSG_CHATTING_ACCOUNT_ALL; in the NIM SDK, setChattingAccount
        // only silences messages from the session being chatted with, unless all sessions are
        // passed.
        if (!ImServer.notificationEnabled || ctx == null || config == null || client.chattingAccount() != null) {
            return;
        }
        Main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    post(ctx, config, m);
                } catch (RuntimeException e) {
                    // A notice is best effort: a failing provider or manager must not break message delivery.
                    android.util.Log.w("NIM", "status-bar notice not shown", e);
                }
            }
        });
    }

    private static void post(Context ctx, StatusBarNotificationConfig config, MessageImpl m) {
        SDKOptions options = ImServer.options;
        NimStrings strings = ImServer.strings;
        String nick = null;
        if (options != null && options.userInfoProvider != null) {
            UserInfoProvider p = options.userInfoProvider;
            nick = p.getDisplayNameForMessageNotifier(m.getFromAccount(), m.getSessionId(), m.getSessionType());
        }
        if (TextUtils.isEmpty(nick)) {
            nick = !TextUtils.isEmpty(m.getFromNick()) ? m.getFromNick() : m.getFromAccount();
        }
        String content = null;
        String ticker = null;
        if (options != null && options.messageNotifierCustomization != null) {
            content = options.messageNotifierCustomization.makeNotifyContent(nick, m);
            ticker = options.messageNotifierCustomization.makeTicker(nick, m);
        }
        if (content == null) {
            content = config.hideContent ? strings.status_bar_hidden_message_content : digest(m, strings);
        }
        if (ticker == null) {
            ticker = strings.status_bar_ticker_text;
        }
        String title = config.titleOnlyShowAppName
                ? String.valueOf(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager())) : nick;

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(ctx, CHANNEL);
        } else {
            b = new Notification.Builder(ctx);
        }
        b.setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId : android.R.drawable.sym_action_chat)
                .setContentTitle(title).setContentText(content).setTicker(ticker).setAutoCancel(true);
        if (config.notificationEntrance != null) {
            Intent intent = new Intent(ctx, config.notificationEntrance);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            b.setContentIntent(PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(ID, b.build());
    }

    private static String digest(MessageImpl m, NimStrings s) {
        MsgTypeEnum t = m.getMsgType();
        if (t == MsgTypeEnum.text) {
            return m.getContent();
        } else if (t == MsgTypeEnum.image) {
            return s.status_bar_image_message;
        } else if (t == MsgTypeEnum.audio) {
            return s.status_bar_audio_message;
        } else if (t == MsgTypeEnum.video) {
            return s.status_bar_video_message;
        } else if (t == MsgTypeEnum.file) {
            return s.status_bar_file_message;
        } else if (t == MsgTypeEnum.location) {
            return s.status_bar_location_message;
        } else if (t == MsgTypeEnum.notification) {
            return s.status_bar_notification_message;
        } else if (t == MsgTypeEnum.custom) {
            return s.status_bar_custom_message;
        }
        return s.status_bar_unsupported_message;
    }
}
