package com.zenroro.club.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenroro.club.utils.AppUtils;

/**
 * Strips disallowed characters from passwordTwoEdit as the user types.
 */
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
        String str2 = activity.passwordTwoEdit.getText().toString();
        String str3 = AppUtils.stripFileChars(str2);
        // setText re-enters this method, and the equality check ends that second pass.
        if (!str2.equals(str3)) {
            activity.passwordTwoEdit.setText(str3);
            // Puts the cursor back at the end after setText resets it.
            activity.passwordTwoEdit.setSelection(str3.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
