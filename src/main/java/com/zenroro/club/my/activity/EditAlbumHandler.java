package com.zenroro.club.my.activity;

import android.os.Handler;
import android.os.Message;

import com.zenroro.club.utils.UploadUtil;

/**
 * Routes upload messages on the activity's handler.
 */
class EditAlbumHandler extends Handler {
    final EditUserAlbumActivity activity;

    EditAlbumHandler(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        String str;
        int i;
        switch (message.what) {
            case 1:
                // what 1 starts the photo upload.
                this.activity.uploadPhoto();
                break;
            case 2:
                String format = "响应码：" + message.arg1 + "\n响应信息：" + message.obj
                        + "\n耗时：" + UploadUtil.getInstance().getElapsedTime() + "毫秒";
                // what 2 carries the server reply in obj, which must be a String or the cast
                // throws. The reply is passed to onUploadResponse.
                str = (String) message.obj;
                this.activity.onUploadResponse(str);
                break;
            case 4:
                i = (int) (((float) message.arg1)
                        / ((float) Math.max(1, this.activity.imageBytes.length)) * 100.0f);
                break;
        }
        super.handleMessage(message);
    }
}
