/*
 * Renders frames from the shared Player onto a SurfaceView from a background thread. Surface
 * callbacks drive the thread: surfaceCreated stores the holder and starts a DrawThread,
 * surfaceChanged records the size used for scaling, and surfaceDestroyed stops and joins the
 * thread before dropping the holder. Each loop pass sleeps about 30 ms, then draw() clears the
 * canvas to black and paints the current frame scaled to fill the view, centered and cropped.
 * stopDrawThread lets callers end the loop early without waiting for it.
 */
package com.zalrador.aka.ffmpeg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenroro.club.common.info.Logger;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
    private Paint mPaint = new Paint();
    private Player mPlayer = null;
    /**
     * Used for scaling until surfaceChanged reports the real size.
     */
    private int mWidth = 368;
    private int mHeight = 640;
    private DrawThread mDrawThread = null;
    private SurfaceHolder mSurfaceHolder = null;

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Log.i("FFMpegPlayer", "View(Context context, AttributeSet attrs, int defStyle)");
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Log.i("FFMpegPlayer", "View(Context context, AttributeSet attrs)");
    }

    public VideoView(Context context) {
        super(context);
        init();
        Log.i("FFMpegPlayer", "View(Context context)");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.i("FFMpegPlayer", "surfaceChanged w:" + w + ", h: " + h + ", f: " + format);
        mWidth = w;
        mHeight = h;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("FFMpegPlayer", "surfaceCreated");
        mSurfaceHolder = holder;
        // A new thread is made for each created surface, since a finished Thread cannot be
        // restarted.
        mDrawThread = new DrawThread(this);
        mDrawThread.mRunning = true;
        mDrawThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("FFMpegPlayer", "surfaceDestroyed");
        // The loop stops at its next flag check, so one more draw() can still be in progress;
        // wait for the thread to end before the surface goes away.
        mDrawThread.mRunning = false;
        try {
            mDrawThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared, so code
            // further up can still see it.
            Thread.currentThread().interrupt();
        }
        mSurfaceHolder = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("FFMpegPlayer", "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i("FFMpegPlayer", "onDetachedFromWindow");
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.i("FFMpegPlayer", "onWindowVisibilityChanged " + visibility);
    }

    void draw() {
        Canvas c = null;
        try {
            // lockCanvas can return null, for example when the surface is not ready; the null
            // checks then skip both drawing and unlocking.
            c = mSurfaceHolder.lockCanvas();
            synchronized (mSurfaceHolder) {
                if (c != null) {
                    c.drawRGB(0, 0, 0);
                    Bitmap bmp = mPlayer.renderFrame();
                    if (bmp != null) {
                        c.save();

                        int vWidth = mWidth;
                        int vHeight = mHeight;

                        float tWidth = bmp.getWidth();  // 图片的宽度
                        float tHeight = bmp.getHeight();  // 图片的高度

                        float scaleWidth = vWidth / tWidth;
                        float scaleHeight = vHeight / tHeight;

                        // The larger factor makes the bitmap cover the whole view, cropping the
                        // overflow; for a 480x640 frame in a 368x640 view, scaleWidth is about
                        // 0.767 and scaleHeight is 1.0, so scale is 1.0.
                        float scale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
                        // Centers the scaled bitmap: with the numbers above, transX = -(480 - 368)
                        // / 2 = -56, cropping 56 px on each side, and transY is 0.
                        float transX = -(scale * tWidth - vWidth) / 2;
                        float transY = -(scale * tHeight - vHeight) / 2;

                        c.translate(transX, transY);
                        c.scale(scale, scale);

                        c.drawBitmap(bmp, 0, 0, null);
                        c.restore();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while drawing is logged and the loop carries on with the next frame.
            Logger.getInstance().logException(e);
        } finally {
            if (c != null) {
                try {
                    // Only a canvas that was actually locked is posted; errors from posting are
                    // ignored so the loop keeps running.
                    mSurfaceHolder.unlockCanvasAndPost(c);
                } catch (Exception e) {

                }
            }
        }
    }

    private void init() {
        mPaint.setTextSize(24);
        mPaint.setColor(Color.WHITE);
        mPlayer = Player.getInstance();
        getHolder().addCallback(this);
    }

    /**
     * Only clears the flag; the thread exits after its current sleep and draw, and this method
     * does not wait for that.
     */
    public void stopDrawThread() {
        // No draw thread yet when the surface was never created.
        if (mDrawThread != null && mDrawThread.mRunning) {
            mDrawThread.mRunning = false;
        }
    }

    class DrawThread extends Thread {
        volatile boolean mRunning = true;
        VideoView mView;

        public DrawThread(VideoView mView) {
            super("Video DrawThread");
            this.mView = mView;
        }

        @Override
        public void run() {
            // 每次开始播放一个画面时，先清除上次的残影
            Player.getInstance().setPreFrame(null);
            while (mRunning) {
                try {
                    // The 30 ms pause caps drawing at about 33 frames a second, fewer once draw
                    // time is added.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interrupt does not end the loop; only clearing mRunning does.
                    e.printStackTrace();
                }

                mView.draw();
            }
        }
    }
}
