// Stand-in for React Native's ReactInstanceManager (the RN runtime cannot run here): creates the
// packages' native modules on one application context and lets a caller reach a module by its
// name, as JavaScript would.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
  private final ReactApplicationContext reactContext;
  private final Map<String, NativeModule> modules = new LinkedHashMap<>();

  public ReactInstanceManager(Application application, List<ReactPackage> packages) {
    reactContext = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        modules.put(module.getName(), module);
      }
    }
  }

  public NativeModule getNativeModule(String name) {
    return modules.get(name);
  }

  public void onHostResume(Activity activity) {
    reactContext.setCurrentActivity(activity);
  }

  public void onHostPause(Activity activity) {
    if (reactContext.getCurrentActivity() == activity) {
      reactContext.setCurrentActivity(null);
    }
  }
}
