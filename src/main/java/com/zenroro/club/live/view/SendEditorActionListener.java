package com.zenroro.club.live.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send key sends the message.
 */
class SendEditorActionListener implements TextView.OnEditorActionListener {
    final LiveMasterLayout layout;

    SendEditorActionListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            layout.sendMessage();
            return true;
        }
        return false;
    }
}
