/*
 * Opens MotionActivity to edit tag group 4, passing its title, its id, its current selections and
 * the user's sex; the reply arrives with request code 9459.
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens MotionActivity for tag group 4 with its current selections. The result returns with
 * request code 9459.
 */
class TravelTagClickListener implements View.OnClickListener {
    final EditUserAlbumActivity activity;

    TravelTagClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MotionActivity.class);
        // tags and tagIdLists need at least five entries for slot 4.
        intent.putExtra("tagtitle", activity.tags[4].getName());
        intent.putExtra("sex", activity.userSex);
        intent.putExtra("tagid", activity.tags[4].getId());
        intent.putStringArrayListExtra("SelectedtagId", activity.tagIdLists[4]);
        activity.startActivityForResult(intent, 9459);
    }
}
