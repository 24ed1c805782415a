package com.zenroro.club.my.activity;

import android.content.Intent;
import android.view.View;

class MovieTagClickListener implements View.OnClickListener {
    final EditUserAlbumActivity activity;

    MovieTagClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MotionActivity.class);
        // Slot 5 of tags and tagIdLists is the group this button edits, so both arrays
        // need at least six entries.
        intent.putExtra("tagtitle", activity.tags[5].getName());
        intent.putExtra("sex", activity.sex);
        intent.putExtra("tagid", activity.tags[5].getId());
        intent.putStringArrayListExtra("SelectedtagId", activity.tagIdLists[5]);
        // The reply comes back under request code 9459.
        activity.startActivityForResult(intent, 9459);
    }
}
