/*
 * Pairs a Bitmap with a rotation in degrees and builds the Matrix that draws the bitmap rotated
 * and moved back into positive coordinates. The rotated width and height swap the bitmap's sides
 * when the rotation is sideways, and are 0 when there is no bitmap.
 */
package com.zenroro.club.my.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap {

    private Bitmap bitmap;
    private int rotation;

    public RotateBitmap(Bitmap b, int rotation) {
        this.bitmap = b;
        // The constructor reduces rotation modulo 360, but setRotation stores its value as given.
        this.rotation = rotation % 360;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap b) {
        bitmap = b;
    }

    public Matrix createMatrix() {
        Matrix m = new Matrix();

        if ( bitmap != null && rotation != 0 ) {
            // Moves the bitmap's center to the origin, rotates about it, then moves it to the
            // center of the rotated size. For a 200x100 bitmap at 90 degrees, that is a shift by
            // (-100,-50) followed by a shift by (50,100).
            m.preTranslate(-bitmap.getWidth()/2, -bitmap.getHeight()/2);
            m.postRotate(rotation);
            m.postTranslate(getRotatedWidth()/2, getRotatedHeight()/2);
        }
        return m;
    }

    public boolean isSideways() {
        // Sideways holds for odd multiples of 90, such as 90, 270 or -90, where width and height
        // swap. An angle like 45 counts as not sideways, because integer division 45/90 gives 0.
        return ((rotation/90)%2) != 0;
    }

    public int getRotatedHeight() {
        if(bitmap == null) return 0;
        return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public int getRotatedWidth() {
        if(bitmap == null) return 0;
        return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public void recycle() {
        if ( bitmap != null ) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
