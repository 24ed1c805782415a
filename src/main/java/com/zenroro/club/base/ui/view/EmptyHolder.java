/*
 * Declares an empty package-private class with no members.
 */
package com.zenroro.club.base.ui.view;

class EmptyHolder{
}
