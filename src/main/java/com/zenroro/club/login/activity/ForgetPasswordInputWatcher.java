/*
 * Keeps the activity's password field free of the characters that AppUtils.stripFileChars removes,
 * rewriting the field whenever an edit brings them in.
 */
package com.zenroro.club.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.utils.AppUtils;

class ForgetPasswordInputWatcher implements TextWatcher {
        final ForgetPasswordActivity activity;

    ForgetPasswordInputWatcher(ForgetPasswordActivity paramForgetPasswordActivity)   {
        this.activity=paramForgetPasswordActivity;
    }

    public void afterTextChanged(Editable paramEditable) {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    /**
     * Reads the whole field rather than the changed span. When stripping changes nothing, the
     * method does nothing, and that check is also what ends the second pass set off by its own
     * setText call.
     */
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

        String str = activity.passwordEdit.getText().toString();
        String text = AppUtils.stripFileChars(str);
        if (!str.equals(text)) {
            activity.passwordEdit.setText(text);
            // Moves the cursor to the end so typing continues after the kept text. For example, if
            // one of six characters was removed, the cursor goes to 5.
            activity.passwordEdit.setSelection(text.length());
        }
    }
}
