/*
 * Queued write of one float uniform. BaseFilter.draw runs it after glUseProgram, because
 * glUniform1f applies to the program in use.
 */
package com.zenroro.club.gpu.filter;

import android.opengl.GLES20;

class UniformFloatTask implements Runnable {
    final BaseFilter filter;
    final int location;
    final float value;

    UniformFloatTask(BaseFilter filter, int location, float value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform1f(location, value);
    }
}
