/*
 * Steps through frames of an ImageView on its own Handler. start marks the view running, posts
 * HeadFireFrameTask and stores the CompletionListener. stop removes the pending task. Hiding the
 * view stops it, and showing it rewinds frameIndex to 0 and drops the listener. resIds holds the
 * frame ids and delay is 150 ms.
 */
package com.zenroro.club.live.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadFireImage extends ImageView{

	int[] resIds;
	int delay = 150;
	protected boolean running = false;
	Handler handler = new Handler();
	HeadFireFrameTask frameRunnable = new HeadFireFrameTask(this);
	int frameIndex = 0;
	CompletionListener listener = null;

	public HeadFireImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HeadFireImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeadFireImage(Context context) {
		this(context, null, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setResIds(int[] resIds){
		this.resIds = resIds;
	}
	
	public void stop() {
		if (running) {
			handler.removeCallbacks(frameRunnable);
			running = false;
		}
	}

	/**
	 * The removeCallbacks before post keeps only one frame task queued. The listener is stored
	 * after posting, and on the handler's own thread the task runs only after start returns, so it
	 * sees the listener.
	 */
	public void start(CompletionListener listener) {
		if (!running) {
			running = true;
			handler.removeCallbacks(frameRunnable);
			handler.post(frameRunnable);
			this.listener = listener;
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// A view that is hidden and then shown again is rewound to the first frame but stays
		// stopped until start is called.
		switch (visibility) {
		case GONE:
		case INVISIBLE:
			stop();
			break;
		case VISIBLE:
			frameIndex = 0;
			listener = null;
			break;
		}
	}
}
