/*
 * Runnable that opens the user tips dialog for one user. It fills in a missing nickname from the
 * room list, and it defers to loadUserTips when no face image is given. Otherwise it dismisses any
 * visible dialog and shows a new one bound to the user's data.
 */
package com.zenroro.club.live.activity;

import android.text.TextUtils;
import android.util.Log;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.live.view.UserTipsDialog;

class ShowUserDialogRunnable
  implements Runnable
{
  final WantToLiveActivity activity;
  final String appface;
  final String extra;
  final int level;
  final String nickname;
  final int numId;
  final short sex;
  final int type;
  final int userId;

  ShowUserDialogRunnable(WantToLiveActivity activity, String nickname, int userId, String appface, int type, short sex, int level, int numId, String extra)
  {
    this.activity = activity;
    this.nickname = nickname;
    this.userId = userId;
    this.appface = appface;
    this.type = type;
    this.sex = sex;
    this.level = level;
    this.numId = numId;
    this.extra = extra;
  }

  @Override
  public void run()
  {
    String name = this.nickname;
    // An empty nickname is looked up among the room users; a user who is not in the list gets an
    // empty name rather than null.
    if (TextUtils.isEmpty(name))
    {
      RoomUserInfo roomUser = this.activity.findRoomUser(this.userId);
      if (roomUser != null)
        name = roomUser.getNickname();
      else
        name = "";
    }
    // Without a face image no dialog is shown here, and loadUserTips takes over with only the user
    // id.
    if (TextUtils.isEmpty(this.appface))
    {
      Log.d("tags", "---appface-----" + this.appface);
      this.activity.loadUserTips(this.userId);
      return;
    }
    if ((this.activity.userTipsDialog != null) && (this.activity.userTipsDialog.isShowing()))
      this.activity.userTipsDialog.dismiss();
    // The field is cleared every time, so each run builds a new dialog that can be cancelled by
    // touching outside it and reports to the activity as its status listener.
    this.activity.userTipsDialog = null;
    if (this.activity.userTipsDialog == null)
    {
      this.activity.userTipsDialog = new UserTipsDialog(this.activity);
      this.activity.userTipsDialog.setCancelable(true);
      this.activity.userTipsDialog.setCanceledOnTouchOutside(true);
      this.activity.userTipsDialog.setStatusListener(this.activity);
    }
    if (this.activity.userTipsDialog.isShowing())
      return;
    this.activity.userTipsDialog.bindUser(1, this.type, this.userId, name, this.sex, this.level, this.numId, this.extra, this.appface);
    this.activity.userTipsDialog.show();
  }
}
