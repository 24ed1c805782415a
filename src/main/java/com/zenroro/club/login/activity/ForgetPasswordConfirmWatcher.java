/*
 * Keeps the activity's passwordTwoEdit free of whatever AppUtils.stripFileChars removes. After
 * each edit it reads the whole field, strips it and writes it back if anything changed.
 */
package com.zenroro.club.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.utils.AppUtils;

class ForgetPasswordConfirmWatcher implements TextWatcher {

    final ForgetPasswordActivity activity;

    ForgetPasswordConfirmWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.passwordTwoEdit.getText().toString();
        String stripped = AppUtils.stripFileChars(text);
        // Comparing first means the field is rewritten, and the caret moved, only when stripping
        // actually removed something.
        if (!text.equals(stripped)) {
            activity.passwordTwoEdit.setText(stripped);
            // setText replaces the content, so the caret is placed after the last remaining
            // character.
            activity.passwordTwoEdit.setSelection(stripped.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
