/*
 * Posts and removes a single ongoing notification that reopens the call screen. setBackground and
 * showFloatingWindow both lead to show() or cancel(). The background path posts only while
 * CallManager reports a call in progress, but the floating-window path posts whenever asked. The
 * shown flag records whether this instance has posted, so cancel() does nothing until show() has
 * run. setPeerAccount only changes the text of the next show().
 */
package com.zenroro.club.msg.fragment.avchat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenroro.club.msg.fragment.avchat.activity.AVChatActivity;
import com.zenroro.club.msg.fragment.session.CallManager;
import com.zenroro.club.msg.fragment.session.CallSessionManager;

/**
 * The ongoing-call notification: shown while the call screen is in the background (or minimised
 * to the floating window), it reopens the call screen (source 3); removed in the foreground.
 */
public class CallNotificationManager {
    /**
     * Serves as both the notification id and the PendingIntent request code, so each re-post
     * replaces the same notification and the same pending intent.
     */
    static final int NOTIFY_ID = 0x1A1A;
    private static final String CHANNEL = "avchat_call";

    private final Context context;
    private String peerAccount;
    private boolean shown;

    public CallNotificationManager(Context context) {
        // Holds the application context, so this object can outlive the screen that created it.
        this.context = context.getApplicationContext();
    }

    public void setPeerAccount(String account) {
        peerAccount = account;
    }

    public void setBackground(boolean background) {
        // Going to the background with no call in progress, or returning to the foreground, takes
        // the cancel path.
        if (background && CallManager.getInstance().isInCall()) {
            show();
        } else {
            cancel();
        }
    }

    public void showFloatingWindow(boolean show) {
        if (show) {
            show();
        } else {
            cancel();
        }
    }

    public boolean isShown() {
        return shown;
    }

    private void show() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(AVChatActivity.KEY_CALL_TYPE, CallSessionManager.getInstance().getCallType());
        intent.putExtra("source", 3);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code, so the call type is the current one.
        PendingIntent pi = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        // Notification channels exist from API 26 on. Creating a channel with an id that already
        // exists does not reset it, so doing this on every show is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "通话", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_phone_call)
                .setContentTitle("正在通话中")
                .setContentText(peerAccount != null ? "与" + peerAccount + "通话中" : "通话中")
                .setContentIntent(pi)
                .setOngoing(true);
        nm.notify(NOTIFY_ID, builder.build());
        shown = true;
    }

    private void cancel() {
        if (!shown) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFY_ID);
        }
        shown = false;
    }
}
