/*
 * Drives the app in one Robolectric run and records what each screen shows: the main activity,
 * then a document capture and a video capture through CaptureFlowActivity. After each capture it
 * prints the activity's result. The camera comes from the DeviceCamera shadow, fed a JPEG built
 * here; storage from ShadowStatFs; and time from a TestScheduler installed as RxJava's computation
 * scheduler, so timers move only when the test advances it. The device must be set up before
 * capture() opens an activity, since the activity reaches the camera and creates timers while it
 * starts. The RxJava handler is reset in finally so later tests in the same JVM get the usual
 * schedulers.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.hardware.Camera;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.flow.*;
import com.ixsafen.android.sdk.capture.ui.CaptureType;
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.*;
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.*;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import uk.co.calralix.android.app.MainActivity;

/**
 * The start command (see README): starts the app under Robolectric, opens its screens, prints what
 * each shows and writes a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceCamera.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    // The main screen is shown before the camera, storage and time are set up, so it needs none of
    // them.
    show("main", Robolectric.buildActivity(MainActivity.class).setup().get());

    // The device: a back camera turned 90 degrees whose 800 x 600 picture, turned upright as the
    // camera is asked to, is a light card on a dark table; room to store what it records, and time
    // that the timers advance on.
    Bitmap picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
    Canvas table = new Canvas(picture);
    table.drawColor(Color.DKGRAY);
    Paint card = new Paint();
    card.setColor(Color.LTGRAY);
    // The card is 500 x 310 px: 50 px from each side of the 600 px width, 175 px from the top and
    // 315 px from the bottom of the 800 px height.
    table.drawRect(50, 175, 550, 485, card);
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    // Encoded at quality 90 because the legacy Camera API delivers a taken picture as JPEG bytes.
    picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
    DeviceCamera.jpeg = jpeg.toByteArray();
    Camera.CameraInfo backCamera = new Camera.CameraInfo();
    backCamera.orientation = 90;
    // CameraInfo's facing defaults to the back camera, so registering it under id 0 gives the
    // device one back camera.
    ShadowCamera.addCameraInfo(0, backCamera);
    ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100_000, 100_000, 100_000);
    TestScheduler time = new TestScheduler();
    // Every request for the computation scheduler now returns the same TestScheduler, so timers
    // scheduled on it fire only inside time.advanceTimeBy.
    RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
    try {
      CaptureFlowActivity document = capture(CaptureType.DOCUMENT);
      show("document-capture-info", document);
      tap(document, R.id.btnAction);
      show("document-capture", document);
      tap(document, R.id.btnCaptureAction);
      show("document-check", document);
      // Runs main looper tasks posted with delays of up to one second before the result is read.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      printResult(document);

      CaptureFlowActivity video = capture(CaptureType.VIDEO);
      show("video-info", video);
      tap(video, R.id.btnConfirm);
      show("video-progress", video);
      // The recording's path inside the activity's captured files directory, which the media
      // player shadow is told about next.
      String recording = new File(video.getCapturedFilesDir(), "video.mp4").getPath();
      // Gives that data source a duration of 5000 ms and a preparation delay of 0 ms.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(5000, 0));
      // Five seconds, matching the 5000 ms duration, runs every computation timer due in that
      // span; idle() then runs the main-thread work those timers posted.
      time.advanceTimeBy(5, TimeUnit.SECONDS);
      shadowOf(Looper.getMainLooper()).idle();
      show("video-result", video);
      tap(video, R.id.btnFirstAction);
      printResult(video);
    } finally {
      RxJavaPlugins.reset();
    }
  }

  /** Opens the capture activity; the user grants the camera and the device makes the preview's surface. */
  private static CaptureFlowActivity capture(CaptureType type) {
    // A passport front is asked for in both cases; only the capture type and the matching PHOTO or
    // VIDEO variant change.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureFlowActivity.class)
        .putExtra(FlowFinder.EXTRA_CAPTURE_DATA, new CaptureStepDataBundle(type, DocumentType.PASSPORT, null, null,
            type == CaptureType.VIDEO ? CaptureVariant.VIDEO : CaptureVariant.PHOTO, DocSide.FRONT));
    CaptureFlowActivity activity = Robolectric.buildActivity(CaptureFlowActivity.class, intent).setup().get();
    // Robolectric shows no permission dialog, so the grant is recorded on the shadow and the
    // answer is handed to the activity directly.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
    SurfaceView surface = activity.getCameraPreview().getSurfaceView();
    // Robolectric never calls the surface callbacks itself, so surfaceCreated is called by hand;
    // the list is copied so callbacks that add or remove callbacks do not break the loop.
    for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
      callback.surfaceCreated(surface.getHolder());
    }
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * Prints the view id's resource name, clicks the view, then idles the main looper so the screen
   * has settled before the next show().
   */
  private static void tap(Activity activity, int id) {
    System.out.println("   tap #" + activity.getResources().getResourceEntryName(id));
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Reads the file named by the result intent's EXTRA_CAPTURE_RESULT; with no result intent or no
   * path it reads no bytes and prints a 0 byte count.
   */
  private static void printResult(Activity activity) throws Exception {
    Intent result = shadowOf(activity).getResultIntent();
    String path = result == null ? null : result.getStringExtra(BaseFlow.EXTRA_CAPTURE_RESULT);
    byte[] saved = path == null ? new byte[0] : Files.readAllBytes(Paths.get(path));
    BitmapFactory.Options size = new BitmapFactory.Options();
    // Decodes only the header, filling outWidth and outHeight without building the pixels.
    size.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(saved, 0, saved.length, size);
    // The size is printed only when the file decodes as an image, so for any other file only the
    // byte count follows the path.
    System.out.println("   finished " + activity.isFinishing() + ", result " + shadowOf(activity).getResultCode() + " " + path
        + " (" + saved.length + " bytes" + (size.outWidth > 0 ? ", " + size.outWidth + "x" + size.outHeight + " px)" : ")"));
  }

  static void show(String name, Activity activity) throws Exception {
    View root = activity.getWindow().getDecorView();
    System.out.println("== " + name + ": " + activity.getClass().getName());
    print(root, "  ");
    // At least 1 x 1, because createBitmap throws for a width or height of 0, which a view not
    // laid out has.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    // Real pixels are drawn because the class runs in GraphicsMode NATIVE.
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and mkdirs creates target/screens on first
    // use.
    File file = new File("target/screens/" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("   screen written to " + file.getPath());
  }

  /**
   * Prints one line per visible view, for example TextView #title "Text" [description], with
   * children indented by two more spaces.
   */
  private static void print(View view, String indent) {
    // A view that is not VISIBLE is skipped together with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Ids of 0 or below, such as View.NO_ID, have no resource name to look up.
    String name = view.getResources() != null && view.getId() > 0 ? resourceName(view) : "";
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    String description = view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : "";
    System.out.println(indent + view.getClass().getSimpleName() + name + text + description);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }

  /**
   * Ids made at run time have no resource entry, so getResourceEntryName throws and the name is
   * left out.
   */
  private static String resourceName(View view) {
    try {
      return " #" + view.getResources().getResourceEntryName(view.getId());
    } catch (Exception e) {
      return "";
    }
  }
}
