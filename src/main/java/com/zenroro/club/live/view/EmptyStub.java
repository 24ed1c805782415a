/*
 * Declares another empty package-private class with no fields or methods.
 */
package com.zenroro.club.live.view;

class EmptyStub {
}
