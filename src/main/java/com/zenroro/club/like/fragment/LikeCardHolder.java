package com.zenroro.club.like.fragment;

/**
 * Holds the like tab for the detail view's close button (ImageReloadClickListener), which puts the
 * card photo back and slides the detail away.
 */
class LikeCardHolder {
    final LikeFragment fragment;

    LikeCardHolder(LikeFragment fragment) {
        this.fragment = fragment;
    }
}
