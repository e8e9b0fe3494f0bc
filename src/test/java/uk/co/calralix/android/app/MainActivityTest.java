/*
 * Checks how the app starts. MainApplication has initialised SoLoader and built a React instance
 * manager holding the chat module. MainActivity shows its React root and a bootsplash image on
 * top. OkHttp clients come from the app's own factory. The back button sends the user to the home
 * screen instead of finishing. Each activity test builds its own MainActivity through setup().
 */
package uk.co.calralix.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.soloader.SoLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void applicationStartInitialisesSoLoaderAndInstanceManager() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    // Robolectric creates the application before each test, so its onCreate has already run.
    assertTrue(SoLoader.isInitialized());
    // the instance manager was created from getPackages(): the chat package's module is there
    assertNotNull(app.getReactNativeHost().getReactInstanceManager().getNativeModule("NativeModuleSalesforceChat"));
  }

  @Test
  public void activityShowsComponentSplashAndSetsClientFactory() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewGroup content = activity.findViewById(android.R.id.content);
    // The content frame holds the React root at index 0 and the splash image at index 1, so the
    // splash is drawn above the root.
    View root = content.getChildAt(0);
    assertEquals("Tandem", root.getContentDescription());
    ImageView splash = (ImageView) content.getChildAt(1);
    assertEquals(R.drawable.bootsplash, shadowOf(splash.getDrawable()).getCreatedFromResId());
    // ExtraPackage's client, not OkHttp's default one with its 10 s time-outs
    assertEquals(0, OkHttpClientProvider.createClient().readTimeoutMillis());
  }

  @Test
  public void backPressStartsHomeScreenInsteadOfClosing() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.onBackPressed();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, started.getAction());
    assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
    // assertEquals on the whole flag set, so any flag added besides NEW_TASK fails the test.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    // The activity stays unfinished and only gives way to the home screen.
    assertFalse(activity.isFinishing());
  }
}
