/*
 * Declares no members; implementing it only marks a type.
 */
package com.zenroro.club.base.ui.view;

public interface PullRefreshMarker {

}
