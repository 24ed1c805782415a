package com.zenroro.club.utils;

import java.nio.ByteBuffer;

/**
 * Each method keeps only the low 8, 16 or 32 bits of value. For example, 65536 written as a short
 * becomes 0.
 */
public class ByteBufferUtils {
	
	//put a signed byte into ByteBuffer
	public static void putByte(ByteBuffer buf, int value){
		buf.put((byte) (value & 0xFF));
	}
	
	//put a unsigned Short into ByteBuffer
	public static void putUnsignedShort(ByteBuffer buf, int value){
		buf.putShort((short)(value & 0xFFFF));
	}	
	
	//put a unsigned Int into ByteBuffer
	public static void putUnsignedInt(ByteBuffer buf, long value){
		buf.putInt((int)(value & 0xFFFFFFFFL));
	}
}
