/*
 * Static bridge that forwards live-room requests (dialogs, follow actions, likes, room jumps,
 * effects and tips) to one listener stored by init, passing every argument unchanged. Each
 * forwarder uses the stored listener with no null check, so calling any of them before init throws
 * NullPointerException, and a later init redirects all of them at once. Some forwarders are
 * private and others public, so other Java classes can call only the public ones directly.
 */
package org.cocos2dx.lib;

public class Cocos2dxLiveHelper {

	/**
	 * Shared by every forwarder; set only by init and null until then.
	 */
	private static Cocos2dxLiveListener sCocos2dxLiveHelperListener;

	public static void init(final Cocos2dxLiveListener cocos2dxActivity) {
		sCocos2dxLiveHelperListener = cocos2dxActivity;
	}

	/**
	 * Private like the dialog, follow and focus forwarders; all six values, nullableInt included,
	 * pass through as given.
	 */
	private static void showEditTextDialog(String hintText, String limitText, int maxNum, int editType, int flag,int nullableInt) {
		sCocos2dxLiveHelperListener.showEditTextDialog(hintText, limitText, maxNum, editType, flag,nullableInt);
	}

	private static void showUserTipsDialog(int typeOfShow, String name, short sex, int uid, int roomID, String imagePath, String buttonText, int closeTimes, int buttonFunction) {
		sCocos2dxLiveHelperListener.showUserTipsDialog(typeOfShow, name, sex, uid, roomID, imagePath, buttonText, closeTimes, buttonFunction);
	}

	private static void addFollowRoom(int roomID) {
		sCocos2dxLiveHelperListener.addFollowRoom(roomID);
	}

	/**
	 * hostUid is handed over as the listener's toUserId parameter.
	 */
	private static void sendLike(int hostUid) {
		sCocos2dxLiveHelperListener.sendLike(hostUid);
	}

	private static void getFocusState(int toUserId) {
		sCocos2dxLiveHelperListener.getFocusState(toUserId);
	}

	private static void addFollow(int roomID, int hostUid) {
		sCocos2dxLiveHelperListener.addFollow(roomID, hostUid);
	}

	/**
	 * Carries a count, unlike sendThumbup below, which goes to a separate no-argument listener
	 * method.
	 */
	public static void sendThumbsup(int thumbCount) {
		sCocos2dxLiveHelperListener.sendThumbsup(thumbCount);
	}

	/**
	 * Arguments pass by position, so words arrives as closeTimes, cycleImgaePath as
	 * expressionDetails, apcStageName as title and ridgeID as roomID on the listener side.
	 */
	public static void jumpToRoom(int type, int words, String imagePath, String cycleImgaePath, int hostid, String hostNickName, String apcStageName, String ridgeID) {
		sCocos2dxLiveHelperListener.jumpToRoom(type, words, imagePath, cycleImgaePath, hostid, hostNickName, apcStageName, ridgeID);
	}

	public static void showRocketEffects(int sendNum) {
		sCocos2dxLiveHelperListener.showRocketEffects(sendNum);
	}

	/**
	 * expressionDetails lands in the listener's exchangePath parameter.
	 */
	public static void openTreasureBox(String expressionDetails) {
		sCocos2dxLiveHelperListener.openTreasureBox(expressionDetails);
	}

	public static void sendThumbup() {
		sCocos2dxLiveHelperListener.sendThumbup();
	}

	private static void focusStatusByUserId(int uid, short focusStatus, int fanCount, int followCount, int flag, int sendDisabledTime)
	{
		sCocos2dxLiveHelperListener.focusStatusByUserId(uid, focusStatus, fanCount, followCount, flag, sendDisabledTime);
	}

	public static void showTipsString(String tips){
		sCocos2dxLiveHelperListener.showTipsString(tips);
	}

	public interface Cocos2dxLiveListener {
		public void showEditTextDialog(String hintText, String limitText, int maxNum, int editType, int flag,int nullableInt);

		public void showUserTipsDialog(int typeOfShow, String name, short sex, int uid, int roomID, String imagePath, String buttonText, int closeTimes, int buttonFunction);

		public void addFollowRoom(int roomID);

		public void sendLike(int toUserId);
		public void sendThumbup();

		public void getFocusState(int toUserId);

		public void addFollow(int roomID, int hostUid);

		public void sendThumbsup(int thumbCount);

		public void jumpToRoom(int liveRoomType, int closeTimes, String clickImagePath, String expressionDetails, int hostUid, String nickName, String title, String roomID);

		public void showRocketEffects(int i);

		public void openTreasureBox(String exchangePath);

		public void showTipsString(String text);

		public void focusStatusByUserId(int uid, short focusStatus, int fanCount, int followCount, int flag, int sendDisabledTime);

	}

}
