/*
 * Background loop that feeds queued danmu to the display every 500 ms. When DanmuMasterView has at
 * most two active items, something is pending and the last item has moved far enough, it takes the
 * next bean from pendingQueue and copies it with a lane index. It then posts the copy to the
 * view's handler with what 100, and DanmuHandler passes it to addDanmu. The loop ends when
 * setRunning(false) is seen or the thread is interrupted, and the interrupt is swallowed silently.
 */
package com.zenroro.club.live.view;

import android.os.Message;
import android.util.Log;

import com.zenroro.club.bean.DanmuBean;
import com.zenroro.club.utils.Dimens;

class DanmuDispatchRunnable implements Runnable {
    final DanmuMasterView masterView;
    /**
     * volatile so that a setRunning(false) made on another thread is seen by the loop at its next
     * check.
     */
    private volatile boolean running;

    DanmuDispatchRunnable(DanmuMasterView DanmuMaster) {
        masterView = DanmuMaster;
        running = true;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }


    @Override
    public void run() {
        try {
            while (running) {
                Thread.sleep(500L);
                // The size check comes before take() below, so this branch is entered only with at
                // least one queued bean.
                if (masterView.activeCount <= 2 && masterView.pendingQueue.size() > 0) {
                    // Defaults to the screen width, so with no active item the check below is
                    // skipped and showable stays true.
                    int last_index_x = (int) Dimens.pixelWidth;
                    boolean showable = true;

                    if(masterView.activeCount > 0){
                        if(masterView.currentLine >=0 ){
                              // If currentLine is negative, x stays at the screen width and the
                              // fit check below fails for any positive width plus MARGIN.
                              last_index_x = (int) masterView.currentItem.getCurrent_X();
                        }
                        // A new item may start only when the last item's x plus its width plus
                        // MARGIN fits on screen: on a 1080 px screen, x 600, width 400 and MARGIN
                        // 50 give 1050 <= 1080, so it is shown.
                        showable = last_index_x + masterView.currentItem.getDm().getWidth() + DanmuMasterView.MARGIN <= Dimens.pixelWidth;

                        Log.d("DanmuMasterView","GetItemDataRunable(),last_index_x:"+last_index_x+",last_danmuview.getDm().getWidth():"+masterView.currentItem.getDm().getWidth()+",ScreenUtils.pixelWidth:"+Dimens.pixelWidth+",DIVER:"+DanmuMasterView.MARGIN);
                    }

                    if(showable){

                        // Picks the lane after currentLine and wraps at 2: -1 gives 0, 0 gives 1,
                        // and 1 gives 2, which becomes 0, so only lanes 0 and 1 are used.
                        int index = masterView.currentLine + 1;
                        if(index >= 2){
                             index = 0;
                        }

                        DanmuBean tmpBean = (DanmuBean) masterView.pendingQueue.take();
                        // The fresh bean carries only the title, msg, photo URL, vip and lane
                        // index; no other field of the queued bean is copied.
                        DanmuBean danmuBean = new DanmuBean();
                        danmuBean.setTitle(tmpBean.getTitle());
                        danmuBean.setMsg(tmpBean.getMsg());
                        danmuBean.setPhotoUrl(tmpBean.getPhotoUrl());
                        danmuBean.setVip(tmpBean.getVip());
                        danmuBean.setIndex(index);

                        // The view is reached only through its handler, so addDanmu runs on the
                        // handler's Looper thread and not on this worker thread.
                        Message message = masterView.handler.obtainMessage();
                        message.obj = danmuBean;
                        message.what = 100;//GET_DANMU_FROM_LIST
                        masterView.handler.sendMessage(message);
                    }
                }
            }
        }
        catch (InterruptedException interruptedexception) {}
    }
}
