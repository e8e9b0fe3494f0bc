/*
 * Sets up the React Native host for the app process: packages come from PackageList, index is the
 * main JS module, and developer support is off. onCreate starts SoLoader, then gets the host's
 * instance manager and passes it to initReactInstance.
 */
package uk.co.calralix.android.app

import android.app.Application
import android.content.Context
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.soloader.SoLoader

class MainApplication : Application(), ReactApplication {

  private val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
    override fun getUseDeveloperSupport(): Boolean = false

    override fun getPackages(): List<ReactPackage> = PackageList(this).packages

    override fun getJSMainModuleName(): String = "index"
  }

  override fun getReactNativeHost(): ReactNativeHost = reactNativeHost

  override fun onCreate() {
    super.onCreate()
    // SoLoader must be ready before the instance manager is fetched, because React Native loads
    // its native libraries through it.
    SoLoader.init(this, false)

    val reactInstanceManager = reactNativeHost.reactInstanceManager
    initReactInstance(this, reactInstanceManager)
  }

  private fun initReactInstance(context : Context, reactInstanceManager: ReactInstanceManager) {
  }

  companion object {
  }
}
