package com.zenroro.club.like.view;

class RadarRotateTask implements Runnable {

    final RadarView view;

    RadarRotateTask(RadarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Rotate one more step around the center and schedule the next frame
        view.angle++;
        // Rotation accumulates in the matrix: frame n adds n degrees, so after 3 frames the total
        // is 1+2+3 = 6.
        view.matrix.postRotate(view.angle, view.viewWidth / 2, view.viewHeight / 2);
        view.invalidate();
        // Reposts itself every 30 ms with no stop condition here.
        view.handler.postDelayed(view.rotateTask, 30L);
    }
}
