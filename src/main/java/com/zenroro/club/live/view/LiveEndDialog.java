package com.zenroro.club.live.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.SharePopupWindow;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.bean.ShareBean;
import com.zenroro.club.bean.http.hall.HallResponse;
import com.zenroro.club.live.adapter.LiveEndAdapter;
import com.zenroro.club.live.listener.LiveRoomListener;
import com.zenroro.club.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown to a viewer when the host has left: other live rooms from the cached hall list (a tap opens
 * one), a share button for the room, and the exit button.
 */
public class LiveEndDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final Context context;
    private final int roomId;
    private final ShareBean shareBean;
    private final List<HallMasterData> rooms = new ArrayList<>();
    private final LiveEndAdapter adapter;
    private LiveRoomListener listener;

    public LiveEndDialog(Context context, int roomId, ShareBean shareBean) {
        super(context);
        this.context = context;
        this.roomId = roomId;
        this.shareBean = shareBean;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_end);
        ((TextView) findViewById(R.id.live_end_title)).setText("主播已离开");
        TextView share = (TextView) findViewById(R.id.live_end_share);
        share.setText("分享");
        share.setOnClickListener(this);
        TextView exit = (TextView) findViewById(R.id.live_end_exit);
        exit.setText("返回");
        exit.setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.live_end_list);
        adapter = new LiveEndAdapter(rooms, context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    public void setLiveListener(LiveRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        loadRooms();
        super.show();
    }

    /** Other rooms of the cached hall list (file_hall_list / hall_key), without this one. */
    private void loadRooms() {
        rooms.clear();
        String json = (String) SharedPrefs.create(context, "file_hall_list").get("hall_key", "");
        if (!TextUtils.isEmpty(json)) {
            HallResponse.HallItemList itemList = new Gson().fromJson(json, HallResponse.HallItemList.class);
            if (itemList != null && itemList.getList() != null) {
                for (HallMasterData data : itemList.getList()) {
                    if (data.getRoomid() != roomId) {
                        rooms.add(data);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (listener != null) {
            listener.onHallMasterUpdate(rooms.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_end_share) {
            new SharePopupWindow(context, shareBean, 0).showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
            if (listener != null) {
                listener.onEnd();
            }
        }
    }
}
