/*
 * Handles taps on gift grid cells and updates the selection state that GiftPopupWindow shares.
 * Tapping a new cell selects it and resets clickCount, while tapping the same cell increments it.
 * clickCount cycles through sendNums to choose the send quantity. The listener records the
 * selected gift and its page, clears a selection left on another page, and restores the send
 * button through hideRunnable.
 */
package com.zenroro.club.live.view;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.http.GetGiftListResponse;
import com.zenroro.club.live.adapter.GiftAdapter;

class GiftItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final GiftPopupWindow popup;

    GiftItemClickListener(GiftPopupWindow giftpopupwindow)
    {
        super();
        popup = giftpopupwindow;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        GiftAdapter giftadapter = (GiftAdapter)adapterview.getAdapter();
        if(giftadapter.getSelectedPosition() != i)
        {
            popup.clickCount = 0;
            giftadapter.select(i);
        } else
        {
            popup.clickCount++;
        }
        // With sendNums {1, 10, 66}, the first tap (clickCount 0) gives 1, the next gives 10, and
        // clickCount 3 wraps back to 1. With null or empty sendNums the quantity is always 1.
        if(popup.sendNums != null && popup.sendNums.length > 0)
            popup.sendNum = popup.sendNums[popup.clickCount % popup.sendNums.length];
        else
            popup.sendNum = 1;
        giftadapter.setClickCount(popup.sendNum);
        giftadapter.notifyDataSetChanged();
        if(giftadapter.getSelectedPosition() == -1)
        {
            popup.selectedGift = null;
            popup.selectedIndex = -1;
        } else
        {
            // Only one page keeps a selection, and this must run before selectedIndex is
            // overwritten below, because clearSelection resets the page that selectedIndex still
            // names.
            if(popup.selectedIndex != -1 && popup.selectedIndex != popup.currentPage)
                popup.clearSelection();
            popup.selectedGift = (GetGiftListResponse.Gift)giftadapter.getItem(i);
            popup.selectedIndex = popup.currentPage;
        }
        // Removing and then posting cancels any pending 3-second hide and runs hideRunnable on the
        // next loop pass, so the plain send button returns.
        popup.sendButton.removeCallbacks(popup.hideRunnable);
        popup.sendButton.post(popup.hideRunnable);
        if(popup.selectedGift != null)
            popup.tipsText.setText(popup.selectedGift.getTips());
    }
}
