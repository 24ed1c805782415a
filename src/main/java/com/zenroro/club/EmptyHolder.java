/*
 * A final class with no fields or methods, only a public no-argument constructor.
 */
package com.zenroro.club;

public final class EmptyHolder {

    public EmptyHolder() {
	}
}
