/*
 * Same swap as SetFilterTask, but the new filter comes from RendererFactory for the given type.
 * destroy and init run here because they delete and create GL programs, which must happen on the
 * GL thread.
 */
package com.zenroro.club.gpu.filter;

import com.zenroro.club.render.RendererFactory;

class SwitchFilterTask implements Runnable {
    final CameraRenderer renderer;
    final int filterType;

    SwitchFilterTask(CameraRenderer renderer, int filterType) {
        this.renderer = renderer;
        this.filterType = filterType;
    }

    @Override
    public void run() {
        if (renderer.filter != null) {
            renderer.filter.destroy();
        }
        renderer.filter = null;
        renderer.filter = RendererFactory.createRenderer(filterType,
                renderer.context);
        // The factory may return null, which leaves the renderer drawing without a filter.
        if (renderer.filter != null) {
            renderer.filter.init();
        }
        renderer.updateSize();
    }
}
