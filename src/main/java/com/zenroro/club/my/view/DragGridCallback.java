package com.zenroro.club.my.view;

/**
 * Told by DraggableSquareView when two photo slots swap places or a slot is emptied.
 */
public interface DragGridCallback {
    void swapItems(int from, int to);

    void removeItem(int index);
}
