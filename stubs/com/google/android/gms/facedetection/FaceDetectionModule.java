// Stand-in for Google Play services' face detection module lookup (a device service that can't be
// had here): it answers from the device, which reports the installed module as a system feature.
package com.google.android.gms.facedetection;

import android.content.Context;

public final class FaceDetectionModule {

  public static final String FEATURE = "com.google.android.gms.feature.FACE_DETECTION";

  private FaceDetectionModule() {
  }

  public static boolean isAvailable(Context context) {
    return context.getPackageManager().hasSystemFeature(FEATURE);
  }
}
