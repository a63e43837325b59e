/*
 * Gives React Native the app's native modules and no view managers. One anonymous package builds
 * an AppConfigModule and a PushNotificationModule for the context it is handed. Developer support
 * is turned off.
 */
package com.telrevex

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

abstract class MainApplicationReactNativeHost(application: Application) : ReactNativeHost(application) {
  override fun getUseDeveloperSupport() = false

  override fun getPackages() = listOf(object : ReactPackage {
    override fun createNativeModules(context: ReactApplicationContext) =
        listOf(AppConfigModule(context), PushNotificationModule(context))

    override fun createViewManagers(context: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
  })
}
