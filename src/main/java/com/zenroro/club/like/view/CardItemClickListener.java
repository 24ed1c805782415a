/*
 * Receives the clicked view together with its card data of type T.
 */
package com.zenroro.club.like.view;

import android.view.View;

import com.zenroro.club.bean.Card;

/**
 * 卡片点击监听
 */
public interface CardItemClickListener<T extends Card> {
	public  void onItemClick(View view, T data);
}
