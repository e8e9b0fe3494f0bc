package com.facebook.react;

import java.util.ArrayList;
import java.util.Arrays;
import uk.co.calralix.nativemodule.salesforcechat.SalesforceChatPackage;

/**
 * The app's native packages. A React Native build generates this class from the app's
 * dependencies; this app writes it by hand.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new SalesforceChatPackage()));
  }
}
