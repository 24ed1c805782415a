/*
 * Keeps the activity's confirmPasswordInput free of whatever AppUtils.stripFileChars removes.
 * After each edit it reads the whole field, strips it and writes it back when anything changed.
 */
package com.zenroro.club.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.utils.AppUtils;

class UpdatePasswordConfirmWatcher implements TextWatcher {

    final UpdatePasswordActivity activity;

    UpdatePasswordConfirmWatcher(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.confirmPasswordInput.getText().toString();
        String stripped = AppUtils.stripFileChars(text);
        // Comparing first means the field is rewritten, and the caret moved, only when stripping
        // removed something.
        if(!text.equals(stripped)) {
            activity.confirmPasswordInput.setText(stripped);
            // setText replaces the content, so the caret is placed after the last remaining
            // character.
            activity.confirmPasswordInput.setSelection(stripped.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
