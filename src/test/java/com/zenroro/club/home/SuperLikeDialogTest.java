package com.zenroro.club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.home.dialog.SuperLikeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The super-like dialog: its text follows the user's sex; the button calls the listener, "later" closes it. */
@RunWith(RobolectricTestRunner.class)
public class SuperLikeDialogTest {

	@Test
	public void textFollowsSexAndButtonsAct() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		UserSession.getInstance().setGender(1);
		SuperLikeDialog forHim = new SuperLikeDialog(host);
		assertEquals(host.getString(R.string.seducnes_girls_text),
				((TextView) forHim.findViewById(R.id.super_like_tips)).getText().toString());

		UserSession.getInstance().setGender(2);
		SuperLikeDialog forHer = new SuperLikeDialog(host);
		assertEquals(host.getString(R.string.seducnes_boys_text),
				((TextView) forHer.findViewById(R.id.super_like_tips)).getText().toString());
		final int[] superLikes = {0};
		forHer.setListener(() -> superLikes[0]++);
		forHer.show();
		forHer.findViewById(R.id.seducebtn_menu).performClick();
		assertEquals(1, superLikes[0]);
		assertTrue(forHer.isShowing());
		forHer.findViewById(R.id.lookattext).performClick();
		assertFalse(forHer.isShowing());
		UserSession.getInstance().setGender(0);
	}
}
