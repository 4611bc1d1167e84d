/*
 * The host's part for Firebase Cloud Messaging (stubs/host): FirebaseApp is never initialised here
 * and no push service is to be had, so the host answers the app's token request with its own device
 * token ([ShadowFirebaseMessaging], named in robolectric.properties) and delivers what the stand-in
 * server pushes to that token to the app's PushNotificationService as a RemoteMessage, with its
 * notification block, on the main looper, as FCM would.
 */
package nl.selvilin.host

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import nl.selvilin.server.Push
import nl.selvilin.service.PushNotificationService
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

object PushHost {
    /** The FCM token of this device. */
    const val DEVICE_TOKEN = "host-fcm-token"

    /** Delivers [push] to the app if it is for this device. */
    fun deliver(push: Push) {
        if (push.deviceToken != DEVICE_TOKEN) return
        val bundle = Bundle().apply {
            push.data.forEach { (key, value) -> putString(key, value) }
            putString("gcm.n.e", "1")
            putString("gcm.n.title", push.title)
            putString("gcm.n.body", push.body)
        }
        Handler(Looper.getMainLooper()).post {
            Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        }
    }
}

@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(PushHost.DEVICE_TOKEN)

    @Implementation
    fun deleteToken(): Task<Void> = Tasks.forResult(null)

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = Shadow.newInstanceOf(FirebaseMessaging::class.java)
    }
}
