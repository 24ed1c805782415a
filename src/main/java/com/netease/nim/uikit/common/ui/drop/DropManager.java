package com.netease.nim.uikit.common.ui.drop;

/**
 * Drag-to-clear of unread badges: while a badge is being dragged the recent list must not change.
 */
public class DropManager {
    private static final DropManager instance = new DropManager();
    private boolean touchable = true;

    public static DropManager getInstance() {
        return instance;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
