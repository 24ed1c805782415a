/*
 * A command-driven Android service: each start intent carries a command name in VALUE_EXTRA, and
 * onStart maps it to calls on the shared Player while tracking a static State. A command is
 * skipped when the state already matches it, so repeated intents neither restart nor re-stop
 * playback. Stops run on a background thread, and when the native stop succeeds the static
 * listener is told whatever the state is at that moment.
 */
package com.zalrador.aka.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.zenroro.club.common.info.Logger;

import java.io.Serializable;

public class PlayerService extends Service {
    public static final String UID_EXTRA = "uid_extra";
    public static final String FROM_EXTRA = "from_extra";
    public static final String VALUE_EXTRA = "value_extra";
    public static final String START_EXTRA = "start_extra";
    public static final String POSTER_EXTRA = "poster_extra";
    public static final String PLAY_EXTRA = "play_extra";
    public static final String PAUSE_EXTRA = "pause_extra";
    public static final String PAUSE_VIDEO_EXTRA = "pause_video_extra";
    public static final String START_VIDEO_EXTRA = "start_video_extra";
    public static final String OFFLINE_EXTRA = "offline_extra";
    public static final String EXIT_EXTRA = "exit_extra";
    private Logger logger = Logger.getInstance();

    /**
     * Kept across commands so PLAY can resume the last URL after PAUSE or OFFLINE; EXIT sets it to
     * null.
     */
    private String currentUrl = null;


    @Override
    public void onCreate() {
        super.onCreate();
        mMediaPlayer = Player.getInstance();
    }

    /**
     * Read from POSTER_EXTRA by START; only its pull_stream_url is used here.
     */
    private PlayerParams mPlayerParams = null;

    /**
     * Static and shared. It starts at EXIT, and onDestroy sets it back to EXIT.
     */
    public static State mState = State.EXIT;

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null || !intent.hasExtra(VALUE_EXTRA)) {
            return;
        }

        String extra = intent.getStringExtra(VALUE_EXTRA);

        if (START_EXTRA.equals(extra)) {
            // START needs a PlayerParams under POSTER_EXTRA. The new URL is stored even when the
            // state is already INIT, but in that case playback is not restarted.
            mPlayerParams = (PlayerParams) intent.getExtras().getSerializable(POSTER_EXTRA);
            currentUrl = mPlayerParams.pull_stream_url;
            if (mState != State.INIT) {
                mState = State.INIT;
                play(currentUrl);
            }
        } else if (PLAY_EXTRA.equals(extra)) {

            // After EXIT has cleared currentUrl, PLAY still sets INIT, but play() returns at its
            // empty-URL check.
            if (mState != State.INIT) {
                mState = State.INIT;
                play(currentUrl);
            }
        } else if (PAUSE_EXTRA.equals(extra)) {
            if (mState != State.PAUSE) {
                mState = State.PAUSE;
                stop();
            }
        } else if (PAUSE_VIDEO_EXTRA.equals(extra)) {
            // Only the video thread stops and audio keeps playing; START_VIDEO is accepted only
            // from this state.
            if (mState != State.PAUSE_VIDEO) {
                pauseVideo();
                mState = State.PAUSE_VIDEO;
            }
        } else if (START_VIDEO_EXTRA.equals(extra)) {
            if (mState == State.PAUSE_VIDEO) {
                startVideo();
                mState = State.INIT;
            }
        } else if (OFFLINE_EXTRA.equals(extra)) {
            if (mState != State.OFFLINE) {
                mState = State.OFFLINE;
                stop();
            }
        } else if (EXIT_EXTRA.equals(extra)) {
            if (mState != State.EXIT) {
                mState = State.EXIT;
                currentUrl = null;
                Log.e("ffmpeg_service", "EXIT_EXTRA");
                stop();
            }
        }

    }


    Player mMediaPlayer;

    /**
     * Static, so one listener serves every service instance and stays set after the service is
     * destroyed.
     */
    static NotifyPlayStateListener listener;

    public static void setListener(NotifyPlayStateListener l) {
        listener = l;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing plays once the service is gone: a new one starts from EXIT and plays.
        mState = State.EXIT;
        clearData();

        mMediaPlayer.release();
    }

    private void clearData() {
        mPlayerParams = null;
    }

    /**
     * Binding is not supported, so commands arrive only through start intents.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * A null or empty URL is logged and ignored.
     */
    private void play(String url) {
        if (TextUtils.isEmpty(url)) {
            logger.error("play url is null");
            return;
        }

        mMediaPlayer.play(url);
    }


    /**
     * Player.stop runs off the main thread, and mState is read only when it finishes, so a later
     * command may already have changed it.
     */
    private void stop() {
        Log.e("ffmpeg_service", "EXIT_EXTRA--stop---run");
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (mMediaPlayer.stop()) {
                    Log.e("ffmpeg_service", "notifyPlayStateListener--stop---run");
                    if (listener != null) {
                        PlayerService.listener.notifyPlayStateListener(mState);
                    }
                }
            }
        }).start();

    }

    private void pauseVideo() {
        mMediaPlayer.pauseVideo();
    }

    private void startVideo() {
        mMediaPlayer.startVideo();
    }

    public interface NotifyPlayStateListener {
        void notifyPlayStateListener(State state);
    }

    public static class PlayerParams implements Serializable {

        private static final long serialVersionUID = 1L;

        public String roomid;
        public String pull_stream_url;

        public String nickname;
        public String face_url;
    }

    /**
     * 播放器状态
     */
    public enum State {
        EXIT, INIT, ONLINE_REST, FIRST_PLAYING, ONLINE_PLAYING, OFFLINE, PAUSE,PAUSE_VIDEO
    }

    public enum Type implements Serializable {
        VIDEO,
        VOICE,
        NULL,
    }

}
