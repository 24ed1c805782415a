/*
 * Password transformation for RegActivity that shows the text as asterisks of the same length
 * through RegMaskedPasswordChars.
 */
package com.zenroro.club.login.activity;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class RegPasswordTransformation extends PasswordTransformationMethod {

    final RegActivity activity;

    public RegPasswordTransformation(RegActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Builds a new wrapper on each call; the source stays unchanged.
        return new RegMaskedPasswordChars(this, source);
    }

}
