/*
 * Two-method callback: one method signals danmu end, and the other passes an int and the shown
 * DanmuItemView.
 */
package com.zenroro.club.live.view;

public interface DanmuItemListener
{

    public abstract void onDanmuEnd();

    public abstract void onDanmuItemShown(int i, DanmuItemView danmuitemview);
}
