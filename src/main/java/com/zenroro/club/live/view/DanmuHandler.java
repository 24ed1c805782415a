/*
 * Receives the messages that DanmuDispatchRunnable posts, on the Looper of the thread that built
 * it through the no-argument Handler constructor. For what 100 it passes the DanmuBean to
 * DanmuMasterView.addDanmu, and it ignores every other code.
 */
package com.zenroro.club.live.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenroro.club.bean.DanmuBean;

class DanmuHandler extends Handler {
    final DanmuMasterView masterView;

    DanmuHandler(DanmuMasterView DanmuMaster) {
        super();
        masterView = DanmuMaster;
    }

    public void handleMessage(Message message) {
        switch(message.what) {

            case 100: //GET_DANMU_FROM_LIST
                Log.d("DanmuMasterView", "GET_DANMU_FROM_LIST");
                DanmuBean danmuBean = (DanmuBean) message.obj;
                masterView.addDanmu(danmuBean);
                break;

            default:
                break;
        }

    }
}
