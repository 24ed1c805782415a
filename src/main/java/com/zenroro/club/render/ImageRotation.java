package com.zenroro.club.render;

/**
 * Rotation of the camera image relative to the screen, in quarter turns.
 */
public enum ImageRotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

    /**
     * Maps a camera orientation in degrees (0, 90, 180, 270; other values are taken modulo 360 and
     * rounded down to a quarter turn) to a rotation.
     */
    public static ImageRotation fromDegrees(int degrees) {
        int d = ((degrees % 360) + 360) % 360;
        switch (d / 90) {
            case 1:
                return ROTATION_90;
            case 2:
                return ROTATION_180;
            case 3:
                return ROTATION_270;
            default:
                return NORMAL;
        }
    }
}
