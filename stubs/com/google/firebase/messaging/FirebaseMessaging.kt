// Stand-in for Firebase Cloud Messaging, whose client needs Google Play services and Google's
// servers. It holds no token: deleteToken() returns a Task that has already succeeded.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object FirebaseMessaging {
  fun getInstance() = this

  /**
   * This task never fails, unlike the real client, whose token deletion can fail on network
   * errors.
   */
  fun deleteToken(): Task<Void> = Tasks.forResult(null)
}
