/*
 * Orders recent contacts for the conversation list so that pinned-by-tag entries lead and each
 * group runs from newest to oldest.
 */
package com.zenroro.club.msg.fragment;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Comparator;

/**
 * 最近联系人列表排序
 */
final class RecentContactComparator implements Comparator<RecentContact> {
    @Override
    public int compare(final RecentContact recent1, final RecentContact recent2) {
        return compareContacts(recent1, recent2);
    }

    public int compareContacts(RecentContact recent1, RecentContact recent2) {

        // contacts whose tag has bit 0 set come first, then the newest first
        long tag1 = recent1.getTag() & 1L;
        long tag2 = recent2.getTag() & 1L;

        if (tag1 != tag2) {
            return tag1 > tag2 ? -1 : 1;
        } else {
            // Only the sign of the difference is returned, so no long is cut to int; e.g. times
            // 500 and 300 give 200, so recent1 sorts first with -1.
            long time = recent1.getTime() - recent2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    }
}
