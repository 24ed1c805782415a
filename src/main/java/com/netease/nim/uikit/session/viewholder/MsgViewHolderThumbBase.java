package com.netease.nim.uikit.session.viewholder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * Size rules of picture bubbles.
 */
public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    /** Longest edge of a picture thumbnail: half the screen width. */
    public static int getImageMaxEdge() {
        return (int) (0.515 * ScreenUtil.getDisplayWidth());
    }
}
