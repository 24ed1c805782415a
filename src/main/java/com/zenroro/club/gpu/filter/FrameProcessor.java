/*
 * Camera input stage of the GPU pipeline. The constructor builds the vertex and texture-coordinate
 * buffers, init compiles the OES shader program on the GL thread, and setTransformMatrix passes in
 * the SurfaceTexture matrix. drawFrame renders the external texture straight to the current
 * surface, while processFrame, once setFilterSize has allocated an offscreen frame buffer, renders
 * into that buffer and returns its 2D texture for the next filter. release frees only that buffer,
 * so init must still come before any draw.
 */
package com.zenroro.club.gpu.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.zenroro.club.render.GlUtil;
import com.zenroro.club.render.ImageRotation;
import com.zenroro.club.render.TextureRotation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Camera input stage: samples the camera's external (OES) texture through the SurfaceTexture
 * transform. With no filter it draws straight to the screen (drawFrame); with a filter it renders
 * into an offscreen frame buffer and hands the resulting 2D texture on (processFrame).
 */
public class FrameProcessor {

    /**
     * The texture coordinate is multiplied by the transform matrix, so the SurfaceTexture's own
     * crop and rotation apply to every draw.
     */
    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 textureTransform;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n"
            + "    gl_Position = position;\n"
            + "}";

    /**
     * samplerExternalOES needs the GL_OES_EGL_image_external extension line, which must come first
     * in the shader.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int inputTextureHandle;
    private int transformHandle;
    /**
     * Identity until setTransformMatrix replaces it, so frames drawn before then are sampled
     * unchanged.
     */
    private float[] transformMatrix = new float[16];
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer fboTextureBuffer;
    /**
     * Null while no offscreen buffer exists; processFrame and release both test this.
     */
    private int[] frameBuffers;
    private int[] frameBufferTextures;
    /**
     * -1 marks that no buffer is allocated; setFilterSize compares against these to decide whether
     * to rebuild.
     */
    private int frameWidth = -1;
    private int frameHeight = -1;
    private int previewWidth;
    private int previewHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Set only by init; until then drawFrame and processFrame do nothing or pass the input
     * through.
     */
    private boolean initialized;

    public FrameProcessor() {
        android.opengl.Matrix.setIdentityM(transformMatrix, 0);
        // Four bytes per float in a direct buffer with native byte order, the form
        // glVertexAttribPointer reads from client memory.
        cubeBuffer = ByteBuffer.allocateDirect(TextureRotation.cube.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(TextureRotation.cube).position(0);
        // The offscreen pass keeps the camera image upright; the transform matrix already orients
        // it, so plain unflipped coordinates are used.
        float[] coords = TextureRotation.getRotation(ImageRotation.NORMAL, false, true);
        fboTextureBuffer = ByteBuffer.allocateDirect(coords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        fboTextureBuffer.put(coords).position(0);
    }

    /** GL thread only. */
    public void init() {
        // Needs a current GL context, so call it on the GL thread before the first draw.
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "position");
        texCoordHandle = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        inputTextureHandle = GLES20.glGetUniformLocation(program, "inputImageTexture");
        transformHandle = GLES20.glGetUniformLocation(program, "textureTransform");
        initialized = true;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array show
     * up in the next draw.
     */
    public void setTransformMatrix(float[] matrix) {
        this.transformMatrix = matrix;
    }

    public void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
    }

    /**
     * processFrame restores the viewport to this size, so it must be set before offscreen
     * rendering; left at 0×0, the next on-screen draw would have an empty viewport.
     */
    public void setSurfaceSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    /**
     * Allocates the offscreen frame buffer at the filter's size. A buffer of the same size is kept.
     */
    public void setFilterSize(int width, int height) {
        // A size change drops the old buffer first; for example moving from 720×1280 to 540×960
        // releases and reallocates, while a repeated 720×1280 call keeps the existing buffer.
        if (frameBuffers != null && (frameWidth != width || frameHeight != height)) {
            release();
        }
        if (frameBuffers == null) {
            frameWidth = width;
            frameHeight = height;
            frameBuffers = new int[1];
            frameBufferTextures = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffers, 0);
            GLES20.glGenTextures(1, frameBufferTextures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[0]);
            // A null pixel pointer allocates storage of the given size without uploading data; the
            // first processFrame fills it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Attaches the texture as color attachment 0, then unbinds both so later drawing goes
            // to the screen again.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[0], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    /** Draws the camera texture straight to the current surface. */
    public void drawFrame(int oesTexture, FloatBuffer cube, FloatBuffer textureCoords) {
        if (!initialized) {
            return;
        }
        draw(oesTexture, cube, textureCoords);
    }

    /**
     * Renders the camera texture into the offscreen buffer and returns that buffer's 2D texture,
     * or the camera texture itself when no buffer is allocated.
     */
    public int processFrame(int oesTexture) {
        // Without init or a buffer the camera texture itself is returned, so the next stage gets
        // an OES texture instead of a 2D one.
        if (!initialized || frameBuffers == null) {
            return oesTexture;
        }
        // The viewport matches the buffer while drawing into it and is reset to the surface size
        // afterwards.
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        // Uses the class's own full-screen quad and upright coordinates, ignoring whatever buffers
        // drawFrame callers pass.
        draw(oesTexture, cubeBuffer, fboTextureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        return frameBufferTextures[0];
    }

    private void draw(int oesTexture, FloatBuffer cube, FloatBuffer textureCoords) {
        GLES20.glUseProgram(program);
        cube.position(0);
        // Two floats per vertex; four vertices are drawn as a triangle strip, so the cube array
        // holds eight floats.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureCoords.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureCoords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glUniformMatrix4fv(transformHandle, 1, false, transformMatrix, 0);
        // With -1 no texture is bound here and sampler unit 0 keeps whatever was bound before.
        if (oesTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
            GLES20.glUniform1i(inputTextureHandle, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        // Unbinding the external texture leaves no OES binding behind for the next filter's 2D
        // draw.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    /** Frees the offscreen buffer; the program stays for drawFrame. */
    public void release() {
        // Resetting both sizes to -1 makes the next setFilterSize allocate again whatever size it
        // gets.
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(1, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
            frameBuffers = null;
        }
        frameWidth = -1;
        frameHeight = -1;
    }
}
