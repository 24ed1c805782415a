/*
 * Applies drag-grid edits to activity.photoKeys, whose entries are looked up by grid position, so
 * the activity's photo keys follow what the user drags or deletes.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.my.view.DragGridCallback;

class AlbumListEditor implements DragGridCallback {
    final EditUserAlbumActivity activity;

    AlbumListEditor(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void swapItems(int from, int to) {
        // Both keys are read before either put, so each position ends up holding the other's old
        // key.
        String fromString = activity.photoKeys.get(from);
        String toString = activity.photoKeys.get(to);
        activity.photoKeys.put(from, toString);
        activity.photoKeys.put(to, fromString);
    }

    @Override
    public void removeItem(int index) {
        activity.photoKeys.remove(Integer.valueOf(index));
    }
}
