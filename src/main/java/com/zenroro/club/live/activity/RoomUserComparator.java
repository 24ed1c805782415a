/*
 * Orders room users by comparing their gift value, like count and user type in turn. compare casts
 * both arguments to RoomUserInfo, so any other element type fails with a ClassCastException.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;

import java.util.Comparator;

public class RoomUserComparator implements Comparator {

    final LiveActivity activity;

    public RoomUserComparator(LiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareUsers((RoomUserInfo)o1, (RoomUserInfo)o2);
    }

    // Higher gift value first, then more likes, then lower user type.
    public int compareUsers(RoomUserInfo user1, RoomUserInfo user2) {
        // Starts at 1, so every case that is neither a tie nor a win for user1 sorts user1 after
        // user2.
        int compareResult = 1;
        if(user1.getSendGiftValue() >= user2.getSendGiftValue()) {
            if(user1.getSendGiftValue() > user2.getSendGiftValue()) {
                compareResult = -1;
            }
            else {
                if(user1.getLikeNum() >= user2.getLikeNum()) {
                    if(user1.getLikeNum() > user2.getLikeNum()) {
                        compareResult = -1;
                    }
                    else {
                        // Only full ties on gifts and likes reach this test. For example, gifts 5
                        // and 5, likes 3 and 3, and types 2 and 1 fail both type tests and keep 1,
                        // which places user1 after user2; equal types give 0.
                        if(user1.getUserType() < user2.getUserType()) {
                            compareResult = -1;
                        }
                        else if(user1.getUserType() <= user2.getUserType()) {
                            compareResult = 0;
                        }
                    }
                }
            }
        }

        return compareResult;
    }
}
