/*
 * Advances the header's pager one page every 3000 ms through the header's handler, only when more
 * than one banner exists. scheduled prevents double posting, and run reposts itself until stop
 * clears the flag.
 */
package com.zenroro.club.like.view;

/**
 * 自动滚动功能辅助对象
 * 
 */
class BannerAutoScroller implements Runnable {
	boolean scheduled;// 是否正在自动滚动
	final LikeHeaderView header;// 轮播条UI元素对象

	/**
	 * 构造一个自动滚动对象
	 * 
	 * @param header
	 *            轮播条UI元素对象
	 */
	BannerAutoScroller(LikeHeaderView header) {
		this.header = header;
		this.scheduled = false;
	}

	/**
	 * 开始滚动
	 */
	public void start() {
		// 首先要对滚动条目进行检测
		if (!scheduled && header.banners != null && header.banners.size() > 1) {
			scheduled = true;
			// 移除滚动功能
			header.handler.removeCallbacks(this);
			// 滚动条延迟3秒
			header.handler.postDelayed(this, 3000);
		}
	}

	/**
	 * 暂停滚动
	 */
	public void stop() {
		if (scheduled) {
			// 移除滚动功能
			header.handler.removeCallbacks(this);
			scheduled = false;
		}
	}

	@Override
	public void run() {
		// Checking scheduled here ends the repost chain once stop has cleared the flag.
		if (scheduled) {
			// 滚动到下一页
			header.viewPager.setCurrentItem(header.viewPager.getCurrentItem() + 1, true);
			// 滚动条延迟3秒
			header.handler.postDelayed(this, 3000);
		}
	}

}
