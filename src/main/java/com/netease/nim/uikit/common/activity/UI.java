package com.netease.nim.uikit.common.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base activity of the UI kit screens.
 */
public abstract class UI extends FragmentActivity {
}
