/*
 * Loads the picture named by the intent's data Uri, downsampled so its longer side is at most 2048
 * pixels, and shows it in the crop view. On done it writes the cropped region as JPEG to the
 * output Uri from the extras. Loading happens in onCreate, and an image that cannot be decoded
 * closes the screen at once. cropImage needs highlightView to hold the crop box before it does
 * anything. The isSaving flag blocks a second save and tells onDestroy not to recycle the source
 * bitmap. setResultException reports errors as RESULT_ERROR with the Throwable under "error".
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Window;

import com.zenroro.club.R;
import com.zenroro.club.my.view.CropImageView;
import com.zenroro.club.my.view.HighlightView;
import com.zenroro.club.my.view.RotateBitmap;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image of the intent's data Uri (started through CropImageBuilder, request 6709): a crop
 * box (square with aspect_x = aspect_y = 1) over the picture, done saves the part inside it as JPEG
 * to the EXTRA_OUTPUT Uri and returns RESULT_OK with that Uri; cancel returns RESULT_CANCELED. A
 * failure returns result 404 with the Throwable under "error".
 */
public class CropImageActivity extends MonitoredActivity {
    /**
     * Result code returned together with the failure's Throwable.
     */
    public static final int RESULT_ERROR = 404;
    /**
     * Longest side, in pixels, allowed after downsampling.
     */
    private static final int MAX_SIDE = 2048;
    /**
     * Runs the posted display and recycle steps on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    int aspectX;
    int aspectY;
    Bitmap rotateBitmap;
    CropImageView imageView;
    HighlightView highlightView;
    private Uri sourceUri;
    private Uri saveUri;
    /**
     * Power-of-two decode factor chosen in setupFromIntent.
     */
    private int sampleSize = 1;
    /**
     * Set once saving starts; it blocks repeat crops and the recycle in onDestroy.
     */
    private boolean isSaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        imageView = (CropImageView) findViewById(R.id.crop_image);
        imageView.setRecycler(new BitmapRecycleCallback(this));
        findViewById(R.id.crop_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.crop_done).setOnClickListener(new CropImageClickListener(this));
        setupFromIntent();
        // A missing data Uri or a failed decode leaves rotateBitmap null, so the screen closes
        // without showing anything.
        if (rotateBitmap == null) {
            finish();
            return;
        }
        startCrop();
    }

    private void setupFromIntent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Missing extras give 0 for both aspect values.
            aspectX = extras.getInt("aspect_x");
            aspectY = extras.getInt("aspect_y");
            saveUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
        }
        sourceUri = intent.getData();
        if (sourceUri == null) {
            return;
        }
        InputStream in = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(sourceUri);
            // This first pass only reads the image size into bounds; no pixels are allocated.
            BitmapFactory.decodeStream(in, null, bounds);
            if (in != null) {
                in.close();
            }
            sampleSize = 1;
            // Doubles the factor until the longer side fits. Example: a 5000 by 3000 image gives
            // 5000 > 2048 at 1, then 2500 > 2048 at 2, then 1250 at 4, so it is decoded at 1250 by
            // 750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize <<= 1;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = getContentResolver().openInputStream(sourceUri);
            rotateBitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
        } catch (Exception | OutOfMemoryError e) {
            // Out-of-memory is caught along with exceptions, so a too-large image gives an error
            // result instead of a crash; rotateBitmap stays null.
            setResultException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void startCrop() {
        imageView.setImageRotateBitmapResetBase(new RotateBitmap(rotateBitmap, 0), true);
        // Further setup continues on a separate thread named "crop-setup".
        new Thread(new CropUpdateTask(this), "crop-setup").start();
    }

    /**
     * Done: cuts the part in the crop box out of the picture, shows it and saves it.
     */
    void cropImage() {
        // Nothing happens until the crop box exists, while a save is running, or when there is no
        // picture.
        if (highlightView == null || isSaving || rotateBitmap == null) {
            return;
        }
        isSaving = true;
        Rect r = highlightView.getScaledCropRect(1);
        // Clips the box to the bitmap so createBitmap gets coordinates inside it.
        r.intersect(0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight());
        if (r.width() <= 0 || r.height() <= 0) {
            // An empty region clears the flag so done can be pressed again.
            isSaving = false;
            return;
        }
        final Bitmap cropped;
        try {
            cropped = Bitmap.createBitmap(rotateBitmap, r.left, r.top, r.width(), r.height());
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            setResultException(e);
            finish();
            return;
        }
        // Shows the cropped picture while it is being saved.
        handler.post(new BitmapSetRunnable(this, cropped));
        saveImage(cropped);
    }

    /**
     * Shows the cropped picture without the crop box.
     */
    void setBitmap(Bitmap bitmap) {
        imageView.setImageRotateBitmapResetBase(new RotateBitmap(bitmap, 0), true);
        imageView.center();
        imageView.highlightViews.clear();
    }

    private void saveImage(Bitmap cropped) {
        if (saveUri != null) {
            OutputStream out = null;
            try {
                out = getContentResolver().openOutputStream(saveUri);
                if (out != null) {
                    // JPEG quality 90 out of 100.
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // "path" too: the album editor reads the file path of a crop like that of a clip
                setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, saveUri).putExtra("path", saveUri.getPath()));
            } catch (Exception e) {
                setResultException(e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // The recycle step is queued on the same handler after the display step, so the two run in
        // that order.
        handler.post(new BitmapRecycleRunnable(this, cropped));
        // With no output Uri no result is set here, so the caller gets whatever result was set
        // before, RESULT_CANCELED by default.
        finish();
    }

    private void setResultException(Throwable throwable) {
        setResult(RESULT_ERROR, new Intent().putExtra("error", throwable));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // While a save is in progress the source bitmap is left alone.
        if (rotateBitmap != null && !isSaving) {
            rotateBitmap.recycle();
        }
    }
}
