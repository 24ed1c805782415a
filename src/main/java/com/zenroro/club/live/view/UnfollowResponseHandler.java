/*
 * Handles the reply to an unfollow request from the user card. A result of 1 shows a cancel toast,
 * sets followState to 0, shows the follow prompt in black and reports seat status 0 for targetUid
 * to the room listener; any other result only shows the server's message as a toast.
 */
package com.zenroro.club.live.view;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class UnfollowResponseHandler extends JsonResponseHandler {
    final UserTipsDialog dialog;

    UnfollowResponseHandler(UserTipsDialog dialog,Class<? extends HttpBaseResponse> cls){
        super(cls);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse resp) {
        if(resp.getResult() == 1){
            AppUtils.showToast(dialog.context, dialog.context.getString(R.string.follow_cancel));
            dialog.followState = 0;
            dialog.followText.setText("+关注");
            dialog.followText.setTextColor(dialog.context.getResources().getColor(R.color.black));
            dialog.statusListener.onSeatStatus(Integer.valueOf(dialog.targetUid), (short) 0);
        }else {
            AppUtils.showToast(dialog.context, resp.getMsg());
        }
    }
}
