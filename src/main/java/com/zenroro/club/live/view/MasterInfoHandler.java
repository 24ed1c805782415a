package com.zenroro.club.live.view;

import com.zenroro.club.bean.MasterInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

/**
 * Feeds user_tips data into bindMasterInfo. Non-1 results and failures are ignored, leaving
 * bindUser's values.
 */
class MasterInfoHandler extends JsonResponseHandler {
    final UserTipsDialog dialog;

    MasterInfoHandler(UserTipsDialog dialog, Class<? extends HttpBaseResponse> clazz){
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse resp) {
        if(resp.getResult() == 1){
            MasterInfoResponse mir = (MasterInfoResponse)resp;
            // bindMasterInfo reads getUserinfo() fields, so it needs a non-null userinfo. A card
            // closed before the reply (the room closed with it) is left alone.
            if(mir != null && mir.getData() != null && mir.getData().getUserinfo() != null && dialog.isShowing()){
                dialog.bindMasterInfo(mir.getData().getUserinfo());
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
