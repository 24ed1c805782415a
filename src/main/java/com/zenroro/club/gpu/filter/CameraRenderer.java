/*
 * Renders the camera preview through a GLSurfaceView and, while recording, into a video encoder.
 * startCamera opens the camera, sets texture coordinates for its orientation and queues creation
 * of the camera texture on the GL thread; each camera frame then requests a render. onDrawFrame
 * latches the frame and draws it through FrameProcessor and the current filter to the screen. When
 * recording, it draws the frame again onto the encoder's input surface and then switches back to
 * the saved window surface. Filter changes are queued onto the GL thread as tasks that end with
 * updateSize.
 */
package com.zenroro.club.gpu.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.util.Log;

import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.encode.CameraManager;
import com.zenroro.club.media.gpu.encoder.AudioCapture;
import com.zenroro.club.media.gpu.encoder.EglCore;
import com.zenroro.club.media.gpu.encoder.FileMediaWriter;
import com.zenroro.club.media.gpu.encoder.FrameRecorder;
import com.zenroro.club.media.gpu.encoder.MediaListener;
import com.zenroro.club.media.gpu.encoder.MediaMode;
import com.zenroro.club.media.gpu.encoder.MediaPipeline;
import com.zenroro.club.media.gpu.encoder.PushMediaWriter;
import com.zenroro.club.render.GlCapabilities;
import com.zenroro.club.render.ImageRotation;
import com.zenroro.club.render.RendererFactory;
import com.zenroro.club.render.TextureRotation;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraRenderer implements GLSurfaceView.Renderer {

    protected int surfaceWidth;
    protected int surfaceHeight;
    protected int previewWidth;
    protected int previewHeight;
    protected FloatBuffer cubeBuffer;
    protected FloatBuffer textureBuffer;
    protected Context context;
    protected BaseFilter filter;
    /**
     * -1 means there is no camera texture yet. CreateCameraTextureTask creates one only in that
     * state, so a camera switch keeps the same texture.
     */
    protected int textureId = -1;
    protected GLSurfaceView glSurfaceView;
    FrameProcessor frameProcessor;
    SurfaceTexture surfaceTexture;
    SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new CameraFrameListener(this);
    /**
     * Set only after the encoder has started and cleared in stopRecording. onDrawFrame checks it
     * on every frame.
     */
    private boolean recording = false;
    /**
     * Created on the first recorded frame; releaseRecording sets it back to null.
     */
    private FrameRecorder recorder;
    private PushMediaWriter encoder;
    private final MediaListener mediaListener = new EmptyMediaListener(this);
    private MediaMode mode;
    private MediaPipeline pipeline;
    private EglCore eglCore;
    private AudioCapture audioCapture;
    private String outputFileName;
    /**
     * Window-surface EGL handles saved by saveEglContext and used to switch back after each
     * encoder pass. They stay null until updateSize has run.
     */
    private EGLDisplay eglDisplay;
    private EGLSurface eglSurface;
    private EGLContext eglContext;

    public CameraRenderer(Context context, GLSurfaceView surfaceView,
            MediaMode mode) {
        this.mode = mode;
        this.context = context;
        this.glSurfaceView = surfaceView;
        filter = RendererFactory.createRenderer(0, context);
        cubeBuffer = ByteBuffer.allocateDirect(TextureRotation.cube.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(TextureRotation.cube).position(0);

        textureBuffer = ByteBuffer.allocateDirect(TextureRotation.textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TextureRotation.textureCoords).position(0);
        // GLSurfaceView requires the client version to be set before setRenderer and the render
        // mode after it.
        this.glSurfaceView.setEGLContextClientVersion(2);
        this.glSurfaceView.setRenderer(this);
        // Frames draw only on requestRender, which the frame listener and the filter setters call.
        this.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        frameProcessor = new FrameProcessor();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DITHER);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // Filters created after this point read the detected GlCapabilities.version.
        GlCapabilities.initialize(gl10);
        frameProcessor.init();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        // This runs on the GL thread with the window surface current, which saveEglContext inside
        // updateSize relies on.
        updateSize();
    }

    @SuppressLint("NewApi")
    @Override
    public synchronized void onDrawFrame(GL10 gl10) {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        //Use latest camera texture
        surfaceTexture.updateTexImage();
        // The 16 floats are the 4x4 SurfaceTexture transform for the frame just latched, handed to
        // FrameProcessor. Because surfaceTexture is used above, CreateCameraTextureTask must run
        // before the first frame draws.
        float[] transformMatrix = new float[16];
        surfaceTexture.getTransformMatrix(transformMatrix);
        frameProcessor.setTransformMatrix(transformMatrix);

        // This local shadows the field: with a filter it becomes the processed texture, while the
        // field stays the camera texture. The encoder pass below draws the same way as the screen,
        // so the push gets video with the filter off too.
        int textureId = this.textureId;
        // With no filter, FrameProcessor draws the camera texture straight to the screen. With a
        // filter, FrameProcessor first turns it into a texture, which the filter then draws.
        if (null == filter) {
            frameProcessor.drawFrame(textureId, cubeBuffer, textureBuffer);
        } else {
            textureId = frameProcessor.processFrame(this.textureId);
            filter.draw(textureId, cubeBuffer, textureBuffer);
        }
            if (recording) {
                if (null == recorder) {
                    // The EglCore is built from the current context, so textures made in this
                    // context can be drawn onto the encoder surface.
                    eglCore = new EglCore(EGL14.eglGetCurrentContext(), 1);
                    recorder = new FrameRecorder(eglCore, this.pipeline.getInputSurface(), false);
                }
                recorder.start();
                // 368x640 matches the size given to MediaPipeline in startRecording, so the two
                // must change together.
                GLES20.glViewport(0, 0, 368, 640);
                if (null == filter) {
                    frameProcessor.drawFrame(textureId, cubeBuffer, textureBuffer);
                } else {
                    filter.draw(textureId, cubeBuffer, textureBuffer);
                }

                // A failure in recordFrame is only logged; draining and the switch back to the
                // screen still run.
                try {
                    recorder.recordFrame();
                } catch (Exception ex) {
                    Log.e("sym", ex.getMessage(), ex);
                }

                pipeline.drainEncoder();
                // Uses the handles from the last updateSize, so onSurfaceChanged must have run
                // before any recorded frame. The viewport is then restored to the full surface.
                EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext); //切换回绘制上下文
                GLES20.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);
            }
    }

    /**
     * 创建相机画面使用的texture
     */
    private void createCameraTexture() {
        // Creating a texture and SurfaceTexture needs the GL context, so the work is queued onto
        // the GL thread.
        glSurfaceView.queueEvent(new CreateCameraTextureTask(this));
    }

    /**
     * The filter gets the surface size as input and the preview size as output. With no filter,
     * frameProcessor.release() is called instead of setFilterSize.
     */
    protected void updateSize() {
        saveEglContext();
        if (null != this.filter) {
            this.filter.setInputSize(this.surfaceWidth, this.surfaceHeight);
            this.filter.setOutputSize(this.previewWidth, this.previewHeight);
        }

        this.frameProcessor.setSurfaceSize(this.surfaceWidth, this.surfaceHeight);
        if (this.filter != null) {
            this.frameProcessor.setFilterSize(this.previewWidth, this.previewHeight);
        } else {
            this.frameProcessor.release();
        }
    }

    public void startCamera() {
        // The camera is opened only when none is open. If opening fails, the texture coordinates
        // keep their old values, but texture creation is still queued.
        if (null == CameraManager.getInstance().getCamera())
            CameraManager.getInstance().open(mode);
        if (null != CameraManager.getInstance().getCamera()) {
            boolean isFrontCamera = CameraManager.getInstance().isFrontCamera();
            // The front camera mirrors horizontally; the back camera flips vertically.
            updateTextureBuffer(CameraManager.getInstance().getOrientation(),
                    isFrontCamera, !isFrontCamera);
        }
        createCameraTexture();
    }

    /**
     * Releases only the recording EglCore and recorder; the camera and any running encoder are
     * left as they are.
     */
    public void release() {
        releaseRecording();
    }

    /**
     * Reopens the preview on the other camera (the flip button). The existing textureId is kept,
     * so CreateCameraTextureTask reattaches the same SurfaceTexture.
     */
    public void restartCamera() {
        CameraManager.getInstance().stopPreview();
        CameraManager.getInstance().release();
        CameraManager.getInstance().switchCamera();
        startCamera();
    }

    private void updateTextureBuffer(int orientation, boolean flipHorizontal,
            boolean flipVertical) {
        float textureCords[] = TextureRotation.getRotation(ImageRotation.fromDegrees(orientation),
                flipHorizontal, flipVertical);
        // clear() resets position and limit so the whole array can be written, and position(0)
        // then readies the buffer for draw.
        textureBuffer.clear();
        textureBuffer.put(textureCords).position(0);
    }

    public void setFilterType(int key) {
        glSurfaceView.queueEvent(new SwitchFilterTask(this, key));
        // Requested so the new filter shows even if no camera frame arrives.
        glSurfaceView.requestRender();
    }

    public void setFilter(BaseFilter baseFilter) {
        glSurfaceView.queueEvent(new SetFilterTask(this, baseFilter));
        glSurfaceView.requestRender();
    }

    private File createOutputFile() {
        File cameraFolder = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "aka_zalrador");
        // Returns null when the folder is missing and cannot be created; startRecording turns that
        // into an IOException.
        if (!cameraFolder.exists() && !cameraFolder.mkdirs()) {
            return null;
        }
        // The file is named "<uid>_<epoch milliseconds>.mp4", and the name is also kept in
        // outputFileName.
        outputFileName = UserSession.getInstance().getUid() + "_"
                + new Date().getTime() + ".mp4";
        return new File(cameraFolder.getPath() + File.separator + outputFileName);
    }

    public void startRecording() {
        // A second call while recording does nothing.
        if (recording) {
            return;
        }
        try {
            // mode is fixed by the constructor. In push mode no AudioCapture is created, so only
            // video is captured.
            if (mode == MediaMode.MEDIA_PUSH) {
                this.encoder = new PushMediaWriter();
            } else if (mode == MediaMode.MEDIA_RECORD) {
                File outputFile = createOutputFile();
                if (outputFile == null) {
                    throw new IOException("no folder for the recording");
                }
                this.encoder = new FileMediaWriter(outputFile.getAbsolutePath());
                audioCapture = new AudioCapture(encoder, mediaListener, mode);
            }
            // Built before the encoder is prepared. Its 368x640 size matches the viewport
            // onDrawFrame uses for encoder draws.
            this.pipeline = new MediaPipeline(encoder, mediaListener, 368, 640, mode);
            this.encoder.prepare();
            this.encoder.start();
            if (audioCapture != null) {
                audioCapture.start();
            }
            // Set last, so onDrawFrame starts the encoder pass only after every step above
            // succeeded. An IOException leaves it false.
            this.recording = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holds the renderer's lock, as onDrawFrame does, so nothing is released while a frame draws
     * into it.
     */
    public synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        // The encoder and audio stop first, then the flag clears, then the GL objects are released
        // and finally the pipeline.
        encoder.stop();
        if (audioCapture != null) {
            audioCapture.stop();
        }
        this.recording = false;
        releaseRecording();
        pipeline.release();
    }

    /**
     * Both fields go back to null, so the next recorded frame builds a fresh EglCore and recorder.
     */
    private void releaseRecording() {
        if (null != eglCore) {
            eglCore.makeNothingCurrent();
            eglCore.release();
            eglCore = null;
        }
        if (null != recorder) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Must run on the GL thread while the window surface is current. Saved through EGL14, the
     * binding the encoder's EglCore shares the context with.
     */
    private void saveEglContext() {
        eglDisplay = EGL14.eglGetCurrentDisplay();
        eglContext = EGL14.eglGetCurrentContext();
        eglSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
    }
}
