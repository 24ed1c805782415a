/*
 * Callback interface that reports a selected item by its position index.
 */
package com.zenroro.club.live.fragment;

public interface OnIndexSelectedListener {
    void onItemSelected(int pos);
}
