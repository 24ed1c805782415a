/*
 * Forwards each animated value of a ValueAnimator to the PullToRefreshView as its header top
 * margin. The cast needs an animator that produces Integer values; any other value type would
 * throw ClassCastException.
 */
package com.zenroro.club.base.ui.view;

import android.animation.ValueAnimator;

class HeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
	final PullToRefreshView refreshView;
	
	HeaderAnimatorListener(PullToRefreshView refreshView){
		this.refreshView = refreshView;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();//获取当前动画值
		refreshView.setHeaderTopMargin(value);//设置头部上边距
	}
}
