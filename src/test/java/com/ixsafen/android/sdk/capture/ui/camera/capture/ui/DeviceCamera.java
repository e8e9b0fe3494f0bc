package com.ixsafen.android.sdk.capture.ui.camera.capture.ui;

import android.hardware.Camera;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device's camera in the tests: Robolectric's camera that can be held by another app or fail
 * to preview, gives the set JPEG and keeps the camera opened last.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {
  static Camera last;
  static boolean busy;
  static boolean broken;
  public static byte[] jpeg = new byte[0];

  static void reset() {
    last = null;
    busy = false;
    broken = false;
    jpeg = new byte[0];
  }

  @Implementation
  protected static Camera open(int id) {
    if (busy) {
      throw new RuntimeException("Fail to connect to camera service");
    }
    return last = ShadowCamera.open(id);
  }

  @Override
  @Implementation
  protected void startPreview() {
    if (broken) {
      throw new RuntimeException("startPreview failed");
    }
    super.startPreview();
  }

  @Override
  @Implementation
  protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
    jpegCallback.onPictureTaken(jpeg, last);
  }
}
