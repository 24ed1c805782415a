/*
 * Queued write of one vec4 uniform. draw runs it after glUseProgram, and count 1 reads the first
 * four floats of the array.
 */
package com.zenroro.club.gpu.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

class UniformVec4Task implements Runnable {
    final BaseFilter filter;
    final int location;
    final float[] values;

    UniformVec4Task(BaseFilter filter, int location, float[] values) {
        this.filter = filter;
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(values));
    }
}
