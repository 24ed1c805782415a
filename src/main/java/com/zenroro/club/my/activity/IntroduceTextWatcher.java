/*
 * Counts and caps the introduction typed into IntroduceOneselfActivity.introEditText.
 * onTextChanged stores the text and copies it into currentIntro. afterTextChanged shows the length
 * as "N/100" and removes input past 100 characters.
 */
package com.zenroro.club.my.activity;

import android.text.Editable;
import android.text.TextWatcher;

class IntroduceTextWatcher
    implements TextWatcher {
    final IntroduceOneselfActivity activity;
    private CharSequence text;
    private int selectionEnd;
    private int selectionStart;

    IntroduceTextWatcher(IntroduceOneselfActivity introduceoneselfactivity) {
        activity = introduceoneselfactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // These reads rely on onTextChanged having set text first, which Android guarantees before
        // afterTextChanged.
        selectionStart = activity.introEditText.getSelectionStart();
        selectionEnd = activity.introEditText.getSelectionEnd();
        activity.wordCountText.setText((new StringBuilder()).append(text.length()).append("/100").toString());
        // Input is limited to 100 characters
        if(text.length() > 100)
        {
            // With the cursor at 101 after typing, delete(100, 101) removes only the last typed
            // character.
            editable.delete(selectionStart - 1, selectionEnd);
            // The cursor is saved locally because setText below calls this watcher again and
            // overwrites the fields.
            int i = selectionStart;
            activity.introEditText.setText(editable);
            activity.introEditText.setSelection(i);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        text = charsequence;
        activity.currentIntro = charsequence.toString();
    }
}
