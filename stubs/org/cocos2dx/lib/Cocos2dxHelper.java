// Stand-in for cocos2d-x's Cocos2dxHelper: keeps the activity given to init; onResume/onPause have
// no engine to forward to.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity activity;

    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void runOnGLThread(Runnable runnable);
    }

    public static void init(Activity a) {
        activity = a;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
