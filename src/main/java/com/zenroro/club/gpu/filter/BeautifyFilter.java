/*
 * Beauty filter: a pass-through vertex shader plus a fragment shader read from a raw resource,
 * tuned by a vec2 step uniform and a vec4 params uniform. The step comes from the output size and
 * params from one of five preset levels. Both go through BaseFilter's queued setters, so they
 * apply at the next draw.
 */
package com.zenroro.club.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.zenroro.club.R;
import com.zenroro.club.render.GlCapabilities;
import com.zenroro.club.render.GlUtil;

public class BeautifyFilter extends BaseFilter {

    private int singleStepOffsetHandle;
    private int paramsHandle;

    public BeautifyFilter(Context paramContext) {
        // The lower-capability fragment source is chosen when GlCapabilities.version is 1, so
        // GlCapabilities must be initialized before this constructor runs.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                (GlCapabilities.version == 1) ?  GlUtil.readRawResource(paramContext, R.raw.beautify_fragment_low)
                        : GlUtil.readRawResource(paramContext, R.raw.beautify_fragment));
    }

    @Override
    public void onInit() {
        super.onInit();
        singleStepOffsetHandle = GLES20.glGetUniformLocation(getProgram() , "singleStepOffset");
        paramsHandle = GLES20.glGetUniformLocation(getProgram() , "params");
        // Level 3 is queued as the default once the params location is known; setLevel needs
        // onInit to have run first.
        setLevel(3);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void setTexelSize(final float w, final float h) {
        // The offset is two texels per axis in texture space. For a width of 720 it is 2/720,
        // about 0.00278.
        setFloatVec2(singleStepOffsetHandle, new float[]{2.0f / w, 2.0f / h});
    }

    @Override
    public void setOutputSize(int width, int height) {
        super.setOutputSize(width, height);
        // CameraRenderer passes the preview size here, so the step follows preview pixels, not
        // screen pixels.
        setTexelSize(width, height);
    }

    public void setLevel(int beautyLevel) {
        // A level outside 1 to 5 matches no case and leaves the last queued params in place.
        switch (beautyLevel) {
            case 1:
                setFloatVec4(paramsHandle, new float[]{1.0f, 1.0f, 0.15f, 0.15f});
                break;
            case 2:
                setFloatVec4(paramsHandle, new float[]{0.8f, 0.9f, 0.2f, 0.2f});
                break;
            case 3:
                setFloatVec4(paramsHandle, new float[]{0.6f, 0.8f, 0.25f, 0.25f});
                break;
            case 4:
                setFloatVec4(paramsHandle, new float[]{0.4f, 0.7f, 0.38f, 0.3f});
                break;
            case 5:
                setFloatVec4(paramsHandle, new float[]{0.33f, 0.63f, 0.4f, 0.35f});
                break;
        }
    }
}
