/*
 * Callback that receives a card of type T after it has been added.
 */
package com.zenroro.club.like.view;

import com.zenroro.club.bean.Card;

public interface CardAddListener<T extends Card> {
	public abstract void onCardAdded(T card);
}
