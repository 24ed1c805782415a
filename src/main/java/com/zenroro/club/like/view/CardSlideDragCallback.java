/*
 * ViewDragHelper callback for the card panel. It decides which card may be captured, leaves
 * positions unclamped, and forwards each move and release to the panel together with the card as a
 * CardItemView.
 */
package com.zenroro.club.like.view;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class CardSlideDragCallback extends ViewDragHelper.Callback {

    final CardSlidePanel panel;

    CardSlideDragCallback(CardSlidePanel panel) {
        this.panel = panel;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // No clamping is applied, so the card follows the finger freely on both axes.
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int left, int dx) {
        return left;
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        // A positive range lets ViewDragHelper apply its slop check to horizontal drags on this
        // child.
        return 256;
    }

    @Override
    public boolean tryCaptureView(View view, int arg1) {
        boolean canCapture = false;
        // Capture is refused for the excluded view, a null or empty data list, a card that is not
        // visible, a card scaled to 0.92 or less, a locked drag, or a card after the first in
        // viewList. Otherwise the card prepares the drag and decides from the recorded down point.
        if (!(view == this.panel.excludedView || this.panel.dataList == null || this.panel.dataList.size() == 0
                || view.getVisibility() != View.VISIBLE
                || view.getScaleX() <= 0.92f ||
                this.panel.dragLocked
                || this.panel.viewList.indexOf(view) > 0)) {
            ((CardItemView) view).prepareDrag();
            canCapture = ((CardItemView) view).shouldCapture(this.panel.downPoint.x, this.panel.downPoint.y);
        }
        return canCapture;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        this.panel.onCardPositionChanged((CardItemView) changedView);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // Both velocities are truncated to int before they reach the panel.
        this.panel.onCardReleased((CardItemView) releasedChild, (int) xvel, (int) yvel);
    }
}
