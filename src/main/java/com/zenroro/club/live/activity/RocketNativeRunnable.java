/*
 * Runnable that stores a rocket effect's room id, seconds value, sender name and receiver name,
 * and passes them to SiteMsgResponseListener.showRocketNative when run.
 */
package com.zenroro.club.live.activity;

final class RocketNativeRunnable
  implements Runnable
{
  private final int roomId;
  private final String senderName;
  private final int seconds;
  private final String toName;

  /**
   * Parameter order is room id, seconds, sender, receiver, the same order as create and
   * showRocketNative.
   */
  private RocketNativeRunnable(int roomId, int seconds, String senderName, String toName)
  {
    this.roomId = roomId;
    this.seconds = seconds;
    this.senderName = senderName;
    this.toName = toName;
  }

  public static Runnable create(int roomId, int seconds, String senderName, String toName)
  {
    return new RocketNativeRunnable(roomId, seconds, senderName, toName);
  }

  @Override
  public void run()
  {
    SiteMsgResponseListener.showRocketNative(this.roomId, this.seconds, this.senderName, this.toName);
  }
}
