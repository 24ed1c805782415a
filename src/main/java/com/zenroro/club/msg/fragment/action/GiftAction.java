/*
 * Gift button in the chat input panel. When ChatUtils.canChat allows it, a click opens a gift
 * picker below the top location line. GiftSendListener then turns the chosen gift into a custom
 * message in the current session.
 */
package com.zenroro.club.msg.fragment.action;

import android.content.Intent;

import com.zenroro.club.R;
import com.netease.nim.uikit.common.util.ChatUtils;
import com.netease.nim.uikit.popuwindow.GiftPopuWindowScreen;
import com.netease.nim.uikit.session.actions.BaseAction;

/**
 * 礼物
 */
public class GiftAction extends BaseAction {

    public GiftAction() {
        super(R.drawable.chat_gift, R.string.input_panel_gift);
    }

    @Override
    public void onClick() {
        if (ChatUtils.canChat(getActivity(), getAccount())) {
            // A fresh popup bound to the peer account is built on every click.
            GiftPopuWindowScreen popuWindow = new GiftPopuWindowScreen(getActivity(), getAccount());
            popuWindow.setmListener(new GiftSendListener(this));
            popuWindow.showAsDropDown(getActivity().findViewById(R.id.top_location_line));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to BaseAction; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
