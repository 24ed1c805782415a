/*
 * Handles the gift-list reply requested by GiftPopupWindow.loadGiftList. On result 1 with data and
 * a non-null real gift list, it stores the quantity presets in the popup and hands the list to
 * showGifts.
 */
package com.zenroro.club.live.view;

import com.zenroro.club.bean.http.GetGiftListResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class GiftListCallback extends JsonResponseHandler
{

    final GiftPopupWindow popup;

    GiftListCallback(GiftPopupWindow giftpopupwindow, Class class1)
    {
        super(class1);
        popup = giftpopupwindow;
    }

    public void onSuccess(HttpBaseResponse httpbaseresponse)
    {
        if(httpbaseresponse.getResult() == 1)
        {
            GetGiftListResponse getgiftlistresponse = (GetGiftListResponse)httpbaseresponse;
            if(getgiftlistresponse.getData() != null && getgiftlistresponse.getData().getReal_gift() != null)
            {
                // sendNums is set before the grid is built, so taps on the new cells cycle through
                // the server's quantities.
                popup.sendNums = getgiftlistresponse.getData().getSendGiftNum();
                popup.showGifts(getgiftlistresponse.getData().getReal_gift());
            }
        }
    }
}
