// Stand-in for CameraKit (com.flurgle.camerakit): a picture size in pixels.
package com.flurgle.camerakit;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
