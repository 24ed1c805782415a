/*
 * Queued write of one vec2 uniform. draw runs it after glUseProgram, and count 1 reads the first
 * two floats of the array.
 */
package com.zenroro.club.gpu.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

class UniformVec2Task implements Runnable {
    final BaseFilter filter;
    final int location;
    final float[] values;

    UniformVec2Task(BaseFilter filter, int location, float[] values) {
        this.filter = filter;
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(values));
    }
}
