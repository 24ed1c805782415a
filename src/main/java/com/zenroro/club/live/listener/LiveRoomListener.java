/*
 * Declares what a live-room listener implements: notifications for room status, seat status,
 * HallMasterData, message and notice text, mute and show flags and the end of the room, plus
 * queries for open state, online count and visibility.
 */
package com.zenroro.club.live.listener;

import com.zenroro.club.bean.HallMasterData;

public interface LiveRoomListener {

	public void onRoomStatus(int roomid, int status, int openTime);

	public void onSeatStatus(int seatNumber, short status);

	public void onHallMasterUpdate(HallMasterData hallMasterData);

	public void onMessageReceived(String msg);

	public void onMuteChanged(boolean isMute);

	public void onNoticeReceived(String msg);

	public void onShowChanged(boolean isShow);

	public void onEnd();

	public boolean isOpened();

	public int getOnlineCount();

	public void onRefresh();

	public boolean isVisible();

	public void onLoad();

	public void onReset();

}
