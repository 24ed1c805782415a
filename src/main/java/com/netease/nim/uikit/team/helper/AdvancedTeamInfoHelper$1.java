/*
 * Reports the result of an invite-members request with a short toast on the UI kit context;
 * exceptions passed to onException are ignored.
 */
package com.netease.nim.uikit.team.helper;

import android.util.Log;
import android.widget.Toast;

import com.zenroro.club.R;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;

final class AdvancedTeamInfoHelper$1 implements RequestCallback<Void> {
    @Override
    public void onSuccess(Void param) {
        Toast.makeText(NimUIKit.getContext(), "添加群成员成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(int code) {
        // Failure code 810 is treated as a success and shows the team_invite_members_success
        // string; any other code is shown in a toast and logged under AdvancedTeamInfoHelper.TAG.
        if (code == 810) {
            Toast.makeText(NimUIKit.getContext(), R.string.team_invite_members_success, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(NimUIKit.getContext(), "invite members failed, code=" + code, Toast.LENGTH_SHORT).show();
            Log.e(AdvancedTeamInfoHelper.TAG, "invite members failed, code=" + code);
        }
    }

    @Override
    public void onException(Throwable exception) {
    }
}
