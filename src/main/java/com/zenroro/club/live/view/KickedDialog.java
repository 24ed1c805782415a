package com.zenroro.club.live.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.live.listener.LiveRoomListener;

/**
 * Notice that the viewer has to leave the room: kicked by the host (title names who kicked, tips
 * how long the ban lasts) or the room went offline. Its button leaves the room.
 */
public class KickedDialog extends Dialog implements View.OnClickListener {
    private final TextView titleText;
    private final TextView tipsText;
    private LiveRoomListener listener;

    public KickedDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_kicked);
        titleText = (TextView) findViewById(R.id.live_kicked_title);
        tipsText = (TextView) findViewById(R.id.live_kicked_tips);
        TextView exit = (TextView) findViewById(R.id.live_kicked_exit);
        exit.setText("退出直播间");
        exit.setOnClickListener(this);
    }

    public void setLiveListener(LiveRoomListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title, boolean kicked) {
        titleText.setText(kicked ? "你已被" + title + "踢出直播间" : title);
    }

    public void setTips(String tips, boolean kicked) {
        tipsText.setText(kicked ? tips + "内不能再进入该直播间" : tips);
    }

    public CharSequence getTitleText() {
        return titleText.getText();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onEnd();
        }
    }
}
