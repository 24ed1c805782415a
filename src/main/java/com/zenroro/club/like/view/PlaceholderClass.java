/*
 * Declares an empty package-private class with no members.
 */
package com.zenroro.club.like.view;

class PlaceholderClass {
}
