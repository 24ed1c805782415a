/*
 * Cropping layout that stacks a pan-and-zoom image view under a border view, both filling the
 * layout. It keeps their paddings and crop ratio in step. Images arrive either as a Drawable or as
 * a file path decoded by BitmapFileSaver. getClippedBitmap returns the zoom view's content inside
 * the crop box.
 */
package com.zenroro.club.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.zenroro.club.utils.BitmapFileSaver;

public class ClipImageLayout extends RelativeLayout {
    private ClipZoomImageView zoomView;
    private ClipImageBorderView borderView;
    /**
     * 图片左右两边到剪切框的距离
     */
    private int horizontalPadding = 1;
    /**
     * 图片上下两边到剪切框的距离
     */
    private int verticalPadding = (getHeight() - (getWidth() - horizontalPadding * 2)) / 2;

    private Context context;


    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        zoomView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);

        RelativeLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(zoomView, lp);
        // Added after the zoom view, so the border is drawn over the image.
        this.addView(borderView, lp);
        // The default of 1 dp becomes pixels here; at density 3.0 it is 3 px.
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());

        zoomView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
        // verticalPadding is 1 at this point. The field was set while width and height were still
        // 0, giving (0 - (0 - 2)) / 2. ClipZoomImageView recomputes its own copy on its first
        // layout.
        zoomView.setVerticalPadding(verticalPadding);
        borderView.setVerticalPadding(verticalPadding);


    }

    public void setImageDrawable(Drawable drawable) {
        zoomView.setImageDrawable(drawable);
    }


    /**
     * The file is decoded by BitmapFileSaver into a bitmap, which the zoom view then shows.
     */
    public void setImageDrawable(String path) {
        Bitmap bitmap = new BitmapFileSaver(context).decodeBitmap(path);
        zoomView.setImageBitmap(bitmap);
    }

    /**
     * 设置左右两边对应父裁剪框的距离
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
        zoomView.setHorizontalPadding(mHorizontalPadding);
        borderView.setHorizontalPadding(mHorizontalPadding);
    }

    /*设置头像裁剪框比例*/
    public void setProportion(int width,int height){
        borderView.setProportion(width, height);
        zoomView.setProportion(width, height);
    }
    /**
     * 设置上下两边对应父裁剪框的距离
     */
    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        zoomView.setVerticalPadding(verticalPadding);
        borderView.setVerticalPadding(verticalPadding);
    }

    /**
     * 裁切图片
     *
     * @return 裁切后的bitmap
     */
    public Bitmap getClippedBitmap() {
        return zoomView.getClippedBitmap();
    }
}
