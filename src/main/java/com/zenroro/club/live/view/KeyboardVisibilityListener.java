/*
 * On each layout pass, treats a gap of more than 100 pixels between the root view's height and the
 * layout's height as the soft keyboard being open.
 */
package com.zenroro.club.live.view;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final LiveMasterLayout layout;

    KeyboardVisibilityListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        int screenHeight = layout.getRootView().getHeight();
        int keyHeight = screenHeight - layout.getHeight();
        // Soft keyboard is showing: hide all banners except the first one
        if (keyHeight > 100) {
            // bannersShown lets this run once per keyboard opening, so later layout passes with
            // the keyboard still up do nothing; this class only clears the flag.
            if(layout.bannersShown){
                layout.bannersShown = false;
                for(int i = 1; i < layout.giftbannerViews.length; i++){
                    layout.giftbannerViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
