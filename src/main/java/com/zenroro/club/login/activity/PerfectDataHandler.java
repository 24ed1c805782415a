/*
 * Runs messages on the Looper of the thread that created it. It passes the String payload of
 * what-code 2 to the activity's handleRegisterResponse and ignores every other code.
 */
package com.zenroro.club.login.activity;

import android.os.Handler;
import android.os.Message;

class PerfectDataHandler extends Handler {
        final PerfectDataActivity activity;

    PerfectDataHandler(PerfectDataActivity paramPerfectDataActivity)  {
            this.activity=paramPerfectDataActivity;
    }

    public void handleMessage(Message paramMessage)  {
        switch (paramMessage.what)
        {
            case 2:
                // For code 2, obj must be a String, or the cast throws ClassCastException. The
                // base handleMessage below still runs for every message, whatever its code.
                String str = (String)paramMessage.obj;
                activity.handleRegisterResponse(str);
                break;
            default:
                break;
        }
        super.handleMessage(paramMessage);
    }
}
