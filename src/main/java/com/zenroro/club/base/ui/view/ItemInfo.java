/*
 * Package-private holder for an object, its position and a scrolling flag.
 */
package com.zenroro.club.base.ui.view;

class ItemInfo {
	Object object;
	int position;
	boolean scrolling;
}
