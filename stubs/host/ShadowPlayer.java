package host;

import com.zalrador.aka.ffmpeg.Frame;
import com.zalrador.aka.ffmpeg.Player;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stands in for the native stream player behind Player (ijkffmpeg + ffmpegplayer, not loadable
 * under Robolectric): no libraries are loaded, any pull URL opens and stops, no frame or sound
 * comes out, and the URL being played is kept for the test to read. The host applies it to every
 * run: src/test/resources/robolectric.properties lists it in shadows= and instruments com.zalrador.aka.ffmpeg.
 */
@Implements(Player.class)
public class ShadowPlayer {

    /** The URL now playing, or null. */
    public static volatile String playing;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void createFfmpegOpt() {
    }

    @Implementation
    protected boolean initFfmpegOpt() {
        return true;
    }

    @Implementation
    protected boolean startPlay(String url) {
        playing = url;
        return url != null;
    }

    @Implementation
    protected boolean stopPlay() {
        playing = null;
        return true;
    }

    @Implementation
    protected boolean isRunning() {
        return playing != null;
    }

    @Implementation
    protected void releaseFfmpegOpt() {
    }

    @Implementation
    protected Frame getVideoFrame() {
        return null;
    }

    @Implementation
    protected byte[] getAudioFrame() {
        return null;
    }

    @Resetter
    public static void reset() {
        playing = null;
    }
}
