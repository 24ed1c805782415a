package com.zenroro.club.live.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on a face cell: inserts that face's tag at the cursor (while under the 10-face limit); the
 * last cell of a page is the delete key.
 */
class FaceGridItemClickListener implements AdapterView.OnItemClickListener {
    final LiveMasterLayout layout;

    FaceGridItemClickListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (layout.faceIndexes == null) {
            layout.faceIndexes = layout.getResources().getStringArray(com.zenroro.club.R.array.chat_face_room_index);
        }
        int start = layout.messageInput.getSelectionStart();
        if (position == parent.getCount() - 1) {
            if (start <= 0) {
                return;
            }
            String text = layout.messageInput.getText().toString().substring(0, start);
            String content = text.substring(start - 1);
            for (String index : layout.faceIndexes) {
                if (text.endsWith(index)) {
                    content = index;
                    break;
                }
            }
            layout.deleteEmotion(content, start);
            return;
        }
        int index = layout.currentPage * 23 + position;
        if (index < layout.faceIndexes.length && layout.checkEmotionLimit()) {
            layout.messageInput.getText().insert(Math.max(start, 0), layout.faceIndexes[index]);
        }
    }
}
