// Stand-in for react-native-bootsplash (the RN runtime cannot run here): shows the given drawable
// over the activity, as the boot splash does until JavaScript hides it.
package com.zoontek.rnbootsplash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

public class RNBootSplash {
  public static void init(int drawableResId, Activity activity) {
    ImageView splash = new ImageView(activity);
    splash.setScaleType(ImageView.ScaleType.FIT_XY);
    splash.setImageResource(drawableResId);
    activity.addContentView(splash, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
