/*
 * Opens SharePopupWindow for share types 0 and 1 on a bare activity, clicks each type's WeChat
 * entry and expects the not-installed toast. Robolectric's package manager lists no WeChat app, so
 * both panels take that path.
 */
package com.zenroro.club.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.SharePopupWindow;
import com.zenroro.club.bean.ShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share panel without WeChat installed says so, from the room panel and the other panel alike. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

	@Test
	public void sharesTakeTheNotInstalledPaths() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ShareBean bean = new ShareBean();
		bean.setTargetUrl("https://www.app.example/share/10001");
		bean.setParams(new String[]{"标题", "描述"});
		bean.setImageIconURL("https://www.app.example/images/logo.png");
		for (int type = 0; type <= 1; type++) {
			SharePopupWindow panel = new SharePopupWindow(host, bean, type);
			// Type 0 and type 1 put the WeChat button under different view ids.
			panel.getContentView().findViewById(type == 0 ? R.id.live_bottom_share_wechat_menu : R.id.tv_wechat).performClick();
			assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
		}
	}
}
