// Stand-in for SoLoader (the RN runtime's native library loader; no native libraries load here).
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  private static boolean initialized;

  public static void init(Context context, boolean nativeExopackage) {
    initialized = true;
  }

  public static boolean isInitialized() {
    return initialized;
  }
}
