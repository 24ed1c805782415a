package com.zenroro.club.like.view;

import com.zenroro.club.bean.BannerBean;

/**
 * 广告位点击事件
 * 
 */
public interface BannerClickListener {

	/**
	 * 点击广告位事件
	 * 
	 * @param banner 广告位数据实体
	 */
	public void onBannerClick(BannerBean banner);
}
