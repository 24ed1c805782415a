/*
 * Base for OpenGL ES 2.0 filters. init() builds a shader program from the two sources and looks up
 * its handles. Each draw() then binds one texture and two vertex buffers and draws a four-vertex
 * triangle strip. Uniform writes from the setters are not made at once: they go into a queue that
 * draw() runs right after glUseProgram, so the values land in this filter's program. Subclasses
 * hook in through onInit, onInitialized, onDestroy and the two draw hooks, and init() must run on
 * the GL thread before draw() can draw.
 */
package com.zenroro.club.gpu.filter;

import android.opengl.GLES20;

import com.zenroro.club.render.GlUtil;
import com.zenroro.club.render.ImageRotation;
import com.zenroro.club.render.TextureRotation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

public class BaseFilter {

    /**
     * Tasks added by runOnDraw and run first-in first-out at the next draw. The list's own monitor
     * guards it because the setters may be called off the GL thread.
     */
    private final LinkedList<Runnable> runOnDrawQueue;
    private final String vertexShader;
    private final String fragmentShader;
    protected FloatBuffer vertexBuffer;
    protected FloatBuffer textureBuffer;
    protected int programId;
    protected int positionHandle;
    protected int inputTextureHandle;
    protected int texCoordHandle;
    protected int strengthHandle;
    protected int inputWidth;
    protected int inputHeight;
    protected int outputWidth;
    protected int outputHeight;
    protected boolean isInitialized;

    public BaseFilter(String vertexShader, String fragmentShader) {
        runOnDrawQueue = new LinkedList<Runnable>();
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        // Direct buffers in native byte order, four bytes per float, because GL reads vertex data
        // from outside the Java heap.
        vertexBuffer = ByteBuffer.allocateDirect(TextureRotation.cube.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(TextureRotation.cube).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TextureRotation.textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Texture coordinates use the NORMAL rotation with a vertical flip and no horizontal flip.
        textureBuffer.put(TextureRotation.getRotation(ImageRotation.NORMAL, false, true)).position(0);
    }

    /**
     * onInit runs first so that subclass handles exist before onInitialized queues their starting
     * values.
     */
    public void init() {
        onInit();
        isInitialized = true;
        onInitialized();
    }

    protected void onInit() {
        // A uniform name missing from the shader gives location -1, which GL ignores in glUniform
        // calls, so a shader without strength still works.
        programId = GlUtil.createProgram(vertexShader, fragmentShader);
        positionHandle = GLES20.glGetAttribLocation(programId, "position");
        inputTextureHandle = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        strengthHandle = GLES20.glGetUniformLocation(programId, "strength");
        isInitialized = true;
    }

    protected void onInitialized() {
        // Queued rather than set here: the value is written at the first draw, after glUseProgram.
        setFloat(strengthHandle, 1.0f);
    }

    /**
     * The flag is cleared before the program is deleted, so a later draw returns -1 without
     * drawing.
     */
    public final void destroy() {
        isInitialized = false;
        GLES20.glDeleteProgram(programId);
        onDestroy();
    }

    protected void onDestroy() {
    }

    public void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    /**
     * paramInt is the texture to sample, or -1 for none; the two buffers hold vertex positions and
     * texture coordinates, two floats per vertex. Returns 1 after drawing and -1 when not
     * initialized.
     */
    public int draw(int paramInt, FloatBuffer paramFloatBuffer1, FloatBuffer paramFloatBuffer2) {
        GLES20.glUseProgram(programId);
        // Queued uniform writes run while this program is in use, and before the initialized
        // check, so the queue drains even when nothing is drawn.
        runPendingOnDrawTasks();
        if (!isInitialized) {
            return -1;
        }
        // glVertexAttribPointer reads from the buffer's current position, so the position is reset
        // to 0 first.
        paramFloatBuffer1.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, paramFloatBuffer1);
        GLES20.glEnableVertexAttribArray(positionHandle);
        paramFloatBuffer2.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, paramFloatBuffer2);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // -1 means no input texture to bind
        if (paramInt != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, paramInt);
            GLES20.glUniform1i(inputTextureHandle, 0);
        }
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        onDrawArraysAfter();
        // Unbinds the texture so later GL work starts with none bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return 1;
    }

    protected void onDrawArraysPre() {
    }

    protected void onDrawArraysAfter() {
    }

    /**
     * Holds the queue lock the whole time, so a setter called meanwhile waits until the queue is
     * empty. Tasks run in order, so for the same location the last queued value wins.
     */
    protected void runPendingOnDrawTasks() {
        synchronized (runOnDrawQueue) {
            while (!runOnDrawQueue.isEmpty()) {
                runOnDrawQueue.removeFirst().run();
            }
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public int getProgram() {
        return programId;
    }

    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(new UniformFloatTask(this, location, floatValue) );
    }

    protected void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(new UniformVec2Task(this, location, arrayValue) );
    }

    protected void setFloatVec4(final int location, final float[] arrayValue) {
        runOnDraw(new UniformVec4Task(this, location, arrayValue) );
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDrawQueue) {
            runOnDrawQueue.addLast(runnable);
        }
    }

    /**
     * Stores the first argument as inputWidth and the second as inputHeight. CameraRenderer passes
     * the surface size here.
     */
    public void setInputSize(int type, int textureType) {
        this.inputWidth = type;
        this.inputHeight = textureType;

    }
}
