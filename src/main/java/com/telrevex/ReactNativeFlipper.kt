package com.telrevex

import android.content.Context

@Suppress("UNUSED_PARAMETER")
object ReactNativeFlipper {
  /**
   * Present so the startup call compiles. The context is ignored, hence the suppression.
   */
  fun initializeFlipper(context: Context?) {
    // Intentionally does nothing: Flipper is disabled.
  }
}
