/*
 * Loops a frame animation. Each run shows the holder's current drawable from the view's resIds,
 * moves the frame index on and wraps it to 0, then reposts the holder's runnable after 150 ms.
 */
package com.zenroro.club.live.view;

class FrameCycleTask implements Runnable {

	final GiftAnimHolder holder;

	FrameCycleTask(GiftAnimHolder holder) {
		this.holder = holder;
	}

	public void run() {
		if (this.holder.view.resIds != null) {
			this.holder.view.setImageDrawable(this.holder.view.context
					.getResources().getDrawable(
							this.holder.view.resIds[this.holder.frame]));
			this.holder.frame++;
			// With 4 frames, index 3 shows and becomes 4, which is reset here to 0.
			if (this.holder.frame >= this.holder.view.resIds.length) {
				this.holder.frame = 0;
			}
		}
		// The repost happens even when resIds is null, so the loop keeps polling until its
		// callbacks are removed.
		this.holder.view.postDelayed(this.holder.runnable, 150);
	}
}
