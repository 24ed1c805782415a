/*
 * Pan-and-zoom image view used for cropping. Pinch gestures scale the image matrix around the
 * fingers' focus, and drags translate it. After each change, constrainToBounds pulls the image
 * back so it leaves no gap inside the crop box. The box is the view inset by horizontalPadding at
 * the sides and by verticalPadding at top and bottom. The first layout derives verticalPadding
 * from the width-to-height ratio, fits the image and sets the scale limits. getClippedBitmap
 * renders the view and cuts the box out of the result.
 */
package com.zenroro.club.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.zenroro.club.utils.AppUtils;

/**
 * 可以缩放、拖动的ImageView
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = ClipZoomImageView.class.getSimpleName();
    /**
     * Static, like midScale, so every instance shares these limits. Each instance's first layout
     * overwrites them with multiples of its own fitted scale.
     */
    public static float maxScale = 4.0f;
    static float midScale = 2.0f;
    boolean touchTracking;
    /**
     * 水平方向与View的边距
     */
    private int horizontalPadding;
    /**
     * 垂直方向与View的边距
     */
    private int verticalPadding;
    /**
     * Crop ratio of width to height, 10:7 by default and changed by setProportion.
     */
    private int widthRatio = 10;
    private int heightRatio = 7;
    /**
     * Set on the first layout to the fitted scale; onScale never zooms out below it.
     */
    float minScale = 1.0f;
    /**
     * 初始化time
     */
    private boolean isFirstLayout = true;
    // ///放大缩小/////////////
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector scaleDetector = null;
    /**
     * Holds the whole pan and zoom state. Gestures post onto it, constrainToBounds corrects it,
     * and setImageMatrix then applies it.
     */
    final Matrix imageMatrix = new Matrix();// 图形矩阵，用于储存图片
    private GestureDetector gestureDetector;
    // //自由移动
    private int touchSlop;// 认定拖动的最小距离
    /**
     * Average finger position from the previous event, which is the origin for the next drag step.
     */
    private float lastFocusX;
    private float lastFocusY;
    private boolean isDragging;
    /**
     * When this count changes, the focus is reset, so lifting or adding a finger does not make the
     * image jump.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);//自定义缩放取位
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
        scaleDetector = new ScaleGestureDetector(context, this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.setOnTouchListener(this);
    }

    /**
     * Must be set before the first layout with a drawable, because verticalPadding is derived from
     * the ratio only then. getClippedBitmap reads the ratio again on each call.
     */
    public void setProportion(int width, int height) {
        widthRatio = width;
        heightRatio = height;

    }

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    /**
     * 缩放过程中调用
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // getScale reads MSCALE_X, which equals the zoom because only scales and translations are
        // posted to the matrix.
        float scale = getScale(); //缩放的系数  相当于1  控件创建成功时
        float scaleFactor = detector.getScaleFactor(); //手指相对于屏幕的增长系数
        if (getDrawable() == null)
            return true;
        // 缩放范围控制
        if ((scale < maxScale && scaleFactor > 1f)
                || (scale > minScale && scaleFactor < 1f)) {
            // The image zooms in only below maxScale and out only above minScale, and the factor
            // is clamped so the result stays in range. For example, with scale 3.5, factor 1.5 and
            // maxScale 4.0, the result would be 5.25, so the factor becomes 4.0 / 3.5 ≈ 1.14.
            if (scaleFactor * scale < minScale) {
                //比最小还小，无法全覆盖的
                scaleFactor = minScale / scale;
            }
            if (scaleFactor * scale > maxScale) {
                scaleFactor = maxScale / scale;
            }
            //以屏幕点为圆点
            imageMatrix.postScale(scaleFactor, scaleFactor,
                    detector.getFocusX(), detector.getFocusY());

            // Zooming out around an off-centre focus can open a gap at the crop edge, so bounds
            // are enforced before the matrix is applied.
            constrainToBounds();
            setImageMatrix(imageMatrix);
        }
        return true;
    }

    /**
     * 拿到imageMatrix  后，进行mapRect()，就得到了拷贝imageMatrix后的矩形
     */
    private RectF getMatrixRectF() {
        // Maps the drawable's intrinsic bounds through imageMatrix to get where the image is drawn
        // in the view. Returns an empty rect when there is no drawable.
        Matrix matrix = imageMatrix;
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (null != d) {
            rectF.set(0, 0, d.getIntrinsicWidth(),
                    d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * 自由移动
     */
    @Override
    public boolean onTouch(View v, MotionEvent v1) {

        // Events consumed by the DoubleTapListener detector skip scaling and dragging.
        if (gestureDetector.onTouchEvent(v1))
            return true;
        scaleDetector.onTouchEvent(v1);// 识别缩放手势
        int pointerCount = v1.getPointerCount();
        float totalX = 0;
        float totalY = 0;
        // 计算各触摸点的平均位置
        for (int i = 0; i < pointerCount; i++) {
            totalX += v1.getX(i);
            totalY += v1.getY(i);
        }
        // Focus is the average of all pointers; fingers at (100, 100) and (200, 300) give (150,
        // 200).
        float x = totalX / pointerCount;
        float y = totalY / pointerCount;
        if (pointerCount != lastPointerCount) {//改变了触摸点数量
            isDragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;
        switch (v1.getAction()) {
            case MotionEvent.ACTION_MOVE:// 单个触点移动时，进行位移
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                // Dragging starts once a step reaches the touch slop.
                if (!isDragging) {// 未开始拖动的话，进行判定移动的长度，减少误差
                    isDragging = isPastTouchSlop(dx, dy);
                }
                if (isDragging && getDrawable() != null) {
                    RectF rectF = getMatrixRectF();
                    int width = getWidth();
                    // An image no wider than the crop box cannot move sideways; the next check
                    // does the same for height.
                    if (rectF.width() <= width - horizontalPadding * 2) {//图片在拖动方向小于裁剪框大小
                        dx = 0;
                    }
                    if (rectF.height() <= getHeight() - verticalPadding * 2) {
                        dy = 0;
                    }
                    imageMatrix.postTranslate(dx, dy);
                    constrainToBounds();
                    setImageMatrix(imageMatrix);
                }
                lastFocusX = x;
                lastFocusY = y;
                break;
            case MotionEvent.ACTION_CANCEL:// 手指抬起或取消,重置触摸点数量
            case MotionEvent.ACTION_UP:
                // Zeroing the count makes the next gesture reset the focus, whatever its finger
                // count.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    public final float getScale() {
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        // The listener waits for a layout, when the view size is known, to fit the image.
        observer.addOnGlobalLayoutListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        // Removed on detach so the observer keeps no reference to this view.
        observer.removeGlobalOnLayoutListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Runs once per instance, and only when a drawable is present; a layout without one
        // returns and the next layout tries again. Its first step centres the crop box vertically,
        // overwriting any value from setVerticalPadding. For example, a 1920 px tall view with a
        // box height of 756 from proportionalValue gets (1920 - 756) / 2 = 582.
        if (isFirstLayout) {
            //获得ImageView中的图片
            Drawable d = getDrawable();
            if (d == null)
                return;
            //设置上下padding
            verticalPadding = (getHeight() - AppUtils
                    .proportionalValue(widthRatio, heightRatio, getWidth())) / 2;
            int width = getWidth();//控件的宽
            int height = getHeight();    //控件的高
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // The scale stays 1 when the image is at least as large as the box in both directions.
            float scale = 1.0f;

            //图片宽度小于剪切框
            if (dw < getWidth() - horizontalPadding * 2 && dh > getHeight() - verticalPadding * 2) {
                // An image narrower but taller than the box is widened to fit. A 500×2000 image in
                // a 1074 px wide box gets 1074 / 500 = 2.148.
                scale = (getWidth() * 1.0f - horizontalPadding * 2) / dw;
            }
            //图片高度小于剪切框
            if (dh < getHeight() - verticalPadding * 2 && dw > getWidth() - horizontalPadding * 2) {
                scale = (getHeight() * 1.0f - verticalPadding * 2) / dh;
            }
            //图片宽高都小于剪切框
            if (dw < getWidth() - horizontalPadding * 2 &&
                    dh < getHeight() - verticalPadding * 2) {
                float scale0 = (getWidth() * 1.0f - horizontalPadding * 2) / dw;
                float scale1 = (1.0f * getHeight() - verticalPadding * 2) / dh;
                // The larger of the two ratios makes the image cover the box in both directions.
                scale = Math.max(scale0, scale1);
            }
            // The fitted scale becomes the floor; the shared midScale and maxScale become two and
            // four times it.
            minScale = scale;
            midScale = minScale * 2;
            maxScale = minScale * 4;
            //平移
            imageMatrix.postTranslate((width - dw) / 2, (height - dh) / 2);
            // The translate just above centres the image using integer division. Scaling about the
            // view centre then keeps it centred.
            imageMatrix.postScale(scale, scale,
                    getWidth() / 2, getHeight() / 2);
            // 图片移动至屏幕中心
            setImageMatrix(imageMatrix);

            isFirstLayout = false;
        }
    }

    /**
     * 裁切图片，返回bitmap
     */
    public Bitmap getClippedBitmap() {

        // The view is drawn at full size into an RGB_565 bitmap, which has no alpha channel, and
        // the crop box is cut out of that bitmap.
        Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(output);
        draw(canvas);
        // The crop starts at (horizontalPadding, verticalPadding). Its width is the view width
        // minus both side paddings, and its height comes from the crop ratio.
        Bitmap c = Bitmap.createBitmap(output, horizontalPadding, verticalPadding,
                getWidth() - 2 * horizontalPadding, AppUtils.proportionalValue(widthRatio, heightRatio, getWidth()));
        // The full-size bitmap is recycled once the crop has been taken from it.
        if (!output.isRecycled()) {
            output.recycle();
        }
        return c;
    }

    final void constrainToBounds() {
        RectF r = getMatrixRectF();
        // The 0.01 absorbs float rounding, so an image scaled exactly to the box still counts as
        // covering it.
        double w = r.width() + 0.01;
        double h = r.height() + 0.01;
        float deltaX = 0, deltaY = 0;
        int width = getWidth();
        int height = getHeight();

        // Only an image that covers the box is pulled in. With a 1080 px view and 3 px padding,
        // the box spans 3 to 1077, so an image whose left edge is at 10 gets deltaX = -7. The
        // right-edge check comes second and wins if both apply.
        if (w >= width - horizontalPadding * 2) {
            if (r.left > horizontalPadding) {
                deltaX = -r.left + horizontalPadding;
            }
            if (r.right < width - horizontalPadding) {
                deltaX = width - horizontalPadding - r.right;
            }
        }
        if (h >= height - verticalPadding * 2) {
            if (r.top > verticalPadding) {
                deltaY = -r.top + verticalPadding;
            }
            if (r.bottom < height - verticalPadding) {
                deltaY = height - verticalPadding - r.bottom;
            }
        }

        imageMatrix.postTranslate(deltaX, deltaY);

    }

    /**
     * 判断是否大于最小滑动距离
     */

    private boolean isPastTouchSlop(float dx, float dy) {
        // Compares the straight-line distance with the system touch slop; dx 3 and dy 4 give 5.
        return Math.sqrt(dx * dx + dy * dy) >= touchSlop;
    }

    /**
     * Set by ClipImageLayout; takes effect on the next gesture, bounds check or crop.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }


}
