/*
 * Single-method callback that receives a Pickers object when a selection is reported.
 */
package com.zenroro.club.base.ui.view;

import com.zenroro.club.bean.Pickers;

public interface OnPickerSelectedListener {
	void onPickerSelected(Pickers pickers);
}
