package com.zenroro.club.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.utils.AppUtils;

/**
 * Strips disallowed characters from the confirm-password field as the user types.
 */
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
        String str2 = activity.confirmPasswordInput.getText().toString();
        String str3 = AppUtils.stripFileChars(str2);
        // The nested onTextChanged caused by setText ends here once the text no longer changes.
        if(!str2.equals(str3)) {
            activity.confirmPasswordInput.setText(str3);
            // Moves the cursor to the end, because setText resets it to the start.
            activity.confirmPasswordInput.setSelection(str3.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
