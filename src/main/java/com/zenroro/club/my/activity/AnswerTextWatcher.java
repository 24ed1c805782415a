/*
 * Counts and caps the answer typed into MyAnswerActivity.answerEdit. onTextChanged stores the
 * current text and mirrors it into activity.newAnswer. afterTextChanged then shows the count as
 * "N/100" and cuts input beyond 100 characters.
 */
package com.zenroro.club.my.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AnswerTextWatcher
    implements TextWatcher {
    final MyAnswerActivity activity;
    private CharSequence text;
    private int selectionEnd;
    private int selectionStart;

    AnswerTextWatcher(MyAnswerActivity myansweractivity) {
        activity = myansweractivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The selection is read here because Android calls afterTextChanged after onTextChanged,
        // which has already set text.
        selectionStart = activity.answerEdit.getSelectionStart();
        selectionEnd = activity.answerEdit.getSelectionEnd();
        activity.numberText.setText((new StringBuilder()).append(text.length()).append("/100").toString());
        // Input is limited to 100 characters
        if(text.length() > 100)
        {
            // Deletes from one before the cursor to the selection end; typing a 101st character
            // with the cursor at 101 gives delete(100, 101), removing just that character.
            editable.delete(selectionStart - 1, selectionEnd);
            // The cursor is copied to a local first because setText re-enters this watcher and
            // overwrites the selection fields.
            int i = selectionStart;
            activity.answerEdit.setText(editable);
            activity.answerEdit.setSelection(i);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        text = charsequence;
        activity.newAnswer = charsequence.toString();
    }
}
