// Stand-in for React Native's NativeModule interface (the RN runtime cannot run here).
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
