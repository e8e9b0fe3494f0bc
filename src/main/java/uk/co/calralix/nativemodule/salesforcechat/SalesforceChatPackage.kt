/*
 * Registers NativeModuleSalesforceChatModule with React Native as the package's only native
 * module. A new instance is created on each call, and the package supplies no view managers.
 */
package uk.co.calralix.nativemodule.salesforcechat

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class SalesforceChatPackage: ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return mutableListOf(NativeModuleSalesforceChatModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
