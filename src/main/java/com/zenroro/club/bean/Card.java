/*
 * One-method contract; each implementation decides what counts as empty.
 */
package com.zenroro.club.bean;

public interface Card {

    //判断card是否为空
    boolean isEmpty();

}
