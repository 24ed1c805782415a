/*
 * Common defaults for the package's popups: full-screen size, focusable, and a semi-transparent
 * black background. Subclass constructors run this first and may then override the size or
 * background.
 */
package com.netease.nim.uikit.popuwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopuWindow extends PopupWindow {
    public BasePopuWindow() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(drawable);
    }


}
