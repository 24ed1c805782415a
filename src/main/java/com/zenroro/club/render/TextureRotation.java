package com.zenroro.club.render;

/**
 * Quad and texture coordinates for drawing a texture over the whole viewport as a triangle strip
 * (bottom-left, bottom-right, top-left, top-right).
 */
public class TextureRotation {

    /** Full-viewport quad, two floats per vertex. */
    public static final float[] cube = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /** Texture coordinates with no rotation (image rows top-down, as textures are uploaded). */
    public static final float[] textureCoords = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    private static final float[] ROTATED_90 = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };

    private static final float[] ROTATED_180 = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    private static final float[] ROTATED_270 = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    private TextureRotation() {
    }

    /**
     * Returns a new array of texture coordinates for the rotation, mirrored horizontally (x → 1-x)
     * and/or vertically (y → 1-y).
     */
    public static float[] getRotation(ImageRotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] base;
        switch (rotation) {
            case ROTATION_90:
                base = ROTATED_90;
                break;
            case ROTATION_180:
                base = ROTATED_180;
                break;
            case ROTATION_270:
                base = ROTATED_270;
                break;
            default:
                base = textureCoords;
                break;
        }
        float[] coords = base.clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1.0f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1.0f - coords[i + 1];
            }
        }
        return coords;
    }
}
