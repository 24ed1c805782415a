/*
 * Runnable that keeps one gift response together with its parsed coin, multiple, win coin and gift
 * total, and hands them to GiftResponseListener.addGiftToNative when run.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpGiftResponse;

final class GiftNativeRunnable
  implements Runnable
{
  private final int coin;
  private final int giftTotal;
  private final int multiple;
  private final TcpGiftResponse response;
  private final int winCoin;

  /**
   * Parameter order is response, coin, multiple, winCoin, giftTotal, which is the same order
   * create and addGiftToNative use.
   */
  private GiftNativeRunnable(TcpGiftResponse response, int coin, int multiple, int winCoin, int giftTotal)
  {
    this.response = response;
    this.coin = coin;
    this.multiple = multiple;
    this.winCoin = winCoin;
    this.giftTotal = giftTotal;
  }

  public static Runnable create(TcpGiftResponse response, int coin, int multiple, int winCoin, int giftTotal)
  {
    return new GiftNativeRunnable(response, coin, multiple, winCoin, giftTotal);
  }

  @Override
  public void run()
  {
    GiftResponseListener.addGiftToNative(this.response, this.coin, this.multiple, this.winCoin, this.giftTotal);
  }
}
