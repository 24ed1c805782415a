/*
 * Loads the tag data for MotionActivity. A result of 1 with data stores the tags in activity.tags
 * and then displays them through showTags. A network failure shows the shared failure string.
 * Other result codes are ignored.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.my.TagResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class TagCallback extends JsonResponseHandler {
    final MotionActivity activity;

    TagCallback(MotionActivity motionactivity, Class responseClass) {
        super(responseClass);
        activity = motionactivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        if(httpbaseresponse.getResult() == 1)
        {
            TagResponse response = (TagResponse)httpbaseresponse;
            if(response.getData() != null)
            {
                // Stored on the activity before display, so later code can read the same list
                // showTags was given.
                activity.tags = response.getData();
                activity.showTags(activity.tags);
            }
        }
    }
}
