/*
 * Ties one room-user row's holder and position to its adapter at creation time. onClick passes
 * both, with the tapped view, to RoomUserAdapter.onItemClick.
 */
package com.zenroro.club.live.adapter;

import android.view.View;

//将房间用户的点击转交给适配器
final class RoomUserClickListener implements View.OnClickListener {

    private final RoomUserAdapter.ViewHolder holder;
    private final RoomUserAdapter adapter;
    private final int position;

    private RoomUserClickListener(RoomUserAdapter adapter, RoomUserAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    /**
     * The constructor is private, so instances come only from this factory. The position stays
     * fixed until a new listener is created.
     */
    public static View.OnClickListener create(RoomUserAdapter adapter, RoomUserAdapter.ViewHolder holder, int position) {
        return new RoomUserClickListener(adapter, holder, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(holder, position, v);
    }
}
