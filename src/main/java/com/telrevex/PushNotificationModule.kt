/*
 * Lets JavaScript delete the Firebase messaging device token. A private shared-preferences flag
 * records that the token was deleted, and each call's outcome comes back as a status string or a
 * rejection.
 */
package com.telrevex

import android.content.Context
import android.content.SharedPreferences
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.firebase.messaging.FirebaseMessaging

private const val REFRESH_PUSH_NOTIFICATION_DEVICE_TOKEN_PREFERENCES = "RefreshPushNotificationDeviceTokenPreferences"

/**
 * Key of the boolean flag. A missing key reads as false, meaning the token has not been deleted
 * yet.
 */
const val DEVICE_TOKEN_WAS_DELETED = "deviceTokenWasDeleted"

class PushNotificationModule(reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "PushNotificationModule"

    @ReactMethod
    fun deleteDeviceToken(promise: Promise) {
        try {
            // Needs an attached activity. With none, the elvis branch rejects the promise and
            // returns from the method.
            val sharedPreferences: SharedPreferences = currentActivity
                ?.getSharedPreferences(REFRESH_PUSH_NOTIFICATION_DEVICE_TOKEN_PREFERENCES, Context.MODE_PRIVATE)
                ?: return promise.reject(
                    "CANNOT_ACCESS_CURRENT_ACTIVITY_PREFS",
                    "Cannot access current activity prefs",
                )

            // While the flag is set, Firebase is not called again.
            if (sharedPreferences.getBoolean(DEVICE_TOKEN_WAS_DELETED, false)) {
                promise.resolve("DEVICE_TOKEN_HAS_ALREADY_BEEN_DELETED")
                return
            }

            FirebaseMessaging.getInstance().deleteToken()
                .addOnSuccessListener {
                    // commit writes at once and reports whether it worked. The token is already
                    // gone, so both results resolve, each with a different status.
                    when (sharedPreferences.edit().putBoolean(DEVICE_TOKEN_WAS_DELETED, true).commit()) {
                        true -> promise.resolve("DEVICE_TOKEN_DELETED_SUCCESSFULLY")
                        false -> promise.resolve("DEVICE_TOKEN_DELETED_SUCCESSFULLY_BUT_FAILED_TO_SAVE_PREFS")
                    }
                }
                .addOnFailureListener { exception: Exception ->
                    promise.reject("FAILED_TO_DELETE_DEVICE_TOKEN", exception)
                }
        }
        catch (e: Exception) {
            // Catches only errors thrown before Firebase's asynchronous task is queued. Errors
            // from deleting the token reach the failure listener instead.
            promise.reject("UNEXPECTED_ERROR_WHEN_DELETING_DEVICE_TOKEN", e)
        }
    }
}
