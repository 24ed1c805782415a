/*
 * Callback that receives a card of type T after it has changed.
 */
package com.zenroro.club.like.view;

import com.zenroro.club.bean.Card;

public interface CardChangeListener<T extends Card> {
	public abstract void onCardChanged(T card);
}
