/*
 * Handles the coin-balance reply requested by GiftPopupWindow.loadCoin. When the result code is 1
 * and data is present, it writes the coin count as plain digits into the popup's goldNumText,
 * which sendGift later parses as the current balance.
 */
package com.zenroro.club.live.view;

import com.zenroro.club.bean.http.CoinResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class CoinCallback extends JsonResponseHandler
{

    final GiftPopupWindow popup;

    CoinCallback(GiftPopupWindow giftpopupwindow, Class class1)
    {
        super(class1);
        popup = giftpopupwindow;
    }

    public void onSuccess(HttpBaseResponse httpbaseresponse)
    {
        if(httpbaseresponse.getResult() == 1)
        {
            CoinResponse coinresponse = (CoinResponse)httpbaseresponse;
            if(coinresponse.getData() != null)
                popup.goldNumText.setText((new StringBuilder()).append("").append(coinresponse.getData().getCoin()).toString());
        }
    }
}
