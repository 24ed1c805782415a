// Stand-in for cocos2d-x's Cocos2dxGLSurfaceView. There is no GL thread here: queued events run on
// the main thread (posted, in order), and resume/pause only forward to nothing. Like the engine's
// view it takes the touches on it; it hands them to no scene.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Cocos2dxRenderer renderer;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        this.renderer = renderer;
    }

    public Cocos2dxRenderer getCocos2dxRenderer() {
        return renderer;
    }

    @Override
    public void queueEvent(Runnable r) {
        handler.post(r);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
