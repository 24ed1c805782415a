package com.zenroro.club.my.activity;

/**
 * Adds the crop box on the handler thread, redraws the view, and focuses the box when it is the
 * only one.
 */
class CropRectUpdateRunnable implements Runnable {
    final CropRectHelper helper;

    CropRectUpdateRunnable(CropRectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.computeCropRect();
        helper.activity.imageView.invalidate();
        // Each call to computeCropRect can add another highlight, so focus is given only when
        // exactly one exists.
        if (helper.activity.imageView.highlightViews.size() == 1) {
            helper.activity.highlightView = helper.activity.imageView.highlightViews.get(0);
            helper.activity.highlightView.setFocus(true);
        }
    }
}
