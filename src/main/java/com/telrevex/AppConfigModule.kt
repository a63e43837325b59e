/*
 * Gives JavaScript two values under the module name AppConfig: the app's package name, returned as
 * the store id, and a fixed target name. Both calls return at once, with no promise.
 */
package com.telrevex

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class AppConfigModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    private val appStoreId: String = context.packageName

    /**
     * A blocking synchronous method hands its value straight back to the JavaScript caller, and
     * the JavaScript thread waits for it.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAppStoreId(): String {
        return appStoreId
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTargetName(): String {
        // Name of the app target this build was made for.
        return "armut"
    }

    override fun getName() = "AppConfig"
}
