// Stand-in for React Native's ViewManager (the RN runtime cannot run here); the app has none.
package com.facebook.react.uimanager;

public abstract class ViewManager<T, C> {
}
