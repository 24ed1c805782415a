// Stand-in for the app's cocos2d-x engine renderer (org.cocos2dx.lib.Cocos2dxRenderer with the app's
// native scene calls). No native engine runs here: each native* call is kept, in order, in CALLS
// ("name:arg1,arg2,..."), and nativeInitLayout answers true (the scene is ready).
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
    /** Every native call received, e.g. "nativeAddaChat:hello,42,0". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private static void keep(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append(':');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(args[i]);
        }
        CALLS.add(sb.toString());
    }

    /** The calls whose name is the given one, as "name:args". */
    public static List<String> calls(String name) {
        List<String> out = new ArrayList<>();
        synchronized (CALLS) {
            for (String c : CALLS) {
                if (c.startsWith(name + ":")) out.add(c);
            }
        }
        return out;
    }

    public boolean ismNativeInitCompleted() {
        return true;
    }

    /**
     * Empty here, whereas the engine's renderer starts its native engine when the surface is
     * created.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /**
     * Draws nothing, whereas the engine's renderer runs a native render step on each frame.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public static boolean nativeInitLayout(int roomId, String appface, int mode, int flag, int uid) {
        keep("nativeInitLayout", roomId, appface, mode, flag, uid);
        return true;
    }

    public static void nativeResume() { keep("nativeResume"); }

    public static void nativeReleaseAll() { keep("nativeReleaseAll"); }

    public static void nativeConnectOk() { keep("nativeConnectOk"); }

    public static void nativeEnterRoomSetSeconds(int historyLikeNum, int rocketSeconds, int fireSeconds, String hashSign) {
        keep("nativeEnterRoomSetSeconds", historyLikeNum, rocketSeconds, fireSeconds, hashSign);
    }

    public static void nativeAddAUser(int uid, int vip, String appface, String nickname, int userType, boolean fromEnter) {
        keep("nativeAddAUser", uid, vip, appface, nickname, userType, fromEnter);
    }

    public static void nativeAddaChat(String msg, int uid, int type) { keep("nativeAddaChat", msg, uid, type); }

    public static void nativeShowChatView() { keep("nativeShowChatView"); }

    public static void nativeHideChatView() { keep("nativeHideChatView"); }

    public static void nativeAddLikeByNumber(int kind, int uid) { keep("nativeAddLikeByNumber", kind, uid); }

    public static void nativeAddaGift(int uid, int giftId, int coin, int num, int multiple, int winCoin, int total) {
        keep("nativeAddaGift", uid, giftId, coin, num, multiple, winCoin, total);
    }

    public static void nativeAddFocusByUid(int uid) { keep("nativeAddFocusByUid", uid); }

    public static void nativeShowFireworks(int rid, String hsg, String rmg, String rmn, String psm, String sad, int zero,
                                           int tig, int ttm, String snn, String rnn, int rid2, String raf) {
        keep("nativeShowFireworks", rid, hsg, rmg, rmn, psm, sad, zero, tig, ttm, snn, rnn, rid2, raf);
    }

    public static void nativeShowRocket(int roomId, int seconds, String sendName, String receName) {
        keep("nativeShowRocket", roomId, seconds, sendName, receName);
    }

    public static void nativeShowBoxCoinNum(int bonus) { keep("nativeShowBoxCoinNum", bonus); }

    public static void nativeSetThumbupBtnVisible(boolean visible) { keep("nativeSetThumbupBtnVisible", visible); }

    public static void nativeIMAddAGift(int giftId, int count) { keep("nativeIMAddAGift", giftId, count); }

    @Override
    public String toString() {
        return "Cocos2dxRenderer" + Arrays.toString(CALLS.toArray());
    }
}
