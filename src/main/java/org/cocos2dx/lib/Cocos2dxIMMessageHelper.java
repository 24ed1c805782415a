/*
 * Static relay that forwards the end of gift, audio-gift and video-gift animations to one listener
 * stored by init. The three forwarding methods use that listener with no null check, so calling
 * one before init throws NullPointerException.
 */
package org.cocos2dx.lib;

public class Cocos2dxIMMessageHelper {

	private static Cocos2dxIMMessageHelperListener sCocos2dxIMMessageHelperListener;

	public static void init(final Cocos2dxIMMessageHelperListener cocos2dxActivity) {
		// A later call replaces the earlier listener, since only one is held.
		sCocos2dxIMMessageHelperListener = cocos2dxActivity;
	}

	public static void onGiftAnimeIsOver() {
		sCocos2dxIMMessageHelperListener.onGiftAnimeIsOver();
	}
    public static void onAudioGiftAnimeIsOver() {
        sCocos2dxIMMessageHelperListener.onAudioGiftAnimeIsOver();

    }
    public static void onVideoGiftAnimeIsOver() {
        sCocos2dxIMMessageHelperListener.onVideoGiftAnimeIsOver();
    }

	public interface Cocos2dxIMMessageHelperListener {
		public void onGlSurfaceViewInitCompete();
		public void onGiftAnimeIsOver();
	    public void onAudioGiftAnimeIsOver();
	    public void onVideoGiftAnimeIsOver();
	}
}
