/*
 * Declares a class with no fields or methods.
 */
package com.zenroro.club.tcp.packet;

public class EmptyPacket {
}
