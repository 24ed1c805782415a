/*
 * Hosts two barrage rows and a background dispatch thread that feeds them. The thread is started
 * on inflation and drains pendingQueue, which callers fill through addPending. addDanmu puts each
 * item in the row named by its bean's index and starts its scroll. Items report back through
 * DanmuItemListener: onDanmuEnd raises activeCount, while onDanmuItemShown lowers it and removes
 * the finished view. Both keep the count between 0 and 2.
 */
package com.zenroro.club.live.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenroro.club.R;
import com.zenroro.club.bean.DanmuBean;
import com.zenroro.club.utils.Dimens;

import java.util.concurrent.LinkedBlockingQueue;

public class DanmuMasterView extends RelativeLayout implements DanmuItemListener{

	private RelativeLayout[] lines = new RelativeLayout[2];
	private Context context;
	private DanmuDispatchRunnable loopRunnable;

	int currentLine = -1;

	LinkedBlockingQueue<DanmuBean> pendingQueue = new LinkedBlockingQueue<>();
	private final int maxQueue = 100;

	DanmuItemView currentItem;

	int activeCount;
	public static final int MARGIN = (int) (10 * Dimens.density);

	/**
	 * DanmuHandler is built on this view. stopLoop removes its pending message 100.
	 */
	Handler handler = new DanmuHandler(this);

	public DanmuMasterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setWillNotDraw(false);
		this.context = context;
	}

	public DanmuMasterView(Context context) {
		this(context, null, 0);
	}

	public DanmuMasterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		lines[0] = (RelativeLayout) findViewById(R.id.danmu_line1);
		lines[1] = (RelativeLayout) findViewById(R.id.danmu_line2);

		// Runs after the rows are found, so the loop never dispatches into null rows from
		// inflation.
		startLoop();
	}

	public void startLoop() {
		loopRunnable = new DanmuDispatchRunnable(this);
		(new Thread(loopRunnable)).start();
	}

	public void stopLoop() {
		if (loopRunnable != null) {
			loopRunnable.setRunning(false);
			loopRunnable = null;
		}
		handler.removeMessages(100);
	}

	/** Queues a barrage line; the dispatch loop shows it when a line is free (at most 100 wait). */
	public boolean addPending(DanmuBean dm) {
		// The size check caps waiting items at 100. A full queue returns false and the item is
		// dropped.
		return pendingQueue.size() < maxQueue && pendingQueue.offer(dm);
	}

	final void addDanmu(DanmuBean dm) {
		// The bean's index selects lines[0] or lines[1]. Any other value throws
		// ArrayIndexOutOfBoundsException.
		currentLine = dm.getIndex();
		DanmuItemView view = new DanmuItemView(context);
		view.setListener(this);
		lines[currentLine].addView(view, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		view.setDm(dm, currentLine);
		currentItem = view;
	}

	@Override
	public void onDanmuEnd() {
			activeCount++;
			if (activeCount >= 2) {
				activeCount = 2;
			}
	}

	@Override
	public void onDanmuItemShown(int index, DanmuItemView view) {
			activeCount--;
			if (activeCount <= 0) {
				activeCount = 0;
			}
			lines[index].removeView(view);
	}

}
