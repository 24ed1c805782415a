package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

/**
 * Base fragment of the UI kit screens.
 */
public abstract class TFragment extends Fragment {
}
