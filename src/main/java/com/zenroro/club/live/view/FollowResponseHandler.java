/*
 * Handles the reply to a follow request from the user card. A result of 1 shows a success toast,
 * sets followState to 1, shows the followed label in gray and reports seat status 1 for targetUid
 * to the room listener; any other result only shows the server's message as a toast.
 */
package com.zenroro.club.live.view;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class FollowResponseHandler extends JsonResponseHandler{
    final UserTipsDialog dialog;

    FollowResponseHandler(UserTipsDialog dialog, Class<? extends HttpBaseResponse> cls){
        super(cls);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        if(res.getResult() == 1){
            AppUtils.showToast(dialog.context, dialog.context.getString(R.string.follow_success));
            dialog.followState = 1;
            dialog.followText.setText("已关注");
            dialog.followText.setTextColor(dialog.context.getResources().getColor(R.color.gray_c4));
            dialog.statusListener.onSeatStatus(Integer.valueOf(dialog.targetUid), (short) 1);
        }else {
            AppUtils.showToast(dialog.context, res.getMsg());
        }
    }
}
