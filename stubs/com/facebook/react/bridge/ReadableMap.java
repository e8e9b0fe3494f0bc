// Stand-in for React Native's ReadableMap (the RN runtime cannot run here): a map as it arrives
// from JavaScript, built from nested java.util.Maps.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class ReadableMap {
  private final Map<String, ?> values;

  public ReadableMap(Map<String, ?> values) {
    this.values = values;
  }

  public String getString(String name) {
    return (String) values.get(name);
  }

  public ReadableMap getMap(String name) {
    Object value = values.get(name);
    return value == null ? null : new ReadableMap((Map<String, ?>) value);
  }

  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new HashMap<>();
    for (Map.Entry<String, ?> entry : values.entrySet()) {
      Object value = entry.getValue();
      result.put(entry.getKey(), value instanceof Map ? new ReadableMap((Map<String, ?>) value).toHashMap() : value);
    }
    return result;
  }
}
