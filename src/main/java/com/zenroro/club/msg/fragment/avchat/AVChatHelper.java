package com.zenroro.club.msg.fragment.avchat;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.zenroro.club.msg.fragment.MsgConfig;

/**
 * Ring and dial tones of the call screen (the device's ringtone while an incoming call rings,
 * the notification tone while dialling out).
 */
public class AVChatHelper {
    private static final AVChatHelper instance = new AVChatHelper();

    private Ringtone ringtone;
    private SoundType playing;

    public static AVChatHelper getInstance() {
        return instance;
    }

    public synchronized void play(SoundType type) {
        stop();
        playing = type;
        Context context = MsgConfig.getContext();
        if (context == null) {
            return;
        }
        try {
            Uri uri = RingtoneManager.getDefaultUri(type == SoundType.RING
                    ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION);
            ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                ringtone.setStreamType(type == SoundType.RING ? AudioManager.STREAM_RING : AudioManager.STREAM_VOICE_CALL);
                ringtone.play();
            }
        } catch (Exception e) {
            Log.w("AVChatHelper", "tone " + type + " not played: " + e);
        }
    }

    /** The tone now playing, or null. */
    public synchronized SoundType getPlaying() {
        return playing;
    }

    public synchronized void stop() {
        if (ringtone != null) {
            try {
                ringtone.stop();
            } catch (Exception ignored) {
            }
            ringtone = null;
        }
        playing = null;
    }

    /** An outgoing call could not be placed: the dial tone stops. */
    public void onCallFailed() {
        stop();
    }
}
