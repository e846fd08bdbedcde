// Stand-in for CameraKit (com.flurgle.camerakit): receives the pictures a CameraView takes.
package com.flurgle.camerakit;

public abstract class CameraListener {
    public void onPictureTaken(byte[] jpeg) {
    }
}
