/*
 * Forwards each friend-list item click, with its adapter view, row view, position and id, to
 * StudyActivity.onFriendItemClick; the static create method is the only way to build one.
 */
package com.zenroro.club.settings.activity;

import android.view.View;
import android.widget.AdapterView;

final class StudyItemClickListener implements AdapterView.OnItemClickListener {
    private final StudyActivity activity;

    private StudyItemClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(StudyActivity activity) {
        return new StudyItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        activity.onFriendItemClick(adapterView, view, i, l);
    }
}
