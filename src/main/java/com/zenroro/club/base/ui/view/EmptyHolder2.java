/*
 * No fields or behavior; holds only an empty package-private constructor.
 */
package com.zenroro.club.base.ui.view;

class EmptyHolder2 {
    EmptyHolder2() {
    }
}
