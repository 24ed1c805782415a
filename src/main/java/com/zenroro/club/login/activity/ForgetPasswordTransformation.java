/*
 * Password transformation for ForgetPasswordActivity that shows the text as asterisks of the same
 * length, using ForgetMaskedPasswordChars.
 */
package com.zenroro.club.login.activity;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class ForgetPasswordTransformation extends PasswordTransformationMethod {

    final ForgetPasswordActivity activity;


    public ForgetPasswordTransformation(
            ForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Builds a new masking wrapper on each call and leaves the source text unchanged.
        return new ForgetMaskedPasswordChars(this, source);
    }

}
