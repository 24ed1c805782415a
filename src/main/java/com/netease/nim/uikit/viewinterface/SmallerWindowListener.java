package com.netease.nim.uikit.viewinterface;

/**
 * The call screen is being shrunk to the floating window: the screen itself closes.
 */
public interface SmallerWindowListener {
    void currentFinish();
}
