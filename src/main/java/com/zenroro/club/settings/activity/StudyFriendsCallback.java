/*
 * Fills StudyActivity's friends list from the friends reply and refreshes its adapter. The
 * charm-friends tips and their divider are revealed only when at least one friend came back. A
 * failure hides loading and shows a network error toast.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.FriendsResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class StudyFriendsCallback extends JsonResponseHandler {
    final StudyActivity activity;

    StudyFriendsCallback(StudyActivity studyActivity, Class clazz) {
        super(clazz);
        activity = studyActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.hideLoading();
        if (httpBaseResponse != null && httpBaseResponse.getResult() == 1) {
            FriendsResponse friendsResponse = (FriendsResponse) httpBaseResponse;
            // A reply whose data list is null leaves the list, the adapter and the tips as they
            // were.
            if (friendsResponse != null && friendsResponse.getData() != null) {
                activity.friends.addAll(friendsResponse.getData());
                activity.friendsAdapter.notifyDataSetChanged();
                // This callback only ever shows the tips; an empty reply leaves them in their
                // earlier state.
                if (friendsResponse.getData().size() > 0) {
                    activity.charmFriendsTips.setVisibility(View.VISIBLE);
                    activity.charmFriendsTipsLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
        activity.hideLoading();
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
