/*
 * Orders RoomUserInfo entries with higher sendGiftValue first, then higher likeNum, then lower
 * userType; users that tie on all three compare equal.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;

import java.util.Comparator;

public class UserRankComparator
        implements Comparator {

    final WantToLiveActivity activity;

    public UserRankComparator(WantToLiveActivity wantToLiveActivity) {
        this.activity = wantToLiveActivity;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareUsers((RoomUserInfo) obj, (RoomUserInfo) obj2);
    }

    public int compareUsers(RoomUserInfo roomUserInfo, RoomUserInfo roomUserInfo2) {
        // Every case where the first user ranks lower falls through to return 1; for example,
        // gifts 5 vs 9 give 1, gifts 9 vs 5 give -1, and equal gifts with likes 3 vs 7 give 1.
        if (roomUserInfo.getSendGiftValue() >= roomUserInfo2.getSendGiftValue()) {
            if (roomUserInfo.getSendGiftValue() > roomUserInfo2.getSendGiftValue()) {
                return -1;
            }
            if (roomUserInfo.getLikeNum() >= roomUserInfo2.getLikeNum()) {
                if (roomUserInfo.getLikeNum() > roomUserInfo2.getLikeNum()) {
                    return -1;
                }
                if (roomUserInfo.getUserType() < roomUserInfo2.getUserType()) {
                    return -1;
                }
                return roomUserInfo.getUserType() > roomUserInfo2.getUserType() ? 1 : 0;
            }
        }
        return 1;
    }
}
