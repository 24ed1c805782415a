/*
 * Bottom share sheet: type 1 inflates the reward layout, and any other value inflates the default
 * dialog_share layout. Each option in either layout sends shareBean through ShareHelper with a
 * channel code, and the popup then closes. Matching options in the two layouts pass the same code.
 * The popup fills the width, wraps its height, takes focus and closes when a touch ends above the
 * menu.
 */
package com.zenroro.club.base.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zenroro.club.R;
import com.zenroro.club.bean.ShareBean;
import com.zenroro.club.utils.ShareHelper;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
	View contentView;
	private ShareBean shareBean;
	private ShareHelper shareUtil;
	private Context context;
	private int type = 0; // 0 默认 1 邀请有赏
	// 底部传递方式
	private RelativeLayout wechatMenu, qzoneMenu, qqMenu, friendsMenu;
	// 奖励底部传递方式
	private LinearLayout wechatLayout,wxCircleLayout,qqLayout,qzoneLayout;

	public SharePopupWindow(Context context, ShareBean shareBean, int type) {
		super(context);
		this.type = type;
		this.context = context;
		this.shareBean = shareBean;
		shareUtil = new ShareHelper(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Only the views of the chosen layout are looked up, so the other layout's fields stay
		// null.
		if (type == 1) {
			contentView = inflater.inflate(R.layout.invation_reward_share_layout, null);
			wechatLayout = (LinearLayout) contentView.findViewById(R.id.tv_wechat);
			wxCircleLayout = (LinearLayout) contentView.findViewById(R.id.tv_wxcircle);
			qqLayout = (LinearLayout) contentView.findViewById(R.id.tv_qq);
			qzoneLayout = (LinearLayout) contentView.findViewById(R.id.tv_qzone);
			wechatLayout.setOnClickListener(this);
			wxCircleLayout.setOnClickListener(this);
			qqLayout.setOnClickListener(this);
			qzoneLayout.setOnClickListener(this);	
		} else {
			contentView = inflater.inflate(R.layout.dialog_share, null);
			wechatMenu = (RelativeLayout) contentView
					.findViewById(R.id.live_bottom_share_wechat_menu);
			qzoneMenu = (RelativeLayout) contentView
					.findViewById(R.id.live_bottom_share_qzone_menu);
			qqMenu = (RelativeLayout) contentView
					.findViewById(R.id.live_bottom_share_qq_menu);
			friendsMenu = (RelativeLayout) contentView
					.findViewById(R.id.live_bottom_share_friends_menu);
			wechatMenu.setOnClickListener(this);
			qzoneMenu.setOnClickListener(this);
			qqMenu.setOnClickListener(this);
			friendsMenu.setOnClickListener(this);	
		}

		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.DialogStyleBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// This touch listener closes the popup when the touch ends above the menu.
		contentView.setOnTouchListener(new SharePopupTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		// Each pair of ids, one from each layout, maps to the same ShareHelper code: the WeChat
		// ids to 0, the circle and friends ids to 1, the QQ ids to 2 and the Qzone ids to 3.
		switch (v.getId()) {
		case R.id.live_bottom_share_wechat_menu: {
			shareUtil.share(shareBean, 0);
		}
			break;
		case R.id.tv_wechat: {
			shareUtil.share(shareBean, 0);
		}
			break;
		case R.id.live_bottom_share_qzone_menu: {
			shareUtil.share(shareBean, 3);
		}
			break;
		case R.id.tv_qzone: {
			shareUtil.share(shareBean, 3);
		}
			break;
		case R.id.live_bottom_share_qq_menu: {
			shareUtil.share(shareBean, 2);
		}
			break;
		case R.id.tv_qq: {
			shareUtil.share(shareBean, 2);
		}
			break;
		case R.id.live_bottom_share_friends_menu: {
			shareUtil.share(shareBean, 1);
		}
			break;
		case R.id.tv_wxcircle: {
			shareUtil.share(shareBean, 1);
		}
			break;
		default:
			break;
		}
		// Closes after any click, including ids that match no case.
		dismiss();
	}
}
