package com.zenroro.club.live.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Drops the last typed face when the message holds more than 10 faces.
 */
class FaceTextWatcher implements TextWatcher {
    final LiveMasterLayout layout;

    FaceTextWatcher(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (layout.faceIndexes == null || layout.checkEmotionLimit()) {
            return;
        }
        String text = s.toString();
        int faces = 0;
        for (String index : layout.faceIndexes) {
            int pos = text.indexOf(index);
            while (pos != -1) {
                faces++;
                pos = text.indexOf(index, pos + index.length());
            }
        }
        if (faces > 10) {
            for (String index : layout.faceIndexes) {
                if (text.endsWith(index)) {
                    s.delete(s.length() - index.length(), s.length());
                    return;
                }
            }
        }
    }
}
