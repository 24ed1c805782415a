/*
 * Builds the initial crop box for the current bitmap and adds it as a highlight to the crop image
 * view. postUpdate runs that work on the activity's handler thread.
 */
package com.zenroro.club.my.activity;

import android.graphics.Rect;
import android.graphics.RectF;

import com.zenroro.club.my.view.HighlightView;

class CropRectHelper {
    final CropImageActivity activity;

    CropRectHelper(CropImageActivity activity) {
        this.activity = activity;
    }

    final void computeCropRect() {
        // With no bitmap loaded, nothing is added and the view keeps no highlights.
        if (activity.rotateBitmap != null) {
            HighlightView highlightView = new HighlightView(activity.imageView);
            int width = activity.rotateBitmap.getWidth();
            int height = activity.rotateBitmap.getHeight();
            Rect rect = new Rect(0, 0, width, height);
            // default crop box is 4/5 of the shorter side, reshaped to the aspect ratio if one is set
            int cropWidth = (Math.min(width, height) * 4) / 5;
            int cropHeight = cropWidth;
            if (activity.aspectX != 0 && activity.aspectY != 0) {
                if (activity.aspectX > activity.aspectY) {
                    cropHeight = (activity.aspectY * cropWidth) / activity.aspectX;
                } else {
                    cropWidth = (activity.aspectX * cropHeight) / activity.aspectY;
                }
            }
            // Centres the box. For the 480x270 box on 1000x600 that gives left 260 and top 165.
            int left = (width - cropWidth) / 2;
            int top = (height - cropHeight) / 2;
            RectF rectF = new RectF((float) left, (float) top, (float) (cropWidth + left), (float) (cropHeight + top));
            // The last argument is true only when both aspect values are non-zero, which tells the
            // highlight to keep that ratio while it is resized.
            highlightView.setup(activity.imageView.getUnrotatedMatrix(), rect, rectF, activity.aspectX != 0 && activity.aspectY != 0);
            activity.imageView.addHighlightView(highlightView);
        }
    }

    public void postUpdate() {
        this.activity.handler.post(new CropRectUpdateRunnable(this));
    }
}
