// Stand-in for React Native's ReactActivity (the RN runtime cannot run here): hosts the root view
// that JavaScript would render the main component into, tells the app's instance manager which
// activity is current, and routes the back press to invokeDefaultOnBackPressed as RN does when
// JavaScript does not handle it.
package com.facebook.react;

import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {

  protected String getMainComponentName() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout rootView = new FrameLayout(this);
    rootView.setContentDescription(getMainComponentName());
    setContentView(rootView);
  }

  @Override
  protected void onResume() {
    super.onResume();
    getReactInstanceManager().onHostResume(this);
  }

  @Override
  protected void onPause() {
    getReactInstanceManager().onHostPause(this);
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    invokeDefaultOnBackPressed();
  }

  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }

  private ReactInstanceManager getReactInstanceManager() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
  }
}
