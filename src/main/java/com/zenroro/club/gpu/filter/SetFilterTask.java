/*
 * Runs on the GL thread to put a given filter in place: the old filter is destroyed, the new one
 * initialized, then sizes are pushed again.
 */
package com.zenroro.club.gpu.filter;

class SetFilterTask implements Runnable {
    final CameraRenderer renderer;
    final BaseFilter filter;

    SetFilterTask(CameraRenderer renderer, BaseFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        if (renderer.filter != null) {
            renderer.filter.destroy();
        }
        renderer.filter = null;
        renderer.filter = this.filter;
        // A null filter is allowed: the renderer then draws without one, and updateSize calls
        // frameProcessor.release().
        if (renderer.filter != null) {
            renderer.filter.init();
        }
        renderer.updateSize();
    }
}
