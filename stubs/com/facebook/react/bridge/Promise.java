// Stand-in for React Native's Promise interface (the RN runtime cannot run here): the bridge
// hands one to each promise-returning method and passes its outcome back to JavaScript.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
