/*
 * Long-press listener for gift cells that does nothing and returns true, so every long press is
 * reported as consumed.
 */
package com.zenroro.club.live.view;

import android.view.View;
import android.widget.AdapterView;

class GiftItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final GiftPopupWindow popup;

    GiftItemLongClickListener(GiftPopupWindow giftpopupwindow)
    {
        super();
        popup = giftpopupwindow;
    }

    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        return true;
    }
}
