/*
 * Tests deleteDeviceToken. With no resumed activity it rejects. After onHostResume it resolves,
 * records the deletion in shared preferences, and resolves with a different code on a second call.
 * A reflective Proxy implements Promise and logs each call as its method name followed by its
 * first argument.
 */
package com.telrevex

import android.app.Activity
import com.facebook.react.bridge.Promise
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushNotificationModuleTest {
  private val calls = mutableListOf<String>()
  /**
   * Every Promise method lands here. args[0] is the code or value passed, so reject("X", ...) is
   * logged as "reject X".
   */
  private val promise = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Promise::class.java)) { _, method, args ->
    calls += "${method.name} ${args[0]}"
    null
  } as Promise
  /**
   * JUnit builds a new test instance for each test method, so every test gets a fresh log, context
   * and module.
   */
  private val reactContext = startApp()
  private val module = reactContext.modulesByName()["PushNotificationModule"] as PushNotificationModule

  @Test
  fun rejectsWithoutActivity() {
    module.deleteDeviceToken(promise)
    assertEquals(listOf("reject CANNOT_ACCESS_CURRENT_ACTIVITY_PREFS"), calls)
  }

  @Test
  fun deletesTokenOnceAndRemembersIt() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    reactContext.onHostResume(activity)

    module.deleteDeviceToken(promise)
    // The first resolve is asserted only after queued main-looper work has run. The repeat call's
    // answer is asserted without idling.
    ShadowLooper.idleMainLooper()
    assertEquals(listOf("resolve DEVICE_TOKEN_DELETED_SUCCESSFULLY"), calls)
    assertTrue(activity.getSharedPreferences("RefreshPushNotificationDeviceTokenPreferences", 0).getBoolean(DEVICE_TOKEN_WAS_DELETED, false))

    module.deleteDeviceToken(promise)
    assertEquals("resolve DEVICE_TOKEN_HAS_ALREADY_BEEN_DELETED", calls.last())
  }
}
