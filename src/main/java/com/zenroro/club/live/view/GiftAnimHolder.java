/*
 * Holds frame-animation state for one GiftImageView: a frame counter starting at 0 and a
 * FrameCycleTask bound to this holder.
 */
package com.zenroro.club.live.view;

class GiftAnimHolder
{

    final GiftImageView view;
    int frame;
    Runnable runnable;

    GiftAnimHolder(GiftImageView giftimageview)
    {
        view = giftimageview;
        frame = 0;
        runnable = new FrameCycleTask(this);
    }
}
