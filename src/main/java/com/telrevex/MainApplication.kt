/*
 * Starts the app process. It holds one React Native host for the app's whole life and returns it
 * on request. At startup it sets up native library loading, then calls the Flipper hook.
 */
package com.telrevex

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.soloader.SoLoader

class MainApplication : Application(), ReactApplication {
  private val mReactNativeHost: ReactNativeHost =
      object : MainApplicationReactNativeHost(this) {}

  override fun getReactNativeHost(): ReactNativeHost {
    return mReactNativeHost
  }

  override fun onCreate() {
    super.onCreate()
    SoLoader.init(this, false)
    ReactNativeFlipper.initializeFlipper(this)
  }
}
