/*
 * Shows a password as a run of asterisks with the same length as the source text.
 */
package com.zenroro.club.login.activity;

class ForgetMaskedPasswordChars implements CharSequence {

    final ForgetPasswordTransformation transformation;
    private CharSequence source;

    public ForgetMaskedPasswordChars(
            ForgetPasswordTransformation transformation,
            CharSequence source) {
        this.transformation = transformation;
        this.source = source;
    }

    @Override
    public char charAt(int index) {
        // Returns an asterisk for every index, whatever the source holds.
        return '*';
    }

    @Override
    public int length() {
        return source.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // A slice is masked too, because the source slice is wrapped again.
        return new ForgetMaskedPasswordChars(transformation, source.subSequence(start, end));
    }

}
