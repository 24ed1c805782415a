/*
 * Click listener on MyFragment's edit area that passes each click to the fragment's openAlbum,
 * which starts the album editing screen.
 */
package com.zenroro.club.my.fragment;

import android.view.View;

final class EditAlbumClickListener implements View.OnClickListener {

    private final MyFragment fragment;

    private EditAlbumClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyFragment fragment) {
        return new EditAlbumClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openAlbum(v);
    }
}
