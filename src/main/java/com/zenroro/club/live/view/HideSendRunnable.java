/*
 * Restores the plain send button by hiding the two burst icons. GiftPopupWindow posts it 3 seconds
 * after a burst, and GiftItemClickListener posts it on each tap.
 */
package com.zenroro.club.live.view;

import android.view.View;

class HideSendRunnable
    implements Runnable
{

    final GiftPopupWindow popup;

    HideSendRunnable(GiftPopupWindow giftpopupwindow)
    {
        super();
        popup = giftpopupwindow;
    }

    public void run()
    {
        popup.send100Icon.setVisibility(View.GONE);
        popup.sendConIcon.setVisibility(View.GONE);
        popup.sendButton.setVisibility(View.VISIBLE);
    }
}
