package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import uk.co.calralix.android.app.MainActivity;

/**
 * The start command (see README): starts the app under Robolectric, opens its screens, prints what
 * each shows and writes a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    show("main", Robolectric.buildActivity(MainActivity.class).setup().get());
  }

  static void show(String name, Activity activity) throws Exception {
    View root = activity.getWindow().getDecorView();
    System.out.println("== " + name + ": " + activity.getClass().getName());
    print(root, "  ");
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screens/" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("   screen written to " + file.getPath());
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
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

  private static String resourceName(View view) {
    try {
      return " #" + view.getResources().getResourceEntryName(view.getId());
    } catch (Exception e) {
      return "";
    }
  }
}
