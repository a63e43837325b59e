/*
 * Robolectric tests that start the app and check which native modules its React Native host
 * registers, and what AppConfigModule reports. Every call to startApp makes a new context, and
 * modulesByName builds new modules bound to that context.
 */
package com.telrevex

import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

// Creates the app, SoLoader's test mode standing for the installed APK's native libraries.
fun startApp(): ReactApplicationContext {
  SoLoader.setInTestMode()
  return ReactApplicationContext(RuntimeEnvironment.getApplication())
}

// The modules that the app's host hands React Native, by the names JavaScript looks up.
fun ReactApplicationContext.modulesByName(): Map<String, Any> {
  // getPackages is protected in ReactNativeHost, so the test reaches it through reflection and
  // makes it accessible before invoking it.
  val packages = ReactNativeHost::class.java.getDeclaredMethod("getPackages").apply { isAccessible = true }
  // The Robolectric application has to be a MainApplication, or this cast throws.
  val host = (applicationContext as MainApplication).reactNativeHost
  // associateBy keeps only the last module for a repeated name, so a duplicate would go unnoticed
  // by the key-set check.
  return (packages.invoke(host) as List<ReactPackage>).flatMap { it.createNativeModules(this) }.associateBy { it.name }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
  @Test
  fun startsAndRegistersBothModules() {
    assertEquals(setOf("AppConfig", "PushNotificationModule"), startApp().modulesByName().keys)
  }

  @Test
  fun appConfigAnswersStoreIdAndTargetName() {
    val appConfig = startApp().modulesByName()["AppConfig"] as AppConfigModule
    assertEquals("com.telrevex", appConfig.getAppStoreId())
    assertEquals("armut", appConfig.getTargetName())
  }
}
