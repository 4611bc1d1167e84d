/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for the app. Each incoming message
 * can do two independent things: show a notification that opens MainActivity with conversationId
 * and archived extras, and start a chat history sync for that conversation. A notification is
 * shown only when the push carries a notification part and POST_NOTIFICATIONS is granted, and its
 * channel is created the first time it is found missing. A refreshed token is sent to the user
 * repository off the main thread, and errors from either flow go to AppCenterUtils.
 */
package nl.selvilin.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenrelia.innolib.utils.AppCenterUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import nl.selvilin.domain.di.SelvilinKoinComponent
import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.ui.MainActivity
import nl.selvilin.ui.R

import org.koin.core.component.inject

/**
 * This service mainly receives notifications when we receive a new message. Or if FireBase generates
 * a new token. Should be registered in the manifest file.
 */
class PushNotificationService : FirebaseMessagingService() {

    private val disposable = CompositeDisposable()

    /**
     * Both providers are resolved lazily from the Koin instance held by SelvilinKoinComponent, on
     * first use rather than when the service is built.
     */
    private val userRepository by SelvilinKoinComponent.inject<UserProvider>()
    private val chatRepository by SelvilinKoinComponent.inject<ChatProvider>()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // if the application allow the users notifications we should show it
        val conversationId = remoteMessage.data["conversationId"]
        // A missing flag becomes the string "false"; it stays a string and MainActivity parses it
        // with toBoolean.
        val isArchived = remoteMessage.data["archived"] ?: "false"
        // Data-only pushes show nothing, but the sync below still runs.
        remoteMessage.notification?.let {
            sendNotification(it, conversationId, isArchived)
        }
        conversationId?.also {
            // No schedulers are set here, unlike onNewToken, so the sync runs wherever
            // syncChatHistory's source does its work.
            chatRepository
                .syncChatHistory(it)
                .subscribe({}, { AppCenterUtils.reportException(it) })
        }
    }

    /**
     * Show the notification.
     */
    private fun sendNotification(
        notificationPayload: RemoteMessage.Notification,
        conversationId: String?,
        isArchived: String,
    ) {
        val neededPermission = android.Manifest.permission.POST_NOTIFICATIONS
        // Without the permission the notification is dropped silently; the sync in
        // onMessageReceived is unaffected.
        if (ContextCompat.checkSelfPermission(this, neededPermission) != PackageManager.PERMISSION_GRANTED) return

        val notificationManager = NotificationManagerCompat.from(this)

        val channelId = getString(R.string.message_channel_id)
        val notificationIntent = Intent(this, MainActivity::class.java)
        // MainActivity reads these extras back; conversationId may be null, in which case
        // MainActivity neither tracks nor navigates.
        notificationIntent.putExtra("conversationId", conversationId)
        notificationIntent.putExtra("archived", isArchived)
        // The request code is always 1, so with FLAG_UPDATE_CURRENT each new notification rewrites
        // the extras of the same PendingIntent to the latest conversation. The two flags are
        // distinct bits, so adding them gives the same value as or-ing them.
        val pendingIntent = PendingIntent.getActivity(
            this, 1, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE
        )
        val notification: Notification = NotificationCompat
            .Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notificationPayload.title)
            .setContentText(notificationPayload.body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .build()

        // check if there is already a notificationChannel, and if not create a new one with that channel.id
        if (notificationManager.getNotificationChannel(channelId) == null) {
            // Below Android O the helper returns at once, so no channel is made there.
            createNotificationChannel(this, channelId)
        }

        // fixed notification ID, so a new notification replaces the previous one
        val notificationId = 1000

        notificationManager.notify(notificationId, notification)
    }

    /**
     * The token update runs on the io scheduler and its result is observed on the main thread.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        userRepository
            .updateDeviceToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { AppCenterUtils.reportException(it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun createNotificationChannel(context: Context, channelId: String) {
        // only run created on Oreo and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        // The channel's visible name comes from the same string resource as its id.
        val name: CharSequence = context.getString(R.string.message_channel_id)
        val description = context.getString(R.string.notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(channelId, name, importance)
        mChannel.description = description

        // If the system service cannot be obtained, the method returns without creating a channel.
        val notificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return
        notificationManager.createNotificationChannel(mChannel)
    }
}
