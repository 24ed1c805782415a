package com.zenroro.club.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class NicknameUpdateCallback extends JsonResponseHandler {
    final UserBasicDataActivity activity;

    NicknameUpdateCallback(UserBasicDataActivity userbasicdataactivity, Class responseClass) {
        super(responseClass);
        activity = userbasicdataactivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        // On result 1, the name is read from the edit field when the reply arrives and returned as
        // "updatename". Other codes are ignored.
        if(httpbaseresponse.getResult() == 1)
        {
            Intent intent = new Intent();
            intent.putExtra("updatename", activity.nameEdit.getText().toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
