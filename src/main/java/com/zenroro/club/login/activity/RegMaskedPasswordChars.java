/*
 * Shows a password as asterisks while keeping the length of the source text.
 */
package com.zenroro.club.login.activity;

class RegMaskedPasswordChars implements CharSequence {

    final RegPasswordTransformation transformation;
	
	private CharSequence source;

	public RegMaskedPasswordChars(RegPasswordTransformation transformation, 
			CharSequence source) {
        this.transformation = transformation;
		this.source = source;
	}

	@Override
	public char charAt(int index) {
		// Returns an asterisk for every index.
		return '*';
	}

	@Override
	public int length() {
		return source.length();
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		// A slice stays masked because the source slice is wrapped again.
		return new RegMaskedPasswordChars(transformation, source.subSequence(start, end));
	}

}
