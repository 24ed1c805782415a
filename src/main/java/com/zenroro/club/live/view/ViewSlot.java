/*
 * Mutable record pairing a view with its container, a selected flag and arbitrary data.
 */
package com.zenroro.club.live.view;

import android.view.View;
import android.view.ViewGroup;

class ViewSlot {

    public View view;

    public ViewGroup container;

    public boolean selected;

    public Object data;
}
