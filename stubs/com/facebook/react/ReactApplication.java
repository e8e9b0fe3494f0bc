// Stand-in for React Native's ReactApplication interface (the RN runtime cannot run here).
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
